package com.velvolor.app.youcun.c;

import android.app.Activity;
import android.content.Intent;

import com.velvolor.app.youcun.AppTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches screens as AppTestBase does and destroys them after the test, so that their EventBus
 * subscriptions and marquee threads do not live on into the next test.
 */
public abstract class GoodsTestBase extends AppTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    @After
    public void destroyScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that cannot go through its end any more is left as it is
            }
        }
        idle();
    }
}
