/*
 * Optional accessibility texts for each bottom sheet state; every default returns null.
 */
package us.zoom.prism.bottomsheet

interface BottomSheetStateAnnouncer {

    fun expandedDescription(): String? {
        return null
    }

    fun halfExpandedDescription(): String? {
        return null
    }

    fun hiddenDescription(): String? {
        return null
    }

    fun collapsedDescription(): String? {
        return null
    }

}
