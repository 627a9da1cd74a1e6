package us.zoom.hybrid.compat;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewFeature;

/**
 * Whether the installed WebView supports an androidx.webkit feature (a WebViewFeature name).
 */
public final class CompatFeatureFlags {

    private CompatFeatureFlags() {
    }

    public static boolean isFeatureSupported(@NonNull String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
