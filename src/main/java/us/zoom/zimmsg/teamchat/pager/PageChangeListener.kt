/*
 * Turns ViewPager2 scroll-state transitions into PageChangeObserver calls through
 * IMPagerController.dispatchPageChangeEvent, always for the controller's current item, and
 * forwards page selection to the chip adapter. The previous state, kept in lastScrollState, picks
 * which observer method fires.
 */
package us.zoom.zimmsg.teamchat.pager

import androidx.viewpager2.widget.ViewPager2
import us.zoom.core.helper.Logger2
import us.zoom.zimmsg.teamchat.ifInRange

internal class PageChangeListener(private val pagerController: IMPagerController) :
    ViewPager2.OnPageChangeCallback() {

    /**
     * Starts outside every real state, so the first event counts as not coming from idle: a first
     * DRAGGING fires onPageSelected, not onPageMoved.
     */
    private var lastScrollState = Int.MIN_VALUE

    companion object {
        private const val TAG = "IMPagerController"
    }

    /**
     * IDLE to DRAGGING or SETTLING fires onPageMoved, DRAGGING to SETTLING fires onPageSelected,
     * any non-idle state to IDLE fires onPageDeselected, and IDLE to IDLE fires nothing.
     * lastScrollState is updated only after dispatch, so each block sees the previous state.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                // 闲
                pagerController.dispatchPageChangeEvent(pagerController.currentItem) { listener, pos, page ->
                    if (lastScrollState != ViewPager2.SCROLL_STATE_IDLE) {
                        listener.onPageDeselected(pos, page)
                    }
                }
            }
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                pagerController.dispatchPageChangeEvent(pagerController.currentItem) { listener, pos, page ->
                    if (lastScrollState == ViewPager2.SCROLL_STATE_IDLE) {
                        listener.onPageMoved(pos, page)
                    } else {
                        listener.onPageSelected(pos, page)
                    }
                }
            }
            ViewPager2.SCROLL_STATE_SETTLING -> {
                pagerController.dispatchPageChangeEvent(pagerController.currentItem) { listener, pos, page ->
                    if (lastScrollState == ViewPager2.SCROLL_STATE_IDLE) {
                        listener.onPageMoved(pos, page)
                    } else {
                        listener.onPageSelected(pos, page)
                    }
                }
            }
        }
        lastScrollState = state
    }

    override fun onPageSelected(position: Int) {
        val tabs = pagerController.teamChatBodyCompose.pagerViewModel.subpages

        // Bounds are checked against pagerViewModel.subpages, not against the adapter pages.
        ifInRange(tabs, position, outOfBounds = {
            Logger2.e(
                TAG,
                "[onPageSelected] out of the range of the subPages: position=$position"
            )
        }, inBounds = {
            (pagerController.getAdapter() as IMChipFragmentAdapter).onPageSelected2(position)
        })

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 空实现
    }
}
