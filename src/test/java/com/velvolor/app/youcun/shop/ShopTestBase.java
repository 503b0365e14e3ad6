package com.velvolor.app.youcun.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.velvolor.app.youcun.AppTestBase;
import com.velvolor.app.youcun.config.AppConfig;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the shop-setup tests share: playing the host's part for results, pictures and popups. */
public abstract class ShopTestBase extends AppTestBase {

    @Before
    public void keepPictureFolder() {
        // AppConfig.IMAGE_DIR was fixed by the first test of this run: keep external storage there.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.IMAGE_DIR).getParentFile().getParentFile().toPath());
        File[] gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (File picture : gallery == null ? new File[0] : gallery) {
            picture.delete();
        }
    }


    /** The intent the activity started last, for a host's screen (camera, crop) the test plays. */
    protected Intent startedFor(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return next.intent;
    }

    /** The content of the popup window shown last. */
    protected View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The row view at this position of a list, the list laid out on a phone-sized screen. */
    protected static View row(ViewGroup list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(position)
                : list.getChildAt(position - ((android.widget.AdapterView<?>) list).getFirstVisiblePosition());
    }

    /** A JPEG picture of one colour, as a camera or gallery file holds. */
    protected static void writePicture(OutputStream out, Color color) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 320, 240);
        graphics.dispose();
        try {
            ImageIO.write(image, "jpg", out);
        } finally {
            out.close();
        }
    }

    /** The file a content:// Uri of the app's FileProvider (res/xml/file_paths.xml) stands for. */
    protected static File fileOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Context context = RuntimeEnvironment.getApplication();
        String root = uri.getPathSegments().get(0);
        File base = "cache".equals(root) ? context.getCacheDir()
                : "files".equals(root) ? context.getFilesDir() : Environment.getExternalStorageDirectory();
        return new File(base, uri.getPath().substring(root.length() + 2));
    }

    protected static File writePicture(File file, Color color) throws IOException {
        file.getParentFile().mkdirs();
        writePicture(new FileOutputStream(file), color);
        return file;
    }

    /** Whether the view shows a picture that Glide loaded (not its placeholder). */
    protected static boolean showsPicture(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transition = (TransitionDrawable) drawable;
            drawable = transition.getDrawable(transition.getNumberOfLayers() - 1);
        }
        return drawable instanceof GlideDrawable;
    }

    protected void waitForPicture(final ImageView view) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                                return showsPicture(view);
            }
        });
    }
}
