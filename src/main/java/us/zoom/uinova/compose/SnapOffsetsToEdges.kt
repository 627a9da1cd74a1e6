/*
 * Moves two offsets to one of four corners of the free space, which is the parent size minus the
 * child size. Both sizes are read when the handler is invoked. A launched coroutine then reads the
 * current offsets, compares each one with the midpoint of the free space on its axis, and snaps
 * both without animation.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Snaps the offsets to the nearest corner of the free space inside the parent. */
internal class SnapOffsetsToEdges(
        private val scope: CoroutineScope,
        private val parentSize: MutableState<IntSize>,
        private val size: MutableState<IntSize>,
        private val offsetX: Animatable<Float, AnimationVector1D>,
        private val offsetY: Animatable<Float, AnimationVector1D>,
) : (() -> Unit) {
    override fun invoke() {
        // The free space on each axis is negative when the child is larger than the parent, and
        // the corners then fall at negative offsets.
        val widthDiff = parentSize.value.width - size.value.width
        val heightDiff = parentSize.value.height - size.value.height

        scope.launch {
            // With a widthDiff of 300 the threshold is 150, so an x of 150 goes to 0 and an x of
            // 151 goes to 300.
            val xThreshold = widthDiff / 2f
            val yThreshold = heightDiff / 2f

            val x = offsetX.value
            val y = offsetY.value

            // The four branches cover every pairing of the two comparisons, so exactly one runs
            // unless an offset is NaN.
            when {
                x <= xThreshold && y <= yThreshold -> {
                    offsetX.snapTo(0f)
                    offsetY.snapTo(0f)
                }
                x > xThreshold && y <= yThreshold -> {
                    offsetX.snapTo(widthDiff * 1f)
                    offsetY.snapTo(0f)
                }
                x <= xThreshold && y > yThreshold -> {
                    offsetX.snapTo(0f)
                    offsetY.snapTo(heightDiff * 1f)
                }
                x > xThreshold && y > yThreshold -> {
                    offsetX.snapTo(widthDiff * 1f)
                    offsetY.snapTo(heightDiff * 1f)
                }
            }
        }
    }
}
