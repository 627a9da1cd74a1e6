/*
 * Extends the prism tab chip so that badge changes reach a listener. Each setter for count,
 * maximum or style first updates the base chip. It then reposts one runnable on the bound view,
 * and that runnable reports the current values to a weakly held BadgeChangeObserver. While no live
 * view is bound, values are stored but nothing is posted.
 */
package us.zoom.zimmsg.teamchat.tab

import java.lang.ref.WeakReference
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout

internal class DynamicBadgesTabChip(
    text: CharSequence? = null
) : ZMPrismChipTabLayout.TabChip(text) {

    /**
     * Copies an existing chip. It binds that chip's view first, if the view is still alive, so the
     * badge assignments below already post through this class's setters. The posted runnable runs
     * later, after a caller such as addDynamicBadgeChip has set the observer.
     */
    constructor(
        chip: ZMPrismChipTabLayout.TabChip,
        text: CharSequence? = null
    ) : this(text) {
        chip.viewRef?.get()?.let { bind(it) }
        this.text = chip.text
        this.badgeStyle = chip.badgeStyle
        this.badgeCount = chip.badgeCount
        this.maxBadgeCount = chip.maxBadgeCount
        this.customBadgeDesc = chip.customBadgeDesc
    }

    var badgeChangeObserver: WeakReference<BadgeChangeObserver>? = null

    override var badgeCount: Int
        get() = super.badgeCount
        set(value) {
            super.badgeCount = value
            // Without a live view, the change is kept but no notification is scheduled.
            viewRef?.get()?.let {
                it.removeCallbacks(badgeChangeRunnable)
                it.post(badgeChangeRunnable)
            }
        }

    override var maxBadgeCount: Int
        get() = super.maxBadgeCount
        set(value) {
            super.maxBadgeCount = value
            viewRef?.get()?.let {
                it.removeCallbacks(badgeChangeRunnable)
                it.post(badgeChangeRunnable)
            }
        }

    override var badgeStyle: NotifierBadgeStyle
        get() = super.badgeStyle
        set(value) {
            super.badgeStyle = value
            viewRef?.get()?.let {
                it.removeCallbacks(badgeChangeRunnable)
                it.post(badgeChangeRunnable)
            }
        }

    // Posted to the chip view so that several badge changes in a row notify the observer once.
    private val badgeChangeRunnable: Runnable by lazy {
        Runnable {
            // Reads the values when it runs, not when it was posted. For example, count 120 with
            // maximum 99 reports exceedMaximum true, and count 99 reports false.
            badgeChangeObserver?.get()?.onBadgeChanged(
                badgeStyle,
                badgeCount,
                badgeCount > maxBadgeCount
            )
        }
    }

}
