package us.zoom.component.features.joinflow.waitingroom.ui

import androidx.compose.runtime.Composable

/**
 * Preview wrapper around the waiting-room elements; it renders the wrapped content as it is.
 */
@Composable
fun PlaceholderForAllRendersElements(content: @Composable () -> Unit) {
    content()
}
