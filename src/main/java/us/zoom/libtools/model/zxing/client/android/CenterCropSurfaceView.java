/*
 * Enlarges a SurfaceView past its layout slot so that a preview of a different aspect ratio fills
 * it without bars, and centers the enlarged view so the overflow is cropped evenly on both sides.
 * setPreViewSize computes the larger size and the offsets from the current measured size,
 * onMeasure reports that size, and layout shifts the view back by the offsets.
 */
package us.zoom.libtools.model.zxing.client.android;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.SurfaceView;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;

public class CenterCropSurfaceView extends SurfaceView {
    private static final String TAG = "CenterCropSurfaceView";

    /**
     * Zero until setPreViewSize runs; while either is zero, onMeasure falls back to normal
     * measuring.
     */
    private double targetHeight = 0;
    private double targetWidth = 0;

    /**
     * Half of the overflow on each axis, in pixels, truncated to int at layout.
     */
    private double offsetX = 0;
    private double offsetY = 0;

    public CenterCropSurfaceView(Context context) {
        super(context);
    }

    public CenterCropSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCropSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CenterCropSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        int offsetAdjX = (int) (offsetX);
        int offsetAdjY = (int) (offsetY);
        // The parent lays out the enlarged measured size; shifting it back by the offset keeps it
        // centered on its slot. Zero offsets leave the layout unchanged.
        super.layout(l - offsetAdjX, t - offsetAdjY, r - offsetAdjX, b - offsetAdjY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetWidth > 0 && targetHeight > 0) {
            setMeasuredDimension((int) (targetWidth), (int) (targetHeight));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setPreViewSize(Point preViewSize) {
        if (preViewSize != null && preViewSize.x > 0 && preViewSize.y > 0) {
            // Long side over short side, so the ratio is at least 1 whatever the orientation of
            // the preview size.
            double ratio = 0;
            if (preViewSize.x < preViewSize.y) {
                ratio = 1.0 * preViewSize.y / preViewSize.x;
            } else {
                ratio = 1.0 * preViewSize.x / preViewSize.y;
            }
            try {
                // Uses the size from the previous measure pass, so the view must already have been
                // measured.
                int mCurMeasureWidth = getMeasuredWidth();
                int mCurMeasureHeight = getMeasuredHeight();
                targetWidth = mCurMeasureWidth;
                targetHeight = mCurMeasureHeight;
                if (UiUtils.isPortrait(getContext())) {
                    // Example: a portrait view of 1080x2160 with a preview of 1280x720 gives a
                    // ratio of 1.78, which is below 2.0, so the width grows to 2160 / 1.78 = 1215
                    // and offsetX is about 67.
                    if (ratio > 1.0 * mCurMeasureHeight / mCurMeasureWidth) {
                        targetHeight = ratio * mCurMeasureWidth;
                        offsetY = (targetHeight - mCurMeasureHeight) / 2;
                    } else {
                        targetWidth = mCurMeasureHeight / ratio;
                        offsetX = (targetWidth - mCurMeasureWidth) / 2;
                    }
                } else {
                    // Landscape puts the long side on the width, so the ratio is compared against
                    // width over height instead.
                    if (ratio > 1.0 * mCurMeasureWidth / mCurMeasureHeight) {
                        targetWidth = ratio * mCurMeasureHeight;
                        offsetX = (targetWidth - mCurMeasureWidth) / 2;
                    } else {
                        targetHeight = mCurMeasureWidth / ratio;
                        offsetY = (targetHeight - mCurMeasureHeight) / 2;
                    }
                }
                requestLayout();
            } catch (Exception e) {
                Logger2.error(
                        TAG,
                        "setPreViewSize failed", e);
            }
        }
    }
}
