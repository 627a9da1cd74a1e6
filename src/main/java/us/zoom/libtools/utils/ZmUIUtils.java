package us.zoom.libtools.utils;

import android.content.Context;

/** Window-size checks and the bounds of a screen panel. */
public final class ZmUIUtils {
    /** Upper bound (exclusive) of Android's compact width size class, in dp. */
    private static final int COMPACT_WIDTH_MAX_DP = 600;

    private ZmUIUtils() {
    }

    /** Whether the current window width falls in Android's compact width size class. */
    public static boolean isCompactWidth(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < COMPACT_WIDTH_MAX_DP;
    }

    /** Left edge and width, in pixels, of a panel of the window. */
    public static final class PanelBounds {
        private final int x;
        private final int width;

        public PanelBounds(int x, int width) {
            this.x = x;
            this.width = width;
        }

        public int getX() {
            return x;
        }

        public int getWidth() {
            return width;
        }
    }
}
