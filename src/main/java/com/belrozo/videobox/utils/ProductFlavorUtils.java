package com.belrozo.videobox.utils;

import androidx.annotation.NonNull;

import ca.qualalor.oncallhealthandroid.BuildConfig;

/** The build flavor of the app this SDK is built into. */
public class ProductFlavorUtils {

    /** True when the app's build flavor is the named one (flavor names compare exactly). */
    public static boolean isFlavor(@NonNull String flavor) {
        return flavor.equals(BuildConfig.FLAVOR);
    }
}
