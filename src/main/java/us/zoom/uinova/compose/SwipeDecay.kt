/*
 * For each axis, predicts where a spline decay from the given velocity would stop, and runs that
 * decay only when the stop point lies beyond the negative edge of the input area.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.splineBasedDecay
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun swipeDecay(
    pointerInput: PointerInputScope,
    offsetX: Animatable<Float, AnimationVector1D>,
    velocityX: Float,
    offsetY: Animatable<Float, AnimationVector1D>,
    velocityY: Float
) {
    // The pointer input scope serves as the Density for the decay.
    val decayAnimation = splineBasedDecay<Float>(pointerInput)
    val targetOffsetX = decayAnimation.calculateTargetValue(
        offsetX.value,
        velocityX
    )
    // With a width of 400, a stop point of -450 animates, while -200 or +600 leaves offsetX
    // untouched.
    if (targetOffsetX < -pointerInput.size.width) {
        // The upper bound keeps its current value, so the decay halts at -width.
        offsetX.updateBounds(
            lowerBound = -pointerInput.size.width.toFloat()
        )
        offsetX.animateDecay(velocityX, decayAnimation)
    }

    val targetOffsetY = decayAnimation.calculateTargetValue(
        offsetY.value,
        velocityY
    )
    if (targetOffsetY < -pointerInput.size.height) {
        offsetY.updateBounds(
            lowerBound = -pointerInput.size.height.toFloat()
        )
        offsetY.animateDecay(velocityY, decayAnimation)
    }
}
