package com.velvolor.app.youcun;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.velvolor.app.youcun.been.LoginMode;
import com.velvolor.app.youcun.config.AppConfig;
import com.velvolor.app.youcun.manager.UserInfoManager;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.velvolor.app.youcun.utils.RSAUtils;
import com.velvolor.app.youcun.utils.sp.SettingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the replacement back end runs in-process on a free port of 127.0.0.1 and
 * the app's base-URL setting points at it; screens are started as Android would start them, and
 * background requests are waited for while the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // SettingUtil keeps the preferences of the first Application it saw; each test has a new one.
        for (String name : new String[]{"sharedPreferences", "editor"}) {
            Field field = SettingUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        server = new StubServer().start(0);
        AppConfig.BASE_URL = server.baseUrl();
    }

    /**
     * Destroys the screens the test started, so that their EventBus subscriptions and threads do
     * not live on into the next test; then stops the server.
     */
    @After
    public void stopServer() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that cannot go through its end any more is left as it is
            }
        }
        idle();
        server.stop();
    }

    /** Logs in as the app does (doLogin, then UserInfoManager.saveUserInfo). */
    protected void logIn(String phone, String password) {
        Response<LoginMode> response = RetrofitHelper.getApi()
                .doLogin(RSAUtils.encryptToBase64(phone), RSAUtils.encryptToBase64(password))
                .toBlocking().first();
        if (!response.isSuccess()) {
            fail("login refused: " + response.getInfo());
        }
        UserInfoManager.saveUserInfo(response.getResult().getUser(), response.getResult().getSessionID());
    }

    protected void logIn() {
        logIn(PHONE, PASSWORD);
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, with its intent, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + next.getComponent().getClassName() + " was started");
        }
        return launch(expected, next);
    }

    /** Hands the finished screen's result to the screen that started it for a result, as Android does. */
    protected void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " is still open", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** A finger pull on a pull-to-refresh list: down from its start, or up at its end. */
    protected void pull(PullToRefreshListView view, boolean up) {
        if (up) {
            ListView list = view.getRefreshableView();
            list.setSelection(list.getCount() - 1);
            idle();
        }
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float step = up ? -40 : 40;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while background requests run (10 s at most). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the view shows the text. */
    protected void waitForText(final TextView view, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    protected void type(EditText edit, String text) {
        edit.setText(text);
        idle();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text shows. */
    protected void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
