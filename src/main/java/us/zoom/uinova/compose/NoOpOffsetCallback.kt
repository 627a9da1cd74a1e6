/*
 * An offset callback that ignores its argument, for callers that must pass one but need no
 * reaction.
 */
package us.zoom.uinova.compose

import androidx.compose.ui.geometry.Offset

internal object NoOpOffsetCallback : ((Offset) -> Unit) {
    override fun invoke(offset: Offset) {}
}
