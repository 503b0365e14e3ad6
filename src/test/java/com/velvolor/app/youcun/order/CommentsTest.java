/*
 * Exercises the shop's comment management screen against the stub server's seeded comments for
 * shop 1. One test switches rating filters and, after removing a comment from the server data,
 * expects the empty view. The other opens the reply screen from the first row, rejects an empty
 * reply, picks a gallery picture, submits the reply, and then checks both the list row and the
 * answer stored on the server, including the uploaded file.
 */
package com.velvolor.app.youcun.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.activities.CommentManagementActivity;
import com.velvolor.app.youcun.ui.activities.ReplyCommentsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyers' comments by rating and a reply with a picture (seed, shop 1: comment 1
 * GOOD and answered, 2 NORMAL, 3 BAD).
 */
public class CommentsTest extends OrderTestBase {

    @Test
    public void filtersCommentsByRating() {
        logIn();
        CommentManagementActivity comments = launch(CommentManagementActivity.class);
        // The first tab lists all three seeded comments; row 0 still shows reply_image, the button
        // that later leads to the reply screen.
        ListView list = rows(comments, R.id.comment_listview, 3);
        assertEquals("订单号：YC20001007", text(list, 0, R.id.order_number_tx));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.reply_image).getVisibility());

        // layout_btn2 narrows the list to one row, the answered comment, which shows the seller's
        // reply and hides reply_image.
        click(comments.findViewById(R.id.layout_btn2));
        list = rows(comments, R.id.comment_listview, 1);
        assertEquals("鸡蛋个头均匀，包装很结实。", text(list, 0, R.id.content_tx));
        assertEquals("感谢支持，欢迎再次光临！", text(list, 0, R.id.reply_contents_tx));
        assertEquals("蛋黄颜色很正，会回购。", text(list, 0, R.id.buyers_comments_contents_tx));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.reply_image).getVisibility());

        // a filter with no comments shows the empty view
        synchronized (server) {
            JsonArray all = Data.list(server.section("orders"), "comments");
            all.remove(Data.byId(all, 3));
        }
        // With comment 3 removed, the layout_btn4 filter has no rows, and the wait ends only when
        // empty_view becomes visible.
        click(comments.findViewById(R.id.layout_btn4));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void repliesWithAPictureAndTheListShowsTheReply() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CommentManagementActivity comments = launch(CommentManagementActivity.class);
        ListView list = rows(comments, R.id.comment_listview, 3);
        click(row(list, 0).findViewById(R.id.reply_image));
        ReplyCommentsActivity reply = follow(comments, ReplyCommentsActivity.class);
        // Submitting before anything is typed is refused with a toast and the screen stays open.
        click(reply.findViewById(R.id.submit_tx));
        assertEquals("评论回复不能为空", lastToast());

        // the add slot -> gallery (the test plays the gallery)
        final RecyclerView pictures = (RecyclerView) reply.findViewById(R.id.rv_picture_list);
        click(pictures.getChildAt(0).findViewById(R.id.comment_image));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.position_two));
        Intent gallery = shadowOf(reply).getNextStartedActivity();
        // The reply picker allows 8 pictures, against 5 for rights proofs.
        assertEquals(8, gallery.getIntExtra("max_select_count", 0));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reply.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getAbsolutePath());
        shadowOf(reply).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Each poll idles the main looper for 100 ms; the wait ends when the picture list holds 2
        // items after the single picked file is added.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return pictures.getAdapter().getItemCount() == 2;
            }
        });

        type((EditText) reply.findViewById(R.id.edit_info), "抱歉，下次会加快发货");
        click(reply.findViewById(R.id.submit_tx));
        waitForToast("回复成功");
        // After the reply screen's result is handed back, row 0 shows the new reply and hides
        // reply_image.
        returnResult(comments, reply);
        assertEquals("抱歉，下次会加快发货", text(list, 0, R.id.reply_contents_tx));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.reply_image).getVisibility());

        // Row 0's reply was stored as the first answer of comment 2; the row's reply time must
        // match the server's createTime, and the answer's first picture must exist as a file on
        // the server.
        JsonObject answer = Data.items(Data.byId(Data.list(server.section("orders"), "comments"), 2), "answers").get(0).getAsJsonObject();
        assertEquals("抱歉，下次会加快发货", Data.str(answer, "answerContent"));
        assertEquals(Data.str(answer, "createTime"), text(list, 0, R.id.reply_time_tx));
        assertTrue(server.hasFile(Data.items(answer, "pictures").get(0).getAsString()));
    }
}
