/*
 * A ViewPager with one flag, mDisableScroll, that both setters write; while it is true the pager
 * neither intercepts nor handles touches, so swiping cannot change pages.
 */
package us.zoom.uicommon.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** A view pager whose paging by swipe can be turned off. */
public class ZMViewPager extends ViewPager {
    private boolean mDisableScroll;

    public ZMViewPager(@NonNull Context context) {
        super(context);
    }

    public ZMViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableScroll(boolean disable) {
        mDisableScroll = disable;
    }

    public void setDisableHorizontalScroll(boolean disable) {
        mDisableScroll = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when disabled, super is never called, so the pager's drag tracking never
        // starts and touches stay with the child views.
        return !mDisableScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mDisableScroll && super.onTouchEvent(ev);
    }
}
