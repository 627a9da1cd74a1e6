package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

/**
 * Bounds the offsets to the box's size, then follows drags and snaps the box to the nearest corner
 * when the finger lifts.
 */
internal suspend fun PointerInputScope.dragGesture(
    height: Int,
    width: Int,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    dragBounds(width = width, height = height, offsetX = offsetX, offsetY = offsetY)
    coroutineScope {
        detectDragOffsetGestures(this@dragGesture, width, height, offsetX, offsetY)
    }
}
