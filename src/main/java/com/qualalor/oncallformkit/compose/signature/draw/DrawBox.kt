package com.qualalor.oncallformkit.compose.signature.draw

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.qualalor.oncallformkit.R

/**
 * A custom Composable function that creates a drawing box.
 *
 * @param drawController The controller for handling drawing functionalities.
 * @param modifier Modifier to apply to this layout node.
 * @param canvasTestTag The test tag to help locate the Composable in UI tests.
 * @param backgroundColor background color for the canvas.
 * @param isError Border color as alert color when this field is set to true else it will be stroke color.
 * @param bitmapCallback A lambda to provide callback to the bitmap image and exception
 * @param trackHistory A lambda that receives the history counts tracked by the controller.
 */


@Composable
internal fun DrawBox(
    drawController: DrawController,
    modifier: Modifier = Modifier,
    canvasTestTag: String = "",
    backgroundColor: Color = colorResource(R.color.white),
    isError: Boolean = false,
    bitmapCallback: (ImageBitmap?, Throwable?) -> Unit,
    trackHistory: (used: Int, total: Int) -> Unit = {_,_ ->},
) {
    return AndroidView(
        modifier = modifier,
        factory = { context ->
            ComposeView(context).apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // when the view is detached.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
            }
        },
        update = {
            it.setContent {
                // Keyed only on drawController, this effect runs once per controller, so later
                // changes to backgroundColor or the callbacks are not picked up unless a
                // different controller is passed.
                LaunchedEffect(drawController) {
                    drawController.changeBgColor(backgroundColor)
                    // Passes the hosting ComposeView and the effect's coroutine scope, so
                    // tracking is tied to this composition.
                    drawController.trackBitmaps(it, this, bitmapCallback)
                    drawController.trackHistory(this, trackHistory)
                }
                // update runs again whenever the state it reads changes, replacing the content
                // with the effect and the canvas.
                DrawSignatureCanvas(
                    drawController = drawController,
                    modifier = modifier
                        .semantics {
                            testTag = canvasTestTag
                        }
                        .background(drawController.bgColor, RoundedCornerShape(6.dp))
                        .border(
                            BorderStroke(
                                width = if (isError) 2.dp else 1.dp,
                                color = colorResource(if (isError) R.color.alert else R.color.stroke)
                            ), RoundedCornerShape(6.dp)
                        )
                        .pointerInput(Unit) {
                            // A tap opens a path and extends it to the same point, so a single tap
                            // leaves a mark. Keyed on Unit, this detector is not restarted on
                            // recomposition.
                            detectTapGestures(
                                onTap = {
                                    drawController.insertNewPath(it)
                                    drawController.updateLatestPath(it)
                                },
                            )
                        }
                        .pointerInput(Unit) {
                            // Each drag opens its own path and then extends only the latest one,
                            // so separate strokes stay separate.
                            detectDragGestures(
                                onDragStart = {
                                    drawController.insertNewPath(it)
                                },
                                onDrag = { change, _ ->
                                    drawController.updateLatestPath(change.position)
                                },
                            )
                        },
                )
            }
        },
    )
}
