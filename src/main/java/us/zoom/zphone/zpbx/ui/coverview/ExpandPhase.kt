/*
 * Phases telling setDynamicHeight how to recompute the cover's heights.
 */
package us.zoom.zphone.zpbx.ui.coverview

enum class ExpandPhase {
    /**
     * Initialize collapses to the item's height; content changed re-animates when the expanded
     * height changes.
     */
    EXPAND_PHASE_INITIALIZE, EXPAND_PHASE_CONTENT_CHANGED
}
