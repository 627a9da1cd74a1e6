/*
 * Links a ViewPager to a bottom sheet view: each page selection makes the sheet's
 * ZMViewPagerBottomSheetBehavior run updateScrollingChild.
 */
package us.zoom.uicommon.model;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BottomSheetPageListener extends ViewPager.SimpleOnPageChangeListener {

    private final ViewPager pager;
    private final ZMViewPagerBottomSheetBehavior<View> bottomSheetBehavior;

    public BottomSheetPageListener(ViewPager pager, View sheet) {
        this.pager = pager;
        this.bottomSheetBehavior = ZMViewPagerBottomSheetBehavior.from(sheet);
    }

    @Override
    public void onPageSelected(int position) {
        // Posted to the pager's message queue so the update runs after this selection callback
        // returns, not during it.
        pager.post(new Runnable() {
            @Override
            public void run() {
                bottomSheetBehavior.updateScrollingChild();
            }
        });
    }
}
