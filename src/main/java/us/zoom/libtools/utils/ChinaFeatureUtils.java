package us.zoom.libtools.utils;

/** The China region feature flag, as the native app holds it. */
public final class ChinaFeatureUtils {

    private ChinaFeatureUtils() {
    }

    /** Whether the China region features are enabled for this app. */
    public static native boolean isChinaFeatureEnabled();
}
