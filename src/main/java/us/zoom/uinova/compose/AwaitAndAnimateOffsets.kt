/*
 * Moves an animated offset toward each spot where the pointer goes down, using a low-stiffness
 * spring. Nothing animates until the first press. After that, each press launches a new animateTo
 * in the receiver scope, and it interrupts any animation still running, so the offset retargets
 * from where it currently is.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.awaitAndAnimateOffsets(
    pointerScope: PointerInputScope,
    animatedOffset: Animatable<Offset, AnimationVector2D>
) {
    var offset = pointerScope.awaitPointerEventScope {
        awaitFirstDown().position
    }

    // Runs until the calling coroutine is cancelled, because nothing inside the loop breaks out.
    while (true) {
        // The animation is launched rather than awaited so the loop can wait for the next press
        // while the spring is still running.
        launch {
            animatedOffset.animateTo(
                targetValue = offset,
                animationSpec = spring(
                    stiffness = Spring.StiffnessLow
                )
            )
        }

        offset = pointerScope.awaitPointerEventScope {
            awaitFirstDown().position
        }
    }
}
