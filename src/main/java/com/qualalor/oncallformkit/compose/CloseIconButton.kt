/*
 * Draws a Compose icon button showing the outlined close icon, tinted with the current
 * MaterialTheme onSurface color, and adds a preview of it.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Both parameters have defaults, so CloseIconButton() alone is valid; the default click handler
 * does nothing.
 */
@Composable
fun CloseIconButton(
    modifier: Modifier = Modifier,
    onCloseIconClick: () -> Unit = {}
) {
    IconButton(
        modifier = modifier,
        onClick = onCloseIconClick,
        content = {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface
            )
        }
    )
}

@Composable
@Preview
private fun Preview() {
    // Renders the button inside DefaultOnCallTheme so the preview shows it under that theme.
    DefaultOnCallTheme {
        CloseIconButton()
    }
}
