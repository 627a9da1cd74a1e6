/*
 * Draws a text watermark over a video unit, either as one scaled copy or as a rotated, tiled
 * pattern. update() stores the text, the cover type, an alpha derived from a percentage, the
 * position bits, the video rect and the unit area, then invalidates; onDraw reads those values.
 * Cover type 1, or text longer than the view's diagonal allows, draws one copy placed by
 * canvasTransform. Cover type 2 tiles staggered rows rotated by -30 degrees, and other types draw
 * nothing. drawText paints each copy twice: a black shadow offset by OFFSET, then white text at
 * the same alpha.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;

public class ZmWatermarkView extends View {
    private static final String TAG = "ZmWatermarkView";

    /**
     * Lower bound for the text scale. For edge positions it also decides whether the text is
     * centered along the edge.
     */
    private static final float MIN_SCALE = 0.6f;

    private static final int ROTATION_ANGLE = -30;

    private static final int TEXT_COLOR_BLACK = Color.parseColor("#000000");

    /**
     * Horizontal gap, in pixels, between tiles in the tiled pattern.
     */
    private static final int GAP_X_PX = UiUtils.dpToPxWithContext(
            ZmMeetingManager.appContext, 40f);

    /**
     * Vertical gap, in pixels, between tiled rows.
     */
    private static final int GAP_Y_PX = UiUtils.dpToPxWithContext(
            ZmMeetingManager.appContext, 50f);

    /**
     * One paint shared by all instances. Every constructor replaces it, and onDraw and drawText
     * change its alpha and color on each draw.
     */
    private static TextPaint sTextPaint = new TextPaint();
    protected static final int FONT_SIZE_PX = UiUtils.spToPxWithContext(
            ZmMeetingManager.appContext, 20f);
    protected static final int TEXT_COLOR = Color.parseColor("#FFFFFF");

    /**
     * Inset in pixels applied on each side of the video rect when a position other than 16 is
     * used.
     */
    protected final int MARGIN_SPACE = 32;

    private final float baseScale = 1.0f;

    private int mWaterMarkerCoverType;

    protected RenderUnitArea area;
    private Rect mRect;
    /**
     * Position bit flags, read as described above canvasTransform.
     */
    private long mWaterMarkerPosition;

    /**
     * Alpha from 0 to 255. The default 127 is about half opacity.
     */
    private int mAlpha;
    private String mWatermarkString;
    /**
     * Shadow offset in pixels, up and to the left of the text.
     */
    private final int OFFSET = 3;

    public ZmWatermarkView(Context context) {
        super(context);
        sTextPaint = new TextPaint();

        // The typeface is taken from a plain TextView, so the watermark uses the platform's
        // default text typeface.
        Typeface defaultTypeface = (new TextView(ZmMeetingManager.appContext)).getTypeface();

        sTextPaint.setTypeface(defaultTypeface);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
        mWatermarkString = "";
        mWaterMarkerCoverType = 0;
        mWaterMarkerPosition = 0;
        mAlpha = 127;
        init();
    }

    public ZmWatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sTextPaint = new TextPaint();

        Typeface defaultTypeface = (new TextView(ZmMeetingManager.appContext)).getTypeface();
        sTextPaint.setTypeface(defaultTypeface);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
        mWatermarkString = "";
        mWaterMarkerCoverType = 0;
        mWaterMarkerPosition = 0;
        mAlpha = 127;
        init();
    }

    public ZmWatermarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sTextPaint = new TextPaint();

        Typeface defaultTypeface = (new TextView(ZmMeetingManager.appContext)).getTypeface();
        sTextPaint.setTypeface(defaultTypeface);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
        mWatermarkString = "";
        mWaterMarkerCoverType = 0;
        mWaterMarkerPosition = 0;
        mAlpha = 127;
        init();
    }

    public ZmWatermarkView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        sTextPaint = new TextPaint();
        Typeface defaultTypeface = (new TextView(ZmMeetingManager.appContext)).getTypeface();
        sTextPaint.setTypeface(defaultTypeface);
        sTextPaint.setTextSize(FONT_SIZE_PX);
        sTextPaint.setColor(TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
        mWatermarkString = "";
        mWaterMarkerCoverType = 0;
        mWaterMarkerPosition = 0;
        mAlpha = 127;
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        // Drawing goes to a hardware layer; onDraw clears it with CLEAR at the start of each pass.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clearing comes before the empty-text check, so an old watermark is erased even when the
        // new text is empty.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (StringUtils.isEmptyOrNull(mWatermarkString)) {
            return;
        }

        // When update dropped the rect or area, both are rebuilt from the view's own bounds and
        // kept until the next update.
        if (mRect == null) {
            mRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        }

        if (area == null) {
            area = new RenderUnitArea(getLeft(), getTop(), getRight(), getBottom());
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width == 0 || height == 0) {
            Logger2.e(TAG, "width or height is 0 !");
            return;
        }

        // For cover type 1, a view larger than its grandparent is clamped to the grandparent's
        // size. The canvas is then shifted by any negative parent offset. For example, a parent
        // left of -100 shifts drawing 100 px right, while a positive left gives min(left, 0) = 0
        // and no shift.
        if (mWaterMarkerCoverType == 1 && getParent() != null) {
            final View parent = (View) getParent();
            if (parent == null) {
                return;
            }
            final View super_parent = (View) parent.getParent();
            if (super_parent == null) {
                return;
            }
            if (width > super_parent.getWidth() || height > super_parent.getHeight()) {
                width = Math.min(super_parent.getWidth(), width);
                height = Math.min(super_parent.getHeight(), height);

                int leftOffset = Math.min(parent.getLeft(), 0);
                int topOffset = Math.min(parent.getTop(), 0);
                canvas.translate(-leftOffset, -topOffset);
            }
        }

        sTextPaint.setAlpha(mAlpha);

        Rect bounds = new Rect();
        sTextPaint.getTextBounds(mWatermarkString, 0, mWatermarkString.length(), bounds);
        int textWidth = bounds.width();
        int textHeight = bounds.height();

        // Diagonal length of the view. For 300x400 it is 500, so text counts as too long once it
        // is wider than about 454 px (1.1 × 454 ≈ 500).
        int side = (int) (Math.sqrt(width * width + height * height));
        boolean isTxtWidthTooLong = textWidth * 1.1 > side;

        if (mWaterMarkerCoverType == 1 || isTxtWidthTooLong) {
            //设置水印的放大比例
            int unitSide = Math.min(width, height);
            int screenSize = Math.min(
                    UiUtils.getScreenWidth(getContext()),
                    UiUtils.getScreenHeight(getContext())) / 2;

            long userWaterMarkerPosition = mWaterMarkerPosition;
            // For example, on a 1080x2340 screen screenSize is 540. A 400x700 unit has unitSide
            // 400, so position 16 is forced, and canvasTransform skips the inset and takes its
            // diagonal branch.
            if (unitSide < screenSize) {
                // small units use the whole view
                userWaterMarkerPosition = 16L;
            }

            canvasTransform(canvas, width, height, textWidth, textHeight, userWaterMarkerPosition);
            // Draws at the transformed origin, with the baseline at three quarters of the text
            // height.
            drawText(canvas, 0, textHeight * 0.75F);
        } else if (mWaterMarkerCoverType == 2) {
            // Centers a side-by-side square, with side equal to the diagonal, on the view, so the
            // rotated tiles still reach every corner. For 300x400 (side 500) the shift is (-100,
            // -50).
            canvas.translate(-(side - width) / 2F, -(side - height) / 2F);
            float centerX = width / 2F;
            float centerY = height / 2F;
            canvas.rotate(ROTATION_ANGLE, centerX, centerY);

            // Columns step by textWidth plus GAP_X_PX, and rows step by textHeight plus GAP_Y_PX.
            // The row index restarts in each column, so every even row is shifted by half a text
            // width, giving a staggered grid.
            for (int x = 0; x <= side; x += textWidth + GAP_X_PX) {
                int index = 0;
                for (int y = 0; y <= side + textHeight; y += textHeight + GAP_Y_PX) {
                    float drawY = y + textHeight;
                    float drawX = x;
                    index++;
                    if (index % 2 == 0) {
                        drawX = x + textWidth / 2F;
                    }
                    drawText(canvas, drawX, drawY);
                }
            }
        }
    }

    // location bits: 1 top, 2 bottom, 4 left, 8 right; 16 uses the whole view without the video rect margins
    private void canvasTransform(Canvas canvas,
                                 int width, int height,
                                 int textWidth, int textHeight,
                                 long location) {
        // Without bit 16, the drawing area shrinks to the video rect, inset by MARGIN_SPACE on
        // every side.
        if ((location & 16L) != 16L) {
            int viewWidth = getMeasuredWidth();
            int viewHeight = getMeasuredHeight();
            if (mRect == null) {
                return;
            }

            if (area == null) {
                return;
            }

            int left;
            int top;
            int right;
            int bottom;
            // With no unit width, the rect is clipped to the view. For example, a 600x400 rect in
            // a 600x400 view gives left 32, top 32, right 568 and bottom 368, a 536x336 area.
            if (area.getWidth() <= 0) {
                left = Math.max(mRect.left, 0) + MARGIN_SPACE;
                top = Math.max(mRect.top, 0) + MARGIN_SPACE;
                right = Math.min(mRect.right, width) - MARGIN_SPACE;
                bottom = Math.min(mRect.bottom, height) - MARGIN_SPACE;

                width = right - left;
                height = bottom - top;
                canvas.translate(left, top);
            } else {
                // Otherwise the size is the smaller of the rect and area dimensions, minus two
                // margins. A rect 800 wide in an area 600 wide, with left 32, gives right = 600 +
                // 32 - 64 = 568.
                left = Math.max(mRect.left, 0) + MARGIN_SPACE;
                top = Math.max(mRect.top, 0) + MARGIN_SPACE;
                right = Math.min(mRect.width(), area.getWidth()) + left - 2 * MARGIN_SPACE;
                bottom = Math.min(mRect.height(), area.getHeight()) + top - 2 * MARGIN_SPACE;

                width = right - left;
                height = bottom - top;
                canvas.translate(left, top);
            }

            Logger2.e(TAG, String.format("screen size: left=%d, top=%d, right=%d, bottom=%d, width=%d, height=%d",
                    getLeft(), getTop(), getRight(), getBottom(), viewWidth, viewHeight));
            Logger2.e(TAG, String.format("area size: left=%d, top=%d, right=%d, bottom=%d, width=%d, height=%d",
                    area.getLeft(), area.getTop(), area.getRight(), area.getBottom(), viewWidth, viewHeight));
            Logger2.e(TAG, String.format("canvas size: left=%d, top=%d, right=%d, bottom=%d",
                    0, 0, canvas.getWidth(), canvas.getHeight()));
            Logger2.e(TAG, String.format("video size: left=%d, top=%d, right=%d, bottom=%d, width=%d, height=%d",
                    mRect.left, mRect.top, mRect.right, mRect.bottom, mRect.width(), mRect.height()));
            Logger2.e(TAG, String.format("wartmark size: left=%d, top=%d, right=%d, bottom=%d",
                    left, top, right, bottom));
        }

        float scale = 1.0f * width;
        float scaleB = 0.0f;
        float centerX = 0.0f;
        float centerY = 0.0f;
        if (scale <= 0 || height <= 0) {
            return;
        }

        // The bits are tested in the order top, bottom, left, right, and the first match wins; for
        // example, 5 (top and left) is handled as top.
        if ((location & 1L) == 1L) {
            // Scales the text to span the width. Below MIN_SCALE the text stays at the left edge
            // and is later clamped to 0.6 around x = 0.
            scaleB = 1.0f * width / textWidth * baseScale;
            if (isNotMinScale(scaleB)) {
                canvas.translate((width - textWidth) / 2.0f, 0);
                centerX = textWidth / 2.0f;
            }
        } else if ((location & 2L) == 2L) {
            scaleB = 1.0f * width / textWidth * baseScale;
            if (isNotMinScale(scaleB)) {
                canvas.translate((width - textWidth) / 2.0f, height - textHeight);
                centerX = textWidth / 2.0f;
            } else {
                canvas.translate(0, height - textHeight);
            }
            centerY = textHeight;
        } else if ((location & 4L) == 4L) {
            // Rotates 90 degrees about (0, textHeight) so the text runs down the left edge, and
            // scales it from the height.
            scaleB = 1.0f * height / textWidth * baseScale;
            centerY = textHeight;
            canvas.rotate(90.0f, 0, centerY);
            if (isNotMinScale(scaleB)) {
                canvas.translate(-textHeight + (height - textWidth) / 2.0f, 0);
                centerX = textWidth / 2.0f;
            } else {
                canvas.translate(-textHeight, 0);
            }
        } else if ((location & 8L) == 8L) {
            scaleB = 1.0f * height / textWidth * baseScale;
            centerY = textHeight;
            // Rotates -90 degrees about (width, textHeight) so the text runs up the right edge.
            canvas.rotate(-90.0f, width, centerY);
            if (isNotMinScale(scaleB)) {
                canvas.translate(textHeight - (height - width) +
                        (height - textWidth) / 2.0f, 0);
                centerX = textWidth / 2.0f;
            } else {
                canvas.translate(textHeight - (height - width), 0);
            }
        } else {
            //缩放中心设置为屏幕中心
            canvas.translate((width - textWidth) / 2.0f, (height - textHeight) / 2.0f);
            centerX = textWidth / 2.0f;
            centerY = textHeight / 2.0f;
            // Tilts the text to the diagonal's angle and scales it to 90% of the diagonal. For
            // 400x300 the angle is about 36.87 degrees and the scale is 450/textWidth.
            double angle = Math.toDegrees(Math.atan(1.0f * height / width));
            canvas.rotate(-1.0f * (float) angle, centerX, centerY);

            scaleB = ((int) Math.sqrt(width * width + height * height)) * 0.9f / textWidth;
        }
        Logger2.e(TAG, "scaleB:" + scaleB);
        // Every branch ends up at least MIN_SCALE, including edge cases that skipped centering.
        if (scaleB < MIN_SCALE) {
            scaleB = MIN_SCALE;
        }
        canvas.scale(scaleB, scaleB, centerX, centerY);
    }

    private boolean isNotMinScale(float scaleB) {
        return scaleB >= MIN_SCALE;
    }

    /**
     * The shadow is drawn first so the white text paints over it.
     */
    private void drawText(Canvas canvas, float x, float y) {
        //画阴影
        sTextPaint.setColor(Color.argb(mAlpha, 0, 0, 0));
        canvas.drawText(mWatermarkString, x - OFFSET, y - OFFSET, sTextPaint);

        //画水印
        sTextPaint.setColor(Color.argb(mAlpha, 255, 255, 255));
        canvas.drawText(mWatermarkString, x, y, sTextPaint);
    }

    /**
     * The percentage maps to alpha by × 2.55: 50 gives 127 and 100 gives 255. A rect with zero or
     * negative size, or a null rect, is stored as null, so onDraw rebuilds it from the view's
     * bounds. Invalidating ensures the new values are drawn.
     */
    public void update(String watermarkString,
                       int cover,
                       int transparencyPercent,
                       long location,
                       Rect rect,
                       RenderUnitArea area) {
        mWatermarkString = watermarkString;
        mWaterMarkerCoverType = cover;
        mWaterMarkerPosition = location;
        mAlpha = (int) (transparencyPercent * 2.55F);

        if (rect != null && (rect.width() <= 0 || rect.height() <= 0)) {
            mRect = null;
        } else {
            mRect = rect;
        }
        this.area = area;

        invalidate();
    }

}
