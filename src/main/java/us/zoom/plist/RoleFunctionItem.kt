package us.zoom.plist

/**
 * isChecked is the only mutable field, and toggling it changes equals and hashCode.
 */
data class RoleFunctionItem(
    val type: Int,
    val typeName: String,
    var isChecked: Boolean,
    val isEnabled: Boolean,
    val isVisible: Boolean,
)
