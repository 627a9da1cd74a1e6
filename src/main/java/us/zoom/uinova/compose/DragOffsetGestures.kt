/*
 * Moves an element by dragging and, on release, snaps it to one of the four corners of the pointer
 * area. Drag deltas are added to the shared offsetX/offsetY Animatables. When the drag ends, the
 * current offset is compared with the offset that would centre the element, and that comparison
 * picks the corner.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 拖拽监听
 */
suspend fun CoroutineScope.detectDragOffsetGestures(
    pointerInputScope: PointerInputScope,
    width:Int,
    height:Int,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
) {
    // The call suspends while it keeps listening for gestures, and each callback launches its
    // offset update in the receiver scope.
    pointerInputScope.detectDragGestures(
        onDragStart = {
            launch {

            }
        },
        onDragEnd = {
            launch {
                // This is the centring offset, used as the split point: with a 1000 px wide area
                // and a 200 px wide element it is 400, so an offsetX of 450 snaps right, to 800.
                val startOffsetX = (pointerInputScope.size.width - width) / 2f
                val startOffsetY = (pointerInputScope.size.height - height) / 2f
                val currentOffsetX = offsetX.value
                val currentOffsetY = offsetY.value

                //左上角
                if (currentOffsetX <= startOffsetX && currentOffsetY <= startOffsetY) {
                    // snapTo jumps without animating, so the element lands on the corner at once.
                    offsetX.snapTo(0f)
                    offsetY.snapTo(0f)
                }
                //右上角
                else if (currentOffsetX > startOffsetX && currentOffsetY <= startOffsetY) {
                    offsetX.snapTo((pointerInputScope.size.width - width) * 1f)
                    offsetY.snapTo(0f)
                }
                //左下角
                else if (currentOffsetX <= startOffsetX && currentOffsetY > startOffsetY) {
                    offsetX.snapTo(0f)
                    offsetY.snapTo((pointerInputScope.size.height - height) * 1f)
                }
                //右下角
                else if (currentOffsetX > startOffsetX && currentOffsetY > startOffsetY) {
                    offsetX.snapTo((pointerInputScope.size.width - width) * 1f)
                    offsetY.snapTo((pointerInputScope.size.height - height) * 1f)
                }
            }
        },
        onDrag = { change, offset ->
            //消费掉拖动事件
            change.consume()
            launch {
                // Deltas are added without clamping, so during a drag the element can move past
                // the area's edges until release.
                offsetX.snapTo(offsetX.value + offset.x)
                offsetY.snapTo(offsetY.value + offset.y)
            }
        }
    )
}
