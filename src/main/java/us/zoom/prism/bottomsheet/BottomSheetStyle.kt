/*
 * Integer style codes: normal is 0 and destructive is 1.
 */
package us.zoom.prism.bottomsheet

object BottomSheetStyle {
    const val STYLE_NORMAL = 0
    const val STYLE_DESTRUCTIVE = 1
}
