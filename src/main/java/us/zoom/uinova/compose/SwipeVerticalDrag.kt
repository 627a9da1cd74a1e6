/*
 * Follows a vertical drag of one pointer and moves both offsets by each change's x and y deltas.
 * It also records each position in the velocity tracker so fling speed can be read later, and it
 * returns the result of verticalDrag.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun AwaitPointerEventScope.swipeVerticalDrag(
    pointerId: PointerId,
    scope: CoroutineScope,
    velocityTracker: VelocityTracker,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
) = verticalDrag(
    pointerId,
    onDrag = { change ->
        scope.launch {
            // The snaps run in a launched coroutine because onDrag is not suspending, so the
            // tracker update below does not wait for them.
            offsetX.snapTo(offsetX.value + change.positionChange().x)
            offsetY.snapTo(offsetY.value + change.positionChange().y)
        }
        velocityTracker.addPosition(
            change.uptimeMillis,
            change.position
        )
    }
)
