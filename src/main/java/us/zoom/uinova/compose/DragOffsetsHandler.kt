/*
 * Handles drags by consuming each change, so later handlers see it as used, and shifting two float
 * offsets by the drag delta.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Consumes a drag event and moves the offsets by the drag amount. */
internal class DragOffsetsHandler(
        private val scope: CoroutineScope,
        private val offsetX: Animatable<Float, AnimationVector1D>,
        private val offsetY: Animatable<Float, AnimationVector1D>,
) : ((PointerInputChange, Offset) -> Unit) {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()

        // snapTo suspends, so it needs a launched coroutine. Because value is read inside that
        // coroutine, an x of 10 with a drag of 5 becomes 15, even when earlier updates are still
        // queued.
        scope.launch {
            offsetX.snapTo(offsetX.value + dragAmount.x)
            offsetY.snapTo(offsetY.value + dragAmount.y)
        }
    }
}
