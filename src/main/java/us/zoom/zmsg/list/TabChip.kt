package us.zoom.zmsg.list

import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout

/**
 * Data class, so chips with equal TabData2 are equal.
 */
data class TabChip(val data: TabData2) : ZMPrismChipFilterLayout.FilterChip()
