package us.zoom.uinova.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * A popup centred over the layout that calls it; the modifier sizes and decorates the box that
 * holds the content.
 */
@Composable
fun BasePopup(
    modifier: Modifier = Modifier,
    properties: PopupProperties = PopupProperties(),
    content: @Composable () -> Unit,
) {
    Popup(alignment = Alignment.Center, properties = properties) {
        Box(modifier = modifier) {
            content()
        }
    }
}
