/*
 * Listens for drags on the pointer scope and passes the events to three callback objects. Each
 * callback gets the receiver coroutine scope, and the end and drag callbacks also get the shared
 * offset Animatables. The end callback also gets the parent and element size states.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

/**
 * 拖拽监听
 */
suspend fun CoroutineScope.detectThumbnailDragGestures(
    pointerInputScope: PointerInputScope,
    parentSize: MutableState<IntSize>,
    size: MutableState<IntSize>,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
) {
    pointerInputScope.detectDragGestures(
        onDragStart = NoOpOffsetCallback,
        onDragEnd = SnapOffsetsToEdges(this, parentSize, size, offsetX, offsetY),
        onDrag = DragOffsetsHandler(this, offsetX, offsetY),
    )
}
