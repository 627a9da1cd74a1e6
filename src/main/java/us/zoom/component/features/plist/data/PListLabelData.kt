/*
 * A label's name, plus whether it may collapse and whether it is collapsed.
 */
package us.zoom.component.features.plist.data

data class PListLabelData(
    val name: String = "",
    val supportCollapse: Boolean = true,
    val collapsed: Boolean = false
)
