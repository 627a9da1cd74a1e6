/*
 * Deprecated single-method source of the shared content as a bitmap.
 */
package us.zoom.component.businessline.meeting.feature.annotate.sharecompant;

import android.graphics.Bitmap;

@Deprecated
public interface ShareBitmapSource {
    Bitmap getShareBitmap();
}
