/*
 * Window sizing and pane-width helpers for tablet layouts. Both apply methods dim what lies behind
 * a dialog window at 0.6, center the window and set its width and height. The tablet variant also
 * converts dp sizes through UiUtils.smallestWidthDpToPx and adds a fade animation.
 * getTabletSplitLayout divides the screen width left after the navigation bar into panes, and
 * getTabletDisplayWidthSpec and getLayoutSize read their widths from its result.
 */
package us.zoom.uicommon.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Size;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class TabletUtils {
    private static final String TAG = "ZmTabletUtils";

    public static void applyTabletWindowSize(Window dialogWindow, Context context, float maxWidthDp, float maxHeightDp) {
        if (dialogWindow == null) {
            return;
        }
        int maxWidth = UiUtils.smallestWidthDpToPx(context, maxWidthDp);
        int maxHeight = UiUtils.smallestWidthDpToPx(context, maxHeightDp);

        Logger2.debug(TAG, "adjustWindowForTablet: maxWidth " + maxWidth + ", maxHeight" + maxHeight);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.6f;
        // FLAG_DIM_BEHIND is OR-ed in so the window's other flags stay set; dimAmount only takes
        // effect with that flag.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.height = maxHeight;
        lp.width = maxWidth;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.ZMDialogFadeInFadeOutAnimation);
    }

    public static void applyWindowSize(Window dialogWindow, Context context, int width, int height) {
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.6f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.height = height;
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public static UiUtils.Bounds getTabletSplitLayout(Context context, boolean split) {
        // Non-tablets and a null context get an empty Bounds from its no-argument constructor.
        if (context == null || !ZmDeviceUtils.isTabletNew(context)) {
            return new UiUtils.Bounds();
        }
        Resources res = context.getResources();
        int navW = (int) res.getDimension(R.dimen.zm_tablet_navigation_bar_width);
        // avail is the screen width in pixels minus the navigation bar width taken from resources.
        int avail = res.getDisplayMetrics().widthPixels - navW;

        int leftW = avail;
        if (split) {
            // Split gives the left pane two fifths of the available width in integer math and the
            // right pane the rest, so any rounding loss goes to the right pane, e.g. avail 1900
            // gives left 760 and right 1140; unsplit, both widths equal avail.
            leftW = avail * 2 / 5;
        }

        int rightW = avail;
        if (split) {
            rightW = avail - leftW;
        }

        // Values are passed in the order navigation width, available width, left width, right
        // width.
        return new UiUtils.Bounds(navW, avail, leftW, rightW);
    }

    /**
     * The tablet window's usable width (screen less the navigation bar) and, when split, the width
     * of its side (list) pane, as in {@link #getTabletSplitLayout}; unsplit the side is the whole width.
     */
    public static DisplayWidthSpec getTabletDisplayWidthSpec(Context context, boolean split) {
        UiUtils.Bounds bounds = getTabletSplitLayout(context, split);
        return new DisplayWidthSpec(bounds.getTop(), bounds.getRight());
    }

    /**
     * The size of a tablet page's content pane for a UiUtils display mode: the right pane when split,
     * else the whole usable width (as getTabletSplitLayout counts them), by the display's height.
     */
    public static Size getLayoutSize(Context context, int displayMode) {
        UiUtils.Bounds bounds = getTabletSplitLayout(context, displayMode == UiUtils.DISPLAY_MODE_SPLIT);
        // A null context gives height 0, and its width comes from the empty Bounds that
        // getTabletSplitLayout returns.
        return new Size(bounds.getBottom(), context == null ? 0 : UiUtils.getDisplayHeightPixels(context));
    }

    /**
     * Immutable pair of the total width and side width handed out by getTabletDisplayWidthSpec.
     */
    public static class DisplayWidthSpec {
        private final int totalWidth;
        private final int sideWidth;

        public DisplayWidthSpec(int totalWidth, int sideWidth) {
            this.totalWidth = totalWidth;
            this.sideWidth = sideWidth;
        }

        public int totalWidth() {
            return totalWidth;
        }

        public int sideWidth() {
            return sideWidth;
        }
    }
}
