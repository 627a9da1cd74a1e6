/*
 * Suspends until the first pointer goes down and returns that pointer's id, discarding the rest of
 * the change.
 */
package us.zoom.uinova.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId

internal suspend fun AwaitPointerEventScope.awaitFirstDownPointerId(): PointerId {
    return awaitFirstDown().id
}
