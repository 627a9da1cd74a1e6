/*
 * Describes a header icon button. Only onClick lacks a default, so every other field may be
 * omitted.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.ui.graphics.vector.ImageVector

public data class HeaderIconButton(
    val icon: Int = 0,
    val showBadge: Boolean = false,
    val asset: ImageVector? = null,
    val contentDescription: String? = null,
    val onClick: () -> Unit,
)
