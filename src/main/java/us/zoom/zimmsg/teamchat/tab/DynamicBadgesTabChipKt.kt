/*
 * Adds a DynamicBadgesTabChip copy of a chip at an index, so badge changes reach the given
 * observer.
 */
package us.zoom.zimmsg.teamchat.tab

import java.lang.ref.WeakReference
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout

internal fun ZMPrismChipTabLayout.addDynamicBadgeChip(
    chip: ZMPrismChipTabLayout.TabChip,
    index: Int,
    onBadgeChangeObserver: BadgeChangeObserver?
) {
    DynamicBadgesTabChip(
        chip,
        text = chip.text
    ).run {
        // A null observer still gets a WeakReference whose get returns null, so notifications are
        // skipped.
        badgeChangeObserver = WeakReference<BadgeChangeObserver>(onBadgeChangeObserver)
        addChip(this, index)
    }
}
