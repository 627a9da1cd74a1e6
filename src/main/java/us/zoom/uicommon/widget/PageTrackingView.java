package us.zoom.uicommon.widget;

import androidx.annotation.NonNull;

/**
 * A page's root view that is told which tracked page it shows, so its draws can be timed for it.
 */
public interface PageTrackingView {
    void setPage(@NonNull String pageId);
}
