/*
 * onDraw paints a full gray ring and a white arc from the top, clockwise, covering the progress
 * percentage. setProgress clamps the value and redraws. start runs a linear ValueAnimator from the
 * current progress down to 0, feeding each new integer through setProgress and then to the
 * listener. The duration is computed when start is called, so setTimeMill and setProgress must
 * come first. Detaching from the window cancels a running countdown.
 */
package us.zoom.uicommon.widget.bar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ring that shows a progress of 0 to 100 and counts it down to 0. A full countdown (100 to 0)
 * lasts the time set by setTimeMill; a countdown from a lower progress lasts its share of it.
 */
public class ZmCircleProgressbar extends View {

    public interface OnProgressUpdateListener {
        void onProgressUpdate(int progress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress = 100;
    private long timeMill;
    @Nullable private ValueAnimator animator;
    @Nullable private OnProgressUpdateListener listener;

    public ZmCircleProgressbar(@NonNull Context context) {
        this(context, null);
    }

    public ZmCircleProgressbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmCircleProgressbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp in pixels, for example 6 px at density 2.0, shared by the track and the arc.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Clamped to the range 0 to 100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Duration in ms of a full countdown. */
    public void setTimeMill(long timeMill) {
        this.timeMill = timeMill;
    }

    public void setOnProgressUpdateListener(@Nullable OnProgressUpdateListener listener) {
        this.listener = listener;
    }

    /** Counts the progress down from its current value to 0. */
    public void start() {
        // A running countdown is cancelled first so two animators never set progress at once.
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator countdown = ValueAnimator.ofInt(progress, 0);
        // Example: timeMill 10000 and progress 40 give 4000 ms. With timeMill still 0, or progress
        // 0, the duration is 0.
        countdown.setDuration(timeMill * progress / 100);
        countdown.setInterpolator(new LinearInterpolator());
        countdown.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            // An integer animator yields the same value over many frames; only changes are applied
            // and reported.
            if (value != progress) {
                setProgress(value);
                if (listener != null) {
                    listener.onProgressUpdate(value);
                }
            }
        });
        animator = countdown;
        countdown.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops updates to a view that is off screen; progress stays where it
        // stopped.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring inside the view: a 6 px stroke is inset 3 px
        // on each side.
        float inset = progressPaint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(arcRect, trackPaint);
        // -90 starts the arc at twelve o'clock; progress 25 sweeps 90 degrees, clockwise to three
        // o'clock.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, progressPaint);
    }
}
