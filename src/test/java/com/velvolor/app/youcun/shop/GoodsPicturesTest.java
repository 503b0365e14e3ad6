/*
 * Robolectric tests with native graphics drive the carousel and detail picture screens and the
 * one-picture editor. Pictures are written into the shadow gallery or to a camera output URI. The
 * tests check which submit URLs each screen hands back and that the stub server holds those files.
 * Camera and storage permissions are granted before every test. Helpers play a finger on
 * RecyclerView tiles (a tap or a long-press drag), tick every picture in the gallery picker, and
 * read a screen's private picture list by reflection so the upload URLs are known before the list
 * is rearranged.
 */
package com.velvolor.app.youcun.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.UpLoadFileResp;
import com.velvolor.app.youcun.ui.activities.CarouselPictureActivity;
import com.velvolor.app.youcun.ui.activities.DetailsPictureActivity;
import com.velvolor.app.youcun.ui.activities.EditPictureActivity;
import com.velvolor.app.youcun.ui.activities.EditorGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import me.nereo.imagechoose.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's carousel and detail pictures, and the one-picture editor. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsPicturesTest extends ShopTestBase {

    /**
     * Set by openEditor; child screens' results are returned to it at the end of the carousel and
     * detail tests.
     */
    private EditorGoodsActivity editor;

    @Before
    public void grant() {
        // Granted to the application's shadow before each test, so the screens' permission checks
        // find both already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private EditorGoodsActivity openEditor() {
        logIn();
        return editor = launch(EditorGoodsActivity.class, new Intent().putExtra("title", "发布自营商品"));
    }

    /** Lets the main looper's clock run on (delayed posts). */
    private void later(long ms) {
        // Runs the tasks due within ms of simulated time, which is what lets long-press timers and
        // delayed posts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger on the list tile: a tap, or a long press dragged onto another tile. */
    private void touch(RecyclerView list, int position, Integer dragTo) {
        // The tile must be laid out. findViewByPosition gives null for a position with no view,
        // and the next line would then throw.
        View from = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the list, so the events are dispatched in the list's
        // coordinates at the tile's centre.
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dragTo != null) {
            // Holding for 1000 ms before moving passes the platform's long-press timeout, so the
            // gesture can become a drag rather than a scroll.
            later(1000);
            View to = list.getLayoutManager().findViewByPosition(dragTo);
            // a little past the other tile's middle, as a finger that pushes it aside
            float toX = to.getLeft() + to.getWidth() * 0.75f;
            // Ten moves, 20 ms apart, each a tenth of the way. For example, from x=50 to toX=275
            // the moves land at 72.5, 95, and so on up to 275.
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        x + (toX - x) * step / 10, y, 0));
                later(20);
            }
            x = toX;
        }
        // Every event reuses the down time, so down, moves and up form one gesture. The up lands
        // where the drag ended.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Taps the title bar's first child, which the tests use as its back control.
     */
    private static void titleBack(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.common_title_bar)).getChildAt(0).performClick();
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Keeps the list's order and its nulls, so a picture with no submit URL shows up as null in
     * the expected lists.
     */
    private static List<String> submitUrls(List<UpLoadFileResp> pictures) {
        List<String> urls = new ArrayList<>();
        for (UpLoadFileResp picture : pictures) {
            urls.add(picture.getSubmitUrl());
        }
        return urls;
    }

    /** The first view of the tree that passes the test. */
    private static View find(View view, Predicate<View> test) {
        // Depth-first, parent before children and children in index order. The first match in that
        // order wins, and null means nothing matched.
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Ticks the gallery's pictures in the picker and confirms. */
    private void pickAll(MultiImageSelectorActivity picker) {
        View root = picker.getWindow().getDecorView();
        GridView grid = (GridView) find(root, view -> view instanceof GridView);
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(null, i, i);
        }
        // Matches the confirm button by the text it starts with, since more text may follow.
        click(find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().startsWith("完成")));
    }

    /**
     * Three gallery pictures are added to a list that starts with one tile, giving four tiles. A
     * tap on tile 1 deletes the second picture, and a long-press drag of tile 0 onto tile 1 swaps
     * the remaining two. The result lists the former third, then the former first, then a null
     * entry.
     */
    @Test
    public void carouselPicturesAddDeleteReorder() throws Exception {
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        writePicture(new File(gallery, "a.jpg"), Color.RED);
        writePicture(new File(gallery, "b.jpg"), Color.GREEN);
        writePicture(new File(gallery, "c.jpg"), Color.BLUE);
        click(openEditor().findViewById(R.id.carouselRlayout));
        CarouselPictureActivity carousel = follow(editor, CarouselPictureActivity.class);
        RecyclerView list = (RecyclerView) carousel.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());

        touch(list, 0, null);
        click(popup().findViewById(R.id.position_two));
        MultiImageSelectorActivity picker = follow(carousel, MultiImageSelectorActivity.class);
        // The carousel lets the picker select up to five pictures.
        assertEquals(5, picker.getIntent().getIntExtra("max_select_count", 0));
        pickAll(picker);
        returnResult(carousel, picker);
        // Lets delayed posts run before polling for four tiles: the three pictures plus the one
        // tile there at the start.
        later(300);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        waitForPicture((ImageView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.comment_image));

        // Delete the second picture (a tap), then move the first behind the third (long press and drag).
        @SuppressWarnings("unchecked")
        List<String> uploaded = submitUrls(new ArrayList<>((List<UpLoadFileResp>) field(carousel, "pictureList")));
        // uploaded was copied just above, before any change, so index 1 is the picture this tap
        // deletes and indexes 0 and 2 are the ones kept.
        touch(list, 1, null);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // After the delete, positions 0 and 1 hold the former first and third pictures, and
        // dragging 0 onto 1 reverses them.
        touch(list, 0, 1);
        titleBack(carousel);
        List<UpLoadFileResp> result = shadowOf(carousel).getResultIntent().getParcelableArrayListExtra("carouselPictureInfos");
        assertEquals(Arrays.asList(uploaded.get(2), uploaded.get(0), null), submitUrls(result));
        returnResult(editor, carousel);
        // Only the two kept uploads are checked on the server.
        assertTrue(server.hasFile(uploaded.get(0)) && server.hasFile(uploaded.get(2)));
    }

    @Test
    public void detailPictureFromTheCamera() throws Exception {
        click(openEditor().findViewById(R.id.detailsRlayout));
        DetailsPictureActivity details = follow(editor, DetailsPictureActivity.class);
        RecyclerView list = (RecyclerView) details.findViewById(R.id.rv_list);

        touch(list, 0, null);
        click(popup().findViewById(R.id.position_one));
        // The first capture must ask for ACTION_IMAGE_CAPTURE with a content URI as output.
        Intent camera = startedFor(details);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        // Writes the photo to the file behind that URI before delivering RESULT_OK, as a camera
        // would, so the screen finds a picture to upload.
        writePicture(fileOf(photo), Color.MAGENTA);
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Logged out meanwhile: the upload is refused and the screen says so.
        server.closeSession(com.velvolor.app.youcun.utils.sp.SettingUtil.getUserSessionId());
        // With the session closed on the server, the second capture's upload is refused with a
        // toast, and the list stays at two tiles.
        touch(list, 1, null);
        click(popup().findViewById(R.id.position_one));
        camera = startedFor(details);
        writePicture(fileOf((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), Color.CYAN);
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("请先登录");
        assertEquals(2, list.getAdapter().getItemCount());

        // The hardware back key is used here instead of the title bar, and it still leaves a
        // result intent for the check below.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnResult(editor, details);
        ArrayList<UpLoadFileResp> result = shadowOf(details).getResultIntent().getParcelableArrayListExtra("detailsPictureInfos");
        assertTrue(server.hasFile(result.get(0).getSubmitUrl()));
    }

    @Test
    public void onePictureEditorStartedWithItsPicture() throws Exception {
        logIn();
        // Built from JSON through Gson, so only submitUrl and displayUrl are set, with the display
        // URL taken from the stub server.
        UpLoadFileResp start = new Gson().fromJson("{\"submitUrl\":\"upload/seed-egg.jpg\",\"displayUrl\":\""
                + server.displayUrl("upload/seed-egg.jpg") + "\"}", UpLoadFileResp.class);
        EditPictureActivity edit = launch(EditPictureActivity.class,
                new Intent().putExtra("editorBeans", (android.os.Parcelable) start));
        ImageView picture = (ImageView) edit.findViewById(R.id.fristPicture);
        waitForPicture(picture);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.del_1).getVisibility());

        // After one tap on the filled slot its delete mark is hidden, and the next tap on the same
        // slot brings up the source popup used below.
        click(edit.findViewById(R.id.fristPicture_layout));
        assertEquals(View.GONE, edit.findViewById(R.id.del_1).getVisibility());

        writePicture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "d.jpg"), Color.YELLOW);
        click(edit.findViewById(R.id.fristPicture_layout));
        click(popup().findViewById(R.id.position_two));
        MultiImageSelectorActivity picker = follow(edit, MultiImageSelectorActivity.class);
        // The one-picture editor lets the picker select a single picture.
        assertEquals(1, picker.getIntent().getIntExtra("max_select_count", 0));
        pickAll(picker);
        returnResult(edit, picker);
        later(300);
        waitFor(() -> edit.findViewById(R.id.del_1).getVisibility() == View.VISIBLE);

        titleBack(edit);
        UpLoadFileResp result = shadowOf(edit).getResultIntent().getParcelableExtra("firstPicInfo");
        // The returned URL must differ from the seed and exist on the server, which shows the
        // newly picked picture was uploaded.
        assertTrue(!"upload/seed-egg.jpg".equals(result.getSubmitUrl()) && server.hasFile(result.getSubmitUrl()));
    }
}
