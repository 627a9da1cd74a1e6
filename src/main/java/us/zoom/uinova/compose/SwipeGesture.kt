package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Each press: the offsets follow the pointer while it drags, and on release a fling past a full
 * size up or left decays the content out of view.
 */
internal suspend fun PointerInputScope.swipeGesture(
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
) = coroutineScope {
    while (true) {
        val pointerId = awaitPointerEventScope { awaitFirstDownPointerId() }
        val velocityTracker = VelocityTracker()
        awaitPointerEventScope {
            swipeVerticalDrag(pointerId, this@coroutineScope, velocityTracker, offsetX, offsetY)
        }
        val velocity = velocityTracker.calculateVelocity()
        launch { swipeDecay(this@swipeGesture, offsetX, velocity.x, offsetY, velocity.y) }
    }
}
