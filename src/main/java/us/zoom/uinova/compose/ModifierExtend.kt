/*
 * Provides Compose modifiers and composables that move content with pointer input and hold its
 * position in Animatable values. drag and swipeToDismiss install dragGesture and swipeGesture
 * through pointerInput and leave the caller to read the same Animatables for placement.
 * ThumbnailViewBox measures its container, sizes an inner thumbnail from that measurement, and
 * shares both sizes and the offsets with detectThumbnailDragGestures.
 * AnimatableAnimateToGenericsType drives a circle from an Offset-typed Animatable handled by
 * awaitAndAnimateOffsets.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.coroutineScope
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import kotlin.math.roundToInt

/**
 * With the Unit key the gesture coroutine is never restarted, so it keeps the width and height
 * passed when it first started.
 */
fun Modifier.drag(offsetX: Animatable<Float, AnimationVector1D>, offsetY: Animatable<Float, AnimationVector1D>, width: Int, height: Int): Modifier = composed {
    pointerInput(Unit) {
        dragGesture(height = height, width = width, offsetX = offsetX, offsetY = offsetY)
    }
}

/**
 * The caller must apply offsetX and offsetY to the content's placement, because this modifier only
 * updates them.
 */
fun Modifier.swipeToDismiss(offsetX: Animatable<Float, AnimationVector1D>, offsetY: Animatable<Float, AnimationVector1D>): Modifier =
    composed {
        pointerInput(Unit) {
            swipeGesture(offsetX, offsetY)
        }
    }


@Composable
fun ThumbnailViewBox(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(16.dp),
    content: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current
    // Both offsets start at zero, so the thumbnail first sits at the top-left of the padded
    // container.
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }
    val parentSize = remember { mutableStateOf(IntSize.Zero) }
    // This stays zero until the outer box is first positioned, so the thumbnail has zero size on
    // the first frame.
    val size = remember { mutableStateOf(IntSize.Zero) }

    // Box 外层容器
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(values) // 设置外部边距
            .then(modifier) // 合并传入的 Modifier
            .onGloballyPositioned {
                // Parent 900 by 1600 pixels gives a 300 by 400 thumbnail, and integer division
                // truncates a width of 1000 to 333.
                parentSize.value = it.size
                size.value = IntSize(parentSize.value.width / 3, parentSize.value.height / 4)
            }
    ) {
        // 内部 Box，用于显示缩略图
        Box(
            modifier = Modifier
                .offset {
                    // The offsets are read inside the offset lambda, so changes during animation
                    // move the box without recomposing it.
                    IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt())
                }
                .size(
                    width = density.run { size.value.width.toDp() },
                    height = density.run { size.value.height.toDp() }
                )
                .pointerInput(Unit) {
                    // coroutineScope returns only after every coroutine started inside it has
                    // finished.
                    coroutineScope {
                        // The state holders themselves are passed, so the handler always sees
                        // sizes from the latest layout pass.
                        detectThumbnailDragGestures(
                            pointerInputScope = this@pointerInput,
                            parentSize = parentSize,
                            size = size,
                            offsetX = offsetX,
                            offsetY = offsetY
                        )
                    }
                }
        ) {
            // 子视图内容
            content()
        }
    }
}


@Preview
@Composable
fun PreviewDraggableBox() {
    // The preview shows only an empty themed area.
    ZMPrismTheme(ZMPrismFlavor.Default) {
    }
}

@Composable
fun AnimatableAnimateToGenericsType() {

        // Offset.VectorConverter lets x and y animate together as one two-dimensional value.
        val animatedOffset = remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFB99AFF))
                .pointerInput(Unit) {
                    coroutineScope {
                        awaitAndAnimateOffsets(this@pointerInput, animatedOffset)
                    }
                }
        ) {
            Text(
                text = "Tap anywhere",
                modifier = Modifier.align(Alignment.Center)
            )

            // The 40dp circle is placed at the animated offset, rounded to whole pixels.
            Box(
                modifier = Modifier
                    .offset { IntOffset(animatedOffset.value.x.roundToInt(), animatedOffset.value.y.roundToInt()) }
                    .size(40.dp)
                    .background(Color(0xFF3C1361), shape = CircleShape)
            )
        }


}
