/*
 * Measures every visible child against the bar's own specs and makes the bar as tall as the
 * tallest child plus vertical padding, while the width comes from the spec alone. Layout then
 * places each visible child by its index among all children.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A title bar laid out the iOS way: the first child at the start, the last at the end, and those
 * between centred on the whole bar whatever the widths of the side ones; all centred vertically.
 */
public class ZMIOSStyleTitlebarLayout extends ViewGroup {
    public ZMIOSStyleTitlebarLayout(@NonNull Context context) {
        super(context);
    }

    public ZMIOSStyleTitlebarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMIOSStyleTitlebarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // measureChild subtracts this view's padding from the specs before it measures the
                // child.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        int height = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        // Width ignores the children. Under EXACTLY it is the spec size; otherwise it is the
        // suggested minimum width, capped by the size of an AT_MOST spec.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int count = getChildCount();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Vertical centring uses the full height, not the padded area: a height of 56 with a
            // child 24 tall gives a top of 16.
            int top = (height - ch) / 2;
            int left;
            // Positions count gone children too, so a gone first or last child leaves no visible
            // child pinned to that side. A single child is centred.
            boolean atStart = i == 0 && count > 1;
            boolean atEnd = i == count - 1 && count > 1;
            if (atStart) {
                left = rtl ? width - getPaddingRight() - cw : getPaddingLeft();
            } else if (atEnd) {
                left = rtl ? getPaddingLeft() : width - getPaddingRight() - cw;
            } else {
                // Centred on the whole width, not on the space between the side children: a width
                // of 400 and a child 120 wide give a left of 140.
                left = (width - cw) / 2;
            }
            child.layout(left, top, left + cw, top + ch);
        }
    }
}
