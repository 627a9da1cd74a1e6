package us.zoom.plist

/**
 * checked is the only mutable field, and toggling it changes equals and hashCode.
 */
data class RoleFunctionItem(
    val functionType: Int,
    val title: String,
    var checked: Boolean,
    val enabled: Boolean,
    val visible: Boolean,
)
