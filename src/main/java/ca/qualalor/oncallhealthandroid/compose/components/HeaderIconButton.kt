package ca.qualalor.oncallhealthandroid.compose.components

/**
 * onClick must be given. The icon id defaults to 0, and the badge is hidden by default.
 */
public data class HeaderIconButton(
    val iconResourceId: Int = 0,
    val showBadge: Boolean = false,
    val onClick: () -> Unit,
)
