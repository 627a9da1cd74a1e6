package us.zoom.uicommon.widget.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler view that can stop scrolling, and can cap its height at a number of rows (the height
 * of its first row times the count, plus half a row to hint that more follow).
 */
public class ZMRecyclerView extends RecyclerView {
    private boolean mScrollDisabled;
    private float mMenuCount;

    public ZMRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ZMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisableScroll(boolean disable) {
        mScrollDisabled = disable;
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollDisabled = !enabled;
    }

    /** Rows to show at most (10.5 shows half of the eleventh as a hint to scroll); 0 or less for no cap. */
    public void setMenuCount(float count) {
        mMenuCount = count;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !mScrollDisabled && super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !mScrollDisabled && super.onTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        Adapter<?> adapter = getAdapter();
        if (mMenuCount <= 0 || adapter == null || adapter.getItemCount() <= mMenuCount || getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int rowHeight = first.getMeasuredHeight();
        int cap = (int) (rowHeight * mMenuCount) + getPaddingTop() + getPaddingBottom();
        if (rowHeight > 0 && getMeasuredHeight() > cap) {
            setMeasuredDimension(getMeasuredWidth(), cap);
        }
    }
}
