/*
 * Extends the base watermark view so that, after the base view has drawn, a bitmap from the SDK
 * dimension manager is painted near the top-right corner of the view's area. Each constructor
 * forwards to the matching superclass constructor and then runs init, which rebuilds the shared
 * text paint and loads the bitmap once; onDraw later uses both.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrozo.videobox.sdk.SDKDimensionMgr;

import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.component.businessline.meeting.render.extension.ZmWatermarkView;

public class ZmOldWatermarkView extends ZmWatermarkView {
    private static final String TAG = "ZmOldWatermarkView";
    /**
     * Static, so it is shared by every instance; each init call replaces it, and all instances
     * then draw with the paint built by the most recently constructed view.
     */
    private static TextPaint sTextPaint = new TextPaint();

    private Bitmap mWatermarkBitmapForSDK = null;

    public ZmOldWatermarkView(Context context) {
        super(context);
        init();
    }

    public ZmOldWatermarkView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZmOldWatermarkView(Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ZmOldWatermarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        sTextPaint = new TextPaint();
        // Taking the typeface from a throwaway TextView on the application context gives the paint
        // the same default font a plain TextView would use.
        Typeface tf = new TextView(ZmMeetingManager.appContext).getTypeface();
        sTextPaint.setTypeface(tf);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);

        // Read once at construction; if the manager returns null, onDraw skips the extra bitmap
        // for the life of this view.
        mWatermarkBitmapForSDK = SDKDimensionMgr.getInstance().getWatermarkBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring around the base drawing keeps any transform or clip it leaves on
        // the canvas from shifting the bitmap drawn below.
        canvas.save();
        super.onDraw(canvas);
        canvas.restore();
        if (mWatermarkBitmapForSDK != null && area != null) {
            sTextPaint.setColor(ZmWatermarkView.TEXT_COLOR);
            // Paint alpha scales bitmap drawing, so forcing 255 draws the bitmap fully opaque.
            sTextPaint.setAlpha(255);
            // The x offset keeps the bitmap's right edge 32 px inside the area's right edge, and y
            // is 32 px from the top; for an area 1080 wide and a bitmap 200 wide, x is 848.
            canvas.drawBitmap(mWatermarkBitmapForSDK, area.getWidth() - mWatermarkBitmapForSDK.getWidth() - 32, 32, sTextPaint);
        }
    }
}
