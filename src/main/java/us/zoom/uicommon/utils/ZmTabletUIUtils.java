package us.zoom.uicommon.utils;

import android.content.Context;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmUIUtils;

/** Tablet pane bounds for windows laid over a page (selection bars and the like). */
public class ZmTabletUIUtils {

    /**
     * The pane a tablet page occupies, from {@link TabletUtils#getTabletSplitLayout}: its x offset
     * and width, as the PSI call history page reads them for the same selection bar. Split when
     * landscape.
     */
    public static ZmUIUtils.PanelBounds getRightPanelBounds(Context context, boolean isLandscape) {
        UiUtils.Bounds bounds = TabletUtils.getTabletSplitLayout(context, isLandscape);
        return new ZmUIUtils.PanelBounds(bounds.getX(), bounds.getWidth());
    }
}
