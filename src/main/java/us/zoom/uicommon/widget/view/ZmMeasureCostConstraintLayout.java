/*
 * Times each measure pass of a ConstraintLayout with System.nanoTime and logs the pass duration,
 * the running total and the average. The counters are static, so the total and average combine
 * every instance of this class in the process rather than one view.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.core.helper.Logger2;

public class ZmMeasureCostConstraintLayout extends ConstraintLayout {
    private static final String TAG = "ZmMeasureCostConstraint";
    // collect some statics info here
    private static long totalMeasureNanos = 0;
    private static int measureCount = 0;

    public ZmMeasureCostConstraintLayout(Context context) {
        super(context);
    }

    public ZmMeasureCostConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZmMeasureCostConstraintLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ZmMeasureCostConstraintLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long nanoTime = System.nanoTime();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Covers only super.onMeasure, so the cost of building and writing the log line is
        // excluded.
        long elapsedNanos = System.nanoTime() - nanoTime;
        long total = totalMeasureNanos + elapsedNanos;
        totalMeasureNanos = total;
        measureCount++;
        // measureCount was just incremented, so the divisor is at least 1. The average uses
        // integer division, so a total of 3,000,001 over 4 passes logs 750000.
        Logger2.log(TAG, "onMeasure: " + elapsedNanos + ", total: " + total + ", avg: " + (totalMeasureNanos / ((long) measureCount)));
    }
}
