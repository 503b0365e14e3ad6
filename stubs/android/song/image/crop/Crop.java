/*
 * Stand-in for the crop builder of the app's picture module (song.image.crop), which no registry
 * serves: the members the app calls, handing on to the served com.soundcloud.android.crop.Crop
 * (its CropImageActivity does the cropping and answers with request code 6709 and the output Uri
 * in the MediaStore.EXTRA_OUTPUT extra).
 */
package song.image.crop;

import android.app.Activity;
import android.net.Uri;

public class Crop {

    private final Uri source;
    private Uri output;
    private int width;

    public Crop(Uri source) {
        this.source = source;
    }

    /** Where the cropped picture is written. */
    public Crop output(Uri output) {
        this.output = output;
        return this;
    }

    /** Largest width of the cropped picture, in px. */
    public Crop withWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Opens the crop screen with the crop frame held at aspect (width / height); the result comes
     * back to activity.onActivityResult with request code 6709.
     */
    public void start(Activity activity, float aspect) {
        com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(source, output);
        if (aspect > 0) {
            crop.withAspect(Math.round(aspect * 100), 100);
        }
        if (width > 0) {
            crop.withMaxSize(width, Math.round(width / aspect));
        }
        crop.start(activity);
    }
}
