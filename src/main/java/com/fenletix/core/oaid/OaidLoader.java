/*
 * Loads a bundled native provider library into the process, but only when the installed package
 * ships it in its native library directory. The instance is a lazily created singleton, and
 * loadApplication is best effort: any load error is swallowed. The two static checks look for a
 * named file among the assets or among the native libraries.
 */
package com.fenletix.core.oaid;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.InputStream;

/**
 * Loads the device's OAID provider library where the package ships one.
 */
public class OaidLoader {
    public static final String PROVIDER_LIBRARY = "libsecsdk.so";

    private static class SingletonHolder {
        private static final OaidLoader INSTANCE = new OaidLoader();
    }

    public static OaidLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void loadApplication(Application application) {
        if (hasLocalSoFile(application, PROVIDER_LIBRARY)) {
            try {
                System.load(new File(application.getApplicationInfo().nativeLibraryDir, PROVIDER_LIBRARY).getPath());
            } catch (Throwable ignored) {
                // A library that does not load leaves the lookup to the other helpers.
            }
        }
    }

    public static boolean hasLocalAssetsFile(Context context, String fileName) {
        try (InputStream ignored = context.getAssets().open(fileName)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasLocalSoFile(Context context, String fileName) {
        String dir = context.getApplicationInfo().nativeLibraryDir;
        // A null native library directory counts as absent rather than throwing.
        return dir != null && new File(dir, fileName).exists();
    }
}
