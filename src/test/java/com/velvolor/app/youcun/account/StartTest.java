/*
 * Covers what runs before and around login: the start screen's session and version checks, the
 * update download service, UserInfoManager.jumpByAuditStatus, and push-message handling. The
 * started helper advances the main looper in 100 ms steps and returns the first activity a screen
 * starts, or null once maxMs has passed. Tests can therefore assert both where the start goes and
 * that it goes nowhere. The stub's AccountModule is reconfigured before each launch that needs a
 * different version.
 */
package com.velvolor.app.youcun.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.MainActivity;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.ExtraData;
import com.velvolor.app.youcun.been.UserInfo;
import com.velvolor.app.youcun.manager.UserInfoManager;
import com.velvolor.app.youcun.services.DownloadServices;
import com.velvolor.app.youcun.ui.activities.AppStartActivity;
import com.velvolor.app.youcun.ui.activities.CreateShopActivity;
import com.velvolor.app.youcun.ui.activities.InfoOrAddressActivity;
import com.velvolor.app.youcun.ui.activities.InfoSubmitSuccessActivity;
import com.velvolor.app.youcun.ui.activities.LoginActivity;
import com.velvolor.app.youcun.ui.activities.MessageJumpActivity;
import com.velvolor.app.youcun.ui.activities.OrderTakebackActivity;
import com.velvolor.app.youcun.ui.activities.RefundProcessingActivity;
import com.velvolor.app.youcun.ui.activities.WithdrawDetailsActivity;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubserver.AccountModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and session login, update, push message; UserInfoManager's jump by audit status. */
public class StartTest extends AppTestBase {

    /** Lets the app's clock run (timers, requests) until the activity starts another; returns that intent. */
    static Intent started(Activity from, long maxMs) throws InterruptedException {
        // Runs at most maxMs / 100 rounds; for example, 5000 gives 50 rounds of 100 ms of looper
        // time. The short real sleep between rounds lets background requests answer. It returns
        // null if nothing was started.
        for (long waited = 0; waited < maxMs; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static String name(Intent intent) {
        // Accepts null so that started's empty result can be compared directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void storedSessionLogsInAgainAndOpensHome() throws Exception {
        logIn();
        // After logIn stores a session, the name and login flag are cleared, so only a session
        // re-login can restore them.
        SettingUtil.setUserName("");
        SettingUtil.setLogin(false);
        AppStartActivity start = launch(AppStartActivity.class);
        assertEquals(MainActivity.class.getName(), name(started(start, 5000)));
        // doSessionLogin answered for the stored session: the user was stored again
        assertTrue(SettingUtil.isLogin());
        assertEquals("张店长", SettingUtil.getUserName());
        assertTrue(start.isFinishing());

        // an expired session is cleared and the start goes to login
        SettingUtil.setUserSessionId("EXPIRED");
        // The stub does not know the session EXPIRED, so the start clears it and goes to login.
        start = launch(AppStartActivity.class);
        assertEquals(LoginActivity.class.getName(), name(started(start, 5000)));
        assertEquals("", SettingUtil.getUserSessionId());
        assertFalse(SettingUtil.isLogin());
    }

    @Test
    public void withoutNetworkTheStartGoesToLogin() throws Exception {
        logIn();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network means the start goes to login.
        shadowOf(manager).setActiveNetworkInfo(null);
        AppStartActivity start = launch(AppStartActivity.class);
        assertEquals(LoginActivity.class.getName(), name(started(start, 5000)));
    }

    private static Dialog versionDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so only a showing dialog counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The app is version 1: a minimum above it forces the update, a newer version offers it, else none. */
    @Test
    public void versionRuleForcedOptionalNone() throws Exception {
        AccountModule account = server.module(AccountModule.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // none: no dialog, the start goes on after 3 s
        AppStartActivity start = launch(AppStartActivity.class);
        // Before any setClientVersion call the stub offers no update, as this first case asserts.
        assertEquals(LoginActivity.class.getName(), name(started(start, 5000)));
        assertNull(versionDialog());

        // optional: "忽略" goes on to login
        account.setClientVersion(2, 1, "1.1", "新功能;修复问题");
        start = launch(AppStartActivity.class);
        waitFor(() -> versionDialog() != null);
        Dialog dialog = versionDialog();
        assertEquals("发现新版本1.1", text(dialog, R.id.title));
        // The notes are split at ';' into separate lines: the two parts here become two lines.
        assertEquals("新功能\n修复问题", text(dialog, R.id.content));
        assertEquals("忽略", text(dialog, R.id.cancel_tx));
        click(dialog.findViewById(R.id.cancel_tx));
        assertEquals(LoginActivity.class.getName(), name(started(start, 5000)));

        // forced: "退出" is offered; "立即更新" downloads and the start stays
        account.setClientVersion(3, 3, "2.0", "必须更新");
        start = launch(AppStartActivity.class);
        // The title must end in 2.0 so that the dialog from the optional case is not mistaken for
        // the new one.
        waitFor(() -> versionDialog() != null && text(versionDialog(), R.id.title).endsWith("2.0"));
        dialog = versionDialog();
        assertEquals("退出", text(dialog, R.id.cancel_tx));
        // The update button starts DownloadServices. Its download_url is built from the stub's
        // base URL and the version name; for example, 2.0 gives download/youcun-2.0.apk.
        click(dialog.findViewById(R.id.ensure_tx));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadServices.class.getName(), service.getComponent().getClassName());
        assertEquals(server.baseUrl() + "download/youcun-2.0.apk", service.getStringExtra("download_url"));
        // With a forced update, the start neither moves on nor finishes within 5 s.
        assertNull(started(start, 5000));
        assertFalse(start.isFinishing());
    }

    @Test
    public void downloadServiceFetchesThePackageAndHandsItToTheInstaller() throws Exception {
        server.module(AccountModule.class).setClientVersion(2, 1, "1.1", "x");
        Intent intent = new Intent().putExtra("download_url", server.baseUrl() + "download/youcun-1.1.apk");
        // The service is driven directly, with flags 0 and start id 1.
        Robolectric.buildService(DownloadServices.class, intent).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved as youcun_update.apk in the external files directory; the stub's
        // body for version 1.1 contains that text.
        File apk = new File(app.getExternalFilesDir(null), "youcun_update.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("version 1.1"));
    }

    private Intent jump(String json) {
        // A bare Activity hosts the call. Gson's fromJson parses leniently, so the tests can use
        // unquoted keys and single-quoted strings.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoManager.jumpByAuditStatus(from, new Gson().fromJson(json, UserInfo.class));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void jumpByAuditStatusOpensTheScreenOfEachState() {
        // Each case is one mapping. merchantsId 0 opens authentication in mode 0. INIT opens the
        // waiting screen. PASS with shopId 0 opens shop creation, and PASS with a shop opens home.
        // NO_PASS opens authentication in mode 2. Any other status starts nothing.
        Intent intent = jump("{merchantsId:0}");
        assertEquals(InfoOrAddressActivity.class.getName(), name(intent));
        assertEquals(0, intent.getIntExtra("type", -1));
        assertEquals(InfoSubmitSuccessActivity.class.getName(), name(jump("{merchantsId:4,auditStatus:'INIT'}")));
        assertEquals(CreateShopActivity.class.getName(), name(jump("{merchantsId:7,auditStatus:'PASS',shopId:0}")));
        assertEquals(MainActivity.class.getName(), name(jump("{merchantsId:1,auditStatus:'PASS',shopId:1}")));
        intent = jump("{merchantsId:5,auditStatus:'NO_PASS'}");
        assertEquals(InfoOrAddressActivity.class.getName(), name(intent));
        assertEquals(2, intent.getIntExtra("type", -1));
        assertNull(jump("{merchantsId:5,auditStatus:'OTHER'}"));
    }

    @Test
    public void pushMessageOpensItsPageBehindHomeOrLoginFirst() {
        ExtraData data = new ExtraData();
        data.setOrderNo("DD20240001");
        data.setOperateType("ORDER_PAY");
        Intent push = new Intent().putExtra("extraData", data);

        // logged out: home with the login screen on top, which takes the message along
        MessageJumpActivity jump = launch(MessageJumpActivity.class, new Intent(push));
        // Started intents are read in the order they were started: login first, then home. Login
        // carries the message along.
        Intent login = shadowOf(jump).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), name(login));
        assertEquals(MainActivity.class.getName(), name(shadowOf(jump).getNextStartedActivity()));
        assertEquals("DD20240001", ((ExtraData) login.getParcelableExtra("extraData")).getOrderNo());
        assertTrue(jump.isFinishing());

        // logged in: home with the order on top
        logIn();
        jump = launch(MessageJumpActivity.class, new Intent(push));
        Intent order = shadowOf(jump).getNextStartedActivity();
        // When logged in, the order screen receives the order number as a plain string extra.
        assertEquals(OrderTakebackActivity.class.getName(), name(order));
        assertEquals("DD20240001", order.getStringExtra("orderNo"));
        assertEquals(MainActivity.class.getName(), name(shadowOf(jump).getNextStartedActivity()));

        // no message: nothing opens and the screen closes
        jump = launch(MessageJumpActivity.class);
        assertNull(shadowOf(jump).getNextStartedActivity());
        assertTrue(jump.isFinishing());
    }

    /** The push service's broadcast for an opened notification; returns the screen that opens through MessageJumpActivity. */
    private <T extends Activity> T openNotification(String extras, Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is addressed by the app's package name as its category. Its extras JSON
        // carries bussinessNo and operateType.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        idle();
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageJumpActivity.class.getName(), name(jump));
        // The jump is started from a receiver, not an activity, so it needs NEW_TASK.
        assertTrue((jump.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Runs MessageJumpActivity with that intent and follows it to the screen the message maps
        // to.
        return follow(launch(MessageJumpActivity.class, jump), expected);
    }

    @Test
    public void openedNotificationShowsTheOrderRefundOrWithdrawal() {
        logIn();
        // operateType picks the screen: ORDER_PAY opens the order, REFUND_APPLY the refund, and
        // WITHDRAW_FAIL the withdrawal. Each screen shows the business number or state it was
        // opened for.
        OrderTakebackActivity order = openNotification("{\"bussinessNo\":\"YC20001005\",\"operateType\":\"ORDER_PAY\"}",
                OrderTakebackActivity.class);
        waitForText((TextView) order.findViewById(R.id.order_take_rlayout2_text_2), "YC20001005");
        RefundProcessingActivity refund = openNotification("{\"bussinessNo\":\"TK20001004\",\"operateType\":\"REFUND_APPLY\"}",
                RefundProcessingActivity.class);
        waitForText((TextView) refund.findViewById(R.id.numberTx), "TK20001004");
        WithdrawDetailsActivity withdraw = openNotification("{\"bussinessNo\":\"TX20000002\",\"operateType\":\"WITHDRAW_FAIL\"}",
                WithdrawDetailsActivity.class);
        waitForText((TextView) withdraw.findViewById(R.id.stateTx), "提现失败");
    }
}
