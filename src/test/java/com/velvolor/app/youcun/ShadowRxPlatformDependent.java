package com.velvolor.app.youcun;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1.1.x reads android.os.Build$VERSION through the system class loader, which under Maven
 * holds the raw android-all jar, whose Build initializer fails outside Robolectric's sandbox; then
 * Schedulers.io() dies with NoClassDefFoundError. This shadow answers from the sandbox's own Build,
 * as on a device.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
