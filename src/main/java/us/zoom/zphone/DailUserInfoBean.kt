/*
 * Immutable value holding a dialed user's display details.
 */
package us.zoom.zphone

data class DailUserInfoBean(
    val displayName: String?,
    val displayNumber: String?,
    val label: String?,
    val displayNumberType: Int
)
