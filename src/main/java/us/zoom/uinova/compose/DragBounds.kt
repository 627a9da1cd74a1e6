/*
 * Limits two drag offsets to ranges centred on zero, the horizontal one sized by the given width
 * and the vertical one by the given height.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.dragBounds(
    width: Int,
    height: Int,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    // Returns only after both launched updates finish; for example, a width of 300 gives offsetX
    // the range -300f to 300f.
    coroutineScope {
        launch {
            offsetX.updateBounds(
                lowerBound = -width.toFloat(),
                upperBound = width.toFloat(),
            )
        }
        launch {
            offsetY.updateBounds(
                lowerBound = -height.toFloat(),
                upperBound = height.toFloat(),
            )
        }
    }
}
