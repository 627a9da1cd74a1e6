/*
 * A share view contract that draws share content onto a canvas, sets drawing mode and exposes the
 * shared area's rect and bitmap; its remaining members are deprecated.
 */
package us.zoom.component.businessline.meeting.feature.annotate.sharecompant;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface ShareAnnoView extends ShareContentDrawer {

    void setDrawingMode(boolean value);

    Rect getShareRect();

    Bitmap getShareBitmap();
    
    @Deprecated
    void clearShareContent();

    @Deprecated
    int getShareContentWidth();

    @Deprecated
    int getShareContentHeight();

    @Deprecated
    void onToolbarVisibilityChanged(boolean isVisible);
}
