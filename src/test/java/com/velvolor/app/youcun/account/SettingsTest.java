/*
 * Runs the settings, about and feedback screens under Robolectric against the stub back end,
 * checking both the views and the stub's stored records. confirmDialog and seededUser are shared
 * by several tests. opinionList and waitForRows locate the feedback list inside FeedbackActivity's
 * fragment and wait on its data-row count. Some tests change state that outlives a single screen:
 * a file in Glide's cache directory, activities registered in the package manager, and the static
 * AppConfig.BASE_URL, which the last test sets and then restores.
 */
package com.velvolor.app.youcun.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.ui.activities.AboutActivity;
import com.velvolor.app.youcun.ui.activities.AppSettingActivity;
import com.velvolor.app.youcun.ui.activities.FeedbackActivity;
import com.velvolor.app.youcun.ui.activities.LoginActivity;
import com.velvolor.app.youcun.ui.activities.ModifyPwActivity;
import com.velvolor.app.youcun.ui.activities.OpinionDetailsActivity;
import com.velvolor.app.youcun.ui.fragments.MyOpinionFragment;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.imagechoose.MultiImageSelectorActivity;
import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password, log out, clear cache, about, feedback. */
public class SettingsTest extends AppTestBase {

    /**
     * Asserts the latest dialog is still showing before tapping sure, so the test fails if no
     * visible dialog was raised.
     */
    private void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.sure));
    }

    private JsonObject seededUser() {
        // Reads the stub's live record for the PHONE account, so it shows changes the app has
        // made.
        return Data.find(Data.list(server.section("account"), "users"), "phone", PHONE);
    }

    @Test
    public void changePassword() {
        logIn();
        ModifyPwActivity screen = launch(ModifyPwActivity.class);
        EditText current = (EditText) screen.findViewById(R.id.current_pw);
        EditText fresh = (EditText) screen.findViewById(R.id.new_pw);
        EditText again = (EditText) screen.findViewById(R.id.new_pws);
        type(current, PASSWORD);
        type(fresh, "abc12345");
        // The confirmation differs from the new password by its last character, so the local check
        // stops the change before any request.
        type(again, "abc1234");
        click(screen.findViewById(R.id.sure));
        assertEquals("确认密码跟新密码不一样", lastToast());

        type(current, "999999");
        type(again, "abc12345");
        click(screen.findViewById(R.id.sure));
        // A wrong current password is reported only by the back end; the screen stays open
        // afterwards.
        waitForToast("原密码错误");
        assertFalse(screen.isFinishing());

        type(current, PASSWORD);
        click(screen.findViewById(R.id.sure));
        waitForToast("修改密码成功");
        assertTrue(screen.isFinishing());
        // The stub's record now holds the new password value.
        assertEquals("abc12345", Data.str(seededUser(), "password"));
    }

    @Test
    public void logOutClosesHome() {
        logIn();
        // The session id is kept so the stub can later be asked whether that session still exists.
        String session = SettingUtil.getUserSessionId();
        // Home is opened first so the test can check that logging out finishes it too.
        MainActivity main = launch(MainActivity.class);
        AppSettingActivity settings = launch(AppSettingActivity.class);
        click(settings.findViewById(R.id.logout_layout));
        assertEquals("确定要退出登录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        confirmDialog();
        waitFor(() -> settings.isFinishing());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SettingUtil.isLogin());
        assertEquals("", SettingUtil.getUserSessionId());
        // The stub no longer resolves the old session to a user.
        assertNull(server.sessionUser(session));
    }

    @Test
    public void clearCache() throws Exception {
        logIn();
        // Exactly 1024 * 1024 bytes are written into Glide's photo cache. The screen shows that as
        // 1.00M, and after clearing it shows 0.00M.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        AppSettingActivity settings = launch(AppSettingActivity.class);
        TextView size = (TextView) settings.findViewById(R.id.cashSize_tv);
        assertEquals("1.00M", size.getText().toString());
        click(settings.findViewById(R.id.cash_layout));
        confirmDialog();
        waitForText(size, "0.00M");
        // The toast reports the amount that was cleared.
        assertEquals("已清空缓存1.00M", lastToast());
        assertFalse(cached.exists());
    }

    @Test
    public void aboutShowsTheVersionDialsSupportAndOpensTheMarket() {
        // No login is needed for this screen.
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("当前版本1.0", ((TextView) about.findViewById(R.id.current_version)).getText().toString());
        // the host has a dialer and an app market
        ComponentName host = new ComponentName("com.android.host", "com.android.host.Main");
        // Without a matching activity the package manager resolves nothing for these intents. Each
        // pair registers a filter for an action and its data scheme on one fake host activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(host);
        for (String[] action : new String[][]{{Intent.ACTION_DIAL, "tel"}, {Intent.ACTION_VIEW, "market"}}) {
            IntentFilter filter = new IntentFilter(action[0]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(action[1]);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(host, filter);
        }
        click(about.findViewById(R.id.tel_layout));
        // Dialling asks for confirmation first; opening the market does not.
        confirmDialog();
        assertEquals("tel:4001234567", shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.pingfeng_layout));
        assertEquals("market://details?id=com.velvolor.app.youcun", shadowOf(about).getNextStartedActivity().getDataString());
    }

    private static ListView opinionList(FeedbackActivity feedback) {
        // Finds the MyOpinionFragment among the activity's fragments and unwraps its
        // pull-to-refresh view to the inner ListView. It fails if that fragment is not attached.
        for (Fragment fragment : feedback.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOpinionFragment) {
                return ((PullToRefreshListView) fragment.getView().findViewById(R.id.order_listview)).getRefreshableView();
            }
        }
        throw new AssertionError("no feedback list");
    }

    private void waitForRows(ListView list, final int rows) {
        // The adapter may still be null before the fragment sets it. Once set, the ListView's
        // adapter also counts header and footer views, so those are subtracted to leave the data
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
    }

    /** Feedback with a picture from the gallery (the test plays the gallery), then its list and detail. */
    @Test
    public void submitFeedbackWithAPictureThenReadItBack() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        click(feedback.findViewById(R.id.submit_tx));
        assertEquals("反馈内容不能为空", lastToast());

        // the placeholder slot -> gallery
        RecyclerView pictures = (RecyclerView) feedback.findViewById(R.id.rv_picture_list);
        // The first child of the picture list is the placeholder slot.
        click(pictures.getChildAt(0).findViewById(R.id.comment_image));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.position_two));
        Intent gallery = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery is allowed up to 8 pictures.
        assertEquals(8, gallery.getIntExtra("max_select_count", 0));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getAbsolutePath()))));
        RecyclerView grid = pictures;
        // Each pass lets 100 ms of main-looper time run so the picked image can be processed. The
        // item count goes from the single placeholder to 2.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return grid.getAdapter().getItemCount() == 2;
        });

        type((EditText) feedback.findViewById(R.id.edit_info), "希望增加夜间模式");
        click(feedback.findViewById(R.id.submit_tx));
        waitForToast("提交成功，感谢您的反馈");
        JsonArray records = Data.list(server.section("account"), "feedback");
        // The newest feedback record is the last element of the stub's list.
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals("希望增加夜间模式", Data.str(record, "content"));
        String path = record.getAsJsonArray("sourceUrls").get(0).getAsString();
        // the upload's display URL serves the file back
        try (InputStream in = new URL(server.displayUrl(path)).openStream()) {
            // A read of at least one byte proves the URL served some content.
            assertTrue(in.read(new byte[16]) > 0);
        }
        assertTrue(server.hasFile(path));
        // After a successful submit the pager moves to page 1, the list of submitted feedback.
        assertEquals(1, ((ViewPager) feedback.findViewById(R.id.viewpager)).getCurrentItem());

        // the list shows it first, with the seeded three
        ListView list = opinionList(feedback);
        // Four rows: the three seeded ones plus the new one.
        waitForRows(list, 4);
        assertEquals("希望增加夜间模式", ((TextView) list.getChildAt(0).findViewById(R.id.content_tx)).getText().toString());
        assertEquals("待回复", ((TextView) list.getChildAt(0).findViewById(R.id.status_tx)).getText().toString());

        // the answered one opens with its reply
        click(list.getChildAt(3).findViewById(R.id.layout));
        Intent open = shadowOf(feedback).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("id", 0));
        OpinionDetailsActivity details = launch(OpinionDetailsActivity.class, open);
        // The detail screen loads its content asynchronously.
        waitForText((TextView) details.findViewById(R.id.content_tx), "订单多的时候希望能批量发货。");
        assertEquals("已回复", ((TextView) details.findViewById(R.id.status_tx)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.reply_content_tx)).getText().toString().startsWith("感谢建议"));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.reply_rv_view)).getAdapter().getItemCount());
    }

    /** A failed request must not leave the list refusing later loads. */
    @Test
    public void feedbackListLoadsAgainAfterAFailedRequest() throws Exception {
        logIn();
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        ListView list = opinionList(feedback);
        waitForRows(list, 3);
        // BASE_URL is a mutable static, so it is saved and restored for later requests. Port 1 on
        // loopback has no listener, so the request fails.
        String running = AppConfig.BASE_URL;
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        feedback.selectPage(1);
        // The failed load leaves the list with no rows.
        waitFor(() -> list.getAdapter().getCount() == 0);
        // The sleep and idle give the failed call's callback time to arrive on the main thread
        // before the working URL returns.
        Thread.sleep(500);
        idle();
        AppConfig.BASE_URL = running;
        feedback.selectPage(1);
        // A later load must fill the list again with the three seeded rows.
        waitForRows(list, 3);
    }

}
