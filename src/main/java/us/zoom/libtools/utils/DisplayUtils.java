package us.zoom.libtools.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Display-size derived thresholds.
 */
public class DisplayUtils {
    /** Vertical move, in dp, beyond which a touch move counts as a swipe. */
    private static final float SWIPE_THRESHOLD_DP = 16f;

    private DisplayUtils() {
    }

    /**
     * The minimum vertical move in pixels that counts as a swipe on the share view: 16 dp, so 48 px
     * at density 3.0.
     */
    public static int getSwipeThreshold(@NonNull Context context) {
        return UiUtils.dpToPxWithContext(context, SWIPE_THRESHOLD_DP);
    }
}
