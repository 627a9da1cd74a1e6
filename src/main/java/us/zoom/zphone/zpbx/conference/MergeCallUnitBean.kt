/*
 * Pairs a call id with its integer type, compared by value.
 */
package us.zoom.zphone.zpbx.conference

data class MergeCallUnitBean(
    val id: String,
    val type: Int
)
