package com.velvolor.app.youcun;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velvolor.app.youcun.ui.activities.AppStartActivity;
import com.velvolor.app.youcun.ui.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): plays the host's part. With the replacement back end running, it launches
 * the manifest's launcher activity, and whenever the shown activity starts another, launches that
 * one with its intent, as Android would; it draws each screen to target/screens/ and prints its
 * name, and ends when no new screen comes. On a fresh start it ends at the login screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestBase {

    /** How long (on the app's clock) a screen may stay before the start ends there. */
    private static final long QUIET_MS = 8000;

    @Test
    public void startEndsAtLoginOnFreshStart() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(AppStartActivity.class.getName(), found.get(0).activityInfo.name);

        File folder = new File("target/screens");
        folder.mkdirs();
        Activity shown = start(Class.forName(found.get(0).activityInfo.name), launcher);
        int count = 0;
        while (shown != null) {
            count++;
            System.out.println("screen " + count + ": " + shown.getClass().getSimpleName());
            shoot(shown, new File(folder, String.format("%02d-%s.png", count, shown.getClass().getSimpleName())));
            Intent next = waitForNextScreen(shown);
            shown = next == null ? null : start(Class.forName(next.getComponent().getClassName()), next);
            if (shown == null) {
                assertEquals(LoginActivity.class.getSimpleName(), lastName);
            }
        }
    }

    private String lastName;

    private Activity start(Class<?> type, Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityType = (Class<? extends Activity>) type;
        Activity activity = Robolectric.buildActivity(activityType, intent).setup().get();
        lastName = type.getSimpleName();
        return activity;
    }

    /** Lets the screen run (its requests and timers) until it starts another, or QUIET_MS pass. */
    private Intent waitForNextScreen(Activity shown) throws InterruptedException {
        for (long waited = 0; waited < QUIET_MS; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private void shoot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
