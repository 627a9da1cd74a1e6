package us.zoom.uicommon.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * A bottom sheet behavior for sheets holding a ViewPager: after the page changes,
 * updateScrollingChild has the sheet look up its scrolling child again.
 */
public class ZMViewPagerBottomSheetBehavior<V extends View> extends ZMBaseBottomSheetBehavior<V> {
    @Nullable
    private WeakReference<V> sheetRef;

    public ZMViewPagerBottomSheetBehavior() {
        super();
    }

    public ZMViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        sheetRef = new WeakReference<>(child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * The scrolling child is looked up when the sheet is laid out, so this lays the sheet out again.
     */
    public void updateScrollingChild() {
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    /**
     * The behavior of a sheet view laid out in a CoordinatorLayout with this behavior.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> ZMViewPagerBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ZMViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ZMViewPagerBottomSheetBehavior");
        }
        return (ZMViewPagerBottomSheetBehavior<V>) behavior;
    }
}
