package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import androidx.compose.runtime.Composable

/**
 * A toolbar button as the preview rows show it: the icon, its description as the label, and the
 * "new" mark drawn as the button's red dot.
 */
@Composable
internal fun showToolbarButton(
    iconRes: Int,
    iconDescriptionRes: Int,
    showNew: Boolean = false,
    onClick: () -> Unit,
) {
    ToolbarButton(iconId = iconRes, nameId = iconDescriptionRes, showRedDot = showNew, onClick = onClick)
}
