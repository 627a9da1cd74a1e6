/*
 * Draws a horizontal seek bar as a line with a filled portion up to a round thumb, and lets the
 * user drag the thumb to set a float progress between min and max. onMeasure fixes the track ends
 * from padding and thumb radius. onDraw maps progress to a thumb x position unless a drag is in
 * progress. onTouchEvent maps the dragged x back to progress and reports it through
 * OnProgressChangedListener. Progress is saved and restored in a Bundle across state saves.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class ZMSeekBar extends View {
    private float thumbX;
    private float max = 100.0f;
    private float min = 0.0f;
    private float progress = 0.0f;
    private Paint paint;
    private OnProgressChangedListener listener;
    /**
     * Distance from the touch point to the thumb centre at ACTION_DOWN. It keeps the thumb from
     * jumping under the finger when the drag starts off-centre.
     */
    float touchOffset;
    private int thumbRadius;
    private int strokeWidth;
    private int radius;
    /**
     * Cached max minus min; it must be recomputed whenever min or max changes.
     */
    private float range;
    private float trackStart;
    private float trackEnd;
    private boolean dragging;
    private float trackLength;
    private int progressColor;
    private int trackColor;
    private int thumbColor;

    public ZMSeekBar(Context context) {
        this(context, null);
    }

    public ZMSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes derive from a 2dp stroke. At a density of 2, strokeWidth is 4px, the idle thumb radius
     * is 8px and the dragging thumbRadius is 16px, giving a view height of 32px.
     */
    public ZMSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.strokeWidth = UiUtils.dpToPxWithContext(context, 2.0f);
        this.radius = strokeWidth * 2;
        this.thumbRadius = strokeWidth * 4;

        progressColor = ContextCompat.getColor(context, R.color.zm_btn_background_blue);
        trackColor = ContextCompat.getColor(context, R.color.zm_ui_kit_color_gray_747487);
        thumbColor = progressColor;

        setEnabled(isEnabled());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);

        // Normalizes the default 0..100 bounds and sets range before any drawing or touch math
        // divides by it.
        clampValues();
    }

    /**
     * Rounds half up to one decimal through BigDecimal, e.g. 42.26f gives 42.3.
     */
    private float roundToOneDecimal(float value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Linear map from thumb x to progress. For example, with trackStart 16, trackLength 400, range
     * 100, min 0 and thumbX 216, the result is 200 * 100 / 400 + 0 = 50.
     */
    private float positionToProgress() {
        return (thumbX - trackStart) * range / trackLength + min;
    }

    private boolean isTouchOnThumb(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // The hit area is a circle around the thumb's current position, with radius thumbRadius
        // plus 8dp. At density 2 that is 16 + 16 = 32px; the distances are compared squared.
        float thumbXPos = trackStart + trackLength / range * (progress - min);
        float evY = (float) getMeasuredHeight() / 2;

        return ((event.getX() - thumbXPos) * (event.getX() - thumbXPos) + (event.getY() - evY) * (event.getY() - evY)) <= ((thumbRadius + UiUtils.dpToPxWithContext(getContext(), 8f)) * (thumbRadius + UiUtils.dpToPxWithContext(getContext(), 8f)));
    }

    /**
     * If min equals max, the bounds reset to 0..100. If min exceeds max, they are swapped, so
     * 50..10 becomes 10..50 with range 40. Progress is then clamped into the bounds.
     */
    private void clampValues() {
        if (min == max) {
            min = 0.0f;
            max = 100.0f;
        }
        if (min > max) {
            float temp = min;
            min = max;
            max = temp;
        }
        if (progress < min) {
            progress = min;
        }
        if (progress > max) {
            progress = max;
        }
        range = max - min;
    }

    private float getRawProgress() {
        return progress;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return listener;
    }

    /**
     * Rounds to the nearest integer, e.g. 42.5 gives 43.
     */
    public int getProgress() {
        return Math.round(getRawProgress());
    }

    public float getProgressFloat() {
        return roundToOneDecimal(getRawProgress());
    }

    public float getmMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = getPaddingLeft();
        float endX = getMeasuredWidth() - getPaddingRight();
        float centerY = getPaddingTop() + thumbRadius;

        float trackEnd = endX - thumbRadius;
        float trackStart = startX + thumbRadius;

        // While dragging, thumbX is left as the touch handler set it, so drawing follows the
        // finger rather than recomputing from progress.
        if (!dragging) {
            thumbX = trackLength / range * (progress - min) + trackStart;
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        canvas.drawLine(trackStart, centerY, thumbX, centerY, paint);

        paint.setColor(trackColor);
        canvas.drawLine(thumbX, centerY, trackEnd, centerY, paint);

        paint.setColor(thumbColor);
        // The thumb is drawn at full thumbRadius only while dragging, and at the smaller radius
        // otherwise.
        canvas.drawCircle(thumbX, centerY, dragging ? thumbRadius : radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always twice thumbRadius, whatever the height spec. Width resolves against
        // 180dp: an exact spec wins, and an at-most spec takes the smaller of the two.
        int desiredHeight = 2 * thumbRadius;
        int minSize = UiUtils.dpToPxWithContext(getContext(), 180.0f);
        int width = View.resolveSize(minSize, widthMeasureSpec);
        int height = desiredHeight;
        setMeasuredDimension(width, height);

        // The track ends are inset by thumbRadius so the whole thumb stays inside the padded area
        // at either end.
        this.trackStart = getPaddingLeft() + thumbRadius;
        this.trackEnd = (getMeasuredWidth() - getPaddingRight()) - thumbRadius;
        this.trackLength = trackEnd - trackStart;
    }

    /**
     * Reads progress and the superclass state back out of the Bundle that onSaveInstanceState
     * builds, then redraws via setProgress.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            progress = bundle.getFloat("progress");
            super.onRestoreInstanceState(bundle.getParcelable("save_instance"));
            setProgress(progress);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("save_instance", super.onSaveInstanceState());
        bundle.putFloat("progress", progress);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Asking the parent not to intercept lets the drag continue inside scrolling
                // containers until UP or CANCEL releases it.
                performClick();
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = isTouchOnThumb(event);
                if (dragging) {
                    invalidate();
                }
                // The offset is recorded even when the touch misses the thumb; it is only used
                // while dragging.
                touchOffset = this.thumbX - event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    // On release, the thumb position is clamped to the track before the final
                    // progress is computed. The stop callback fires on every UP or CANCEL, even
                    // when no drag took place.
                    thumbX = event.getX() + touchOffset;
                    thumbX = (thumbX < trackStart) ? trackStart : thumbX;
                    thumbX = (thumbX > trackEnd) ? trackEnd : thumbX;

                    progress = positionToProgress();
                    dragging = false;

                    invalidate();
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, getProgress(), getProgressFloat());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    thumbX = event.getX() + touchOffset;
                    thumbX = (thumbX < trackStart) ? trackStart : thumbX;
                    thumbX = (thumbX > trackEnd) ? trackEnd : thumbX;

                    progress = positionToProgress();
                    invalidate();

                    if (listener != null) {
                        listener.onProgressChanged(this, getProgress(), getProgressFloat());
                    }
                }
                break;
        }
        // The event is consumed only while dragging; otherwise the default View handling decides.
        return dragging || super.onTouchEvent(event);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.listener = onProgressChangedListener;
    }

    /**
     * Stores the value as given and schedules a redraw; postInvalidate may be called from any
     * thread.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Applies the same equal and swapped bounds rules as clampValues and recomputes range.
     */
    public void setmMax(float max) {
        this.max = max;
        if (min == max) {
            min = 0.0f;
            this.max = 100.0f;
        }
        if (min > this.max) {
            float temp = min;
            min = this.max;
            this.max = temp;
        }
        this.range = this.max - min;
    }

    public interface OnProgressChangedListener {
        void onStopTrackingTouch(ZMSeekBar view, int progress, float progressFloat);

        void onStartTrackingTouch(ZMSeekBar view, int progress, float progressFloat);

        void onProgressChanged(ZMSeekBar view, int progress, float progressFloat);
    }
}
