/*
 * Provides Compose building blocks for meeting layouts: a fixed-size touch bar, status tips and
 * dialog text, a hosted camera preview, and a path builder for a pointer bubble. MeetingStatusTip
 * resolves the string and theme colours, then hands layout to the private BaseStatusTip.
 * MeetingCameraView creates its native preview view once, attaches render-status listeners that
 * turn state transitions into callbacks, and starts the camera. On later recompositions it pushes
 * only rotation or camera id changes. getPath is a DrawScope extension so its dp arguments convert
 * with the drawing density.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.common.render.RenderStatus
import us.zoom.component.businessline.meeting.render.view.ZmPreviewCameraView
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

/**
 * A small vertical bar with a rounded background.
 */
@Composable
fun VerticalTouchBar(
    modifier: Modifier = Modifier
) {
    // The colour is fixed rather than read from the Prism theme, so the bar looks the same in dark
    // and light themes.
    val barColor = Color(0xFF8E8E93)
    // The caller's modifier comes before the size and background, so any padding the caller adds
    // sits outside the drawn bar.
    Box(
        modifier = modifier
            .width(4.dp)
            .height(44.dp)
            .background(
                color = barColor,
                shape = RoundedCornerShape(10.dp)
            )
    )
}

/**
 * Wraps the bar in the default Prism flavour so the preview has theme locals available.
 */
@Composable
@PreviewWithDarkLight
fun PreviewVerticalTouchBar() {
    ZMPrismTheme(ZMPrismFlavor.Default) {
        VerticalTouchBar()
    }
}

/**
 * Small status tip used in meeting UI to show a concise message
 * from a string resource, with an icon before the text.
 */
@Composable
fun MeetingStatusTip(modifier: Modifier = Modifier, messageId: Int) {
    // stringResource fails for an id that isn't a string resource. Both colours come from
    // LocalZMPrismColors, so the tip follows whatever Prism theme encloses it.
    BaseStatusTip(
        modifier = modifier,
        message = stringResource(messageId),
        containerColor = LocalZMPrismColors.current.containerColor(),
        textColor = LocalZMPrismColors.current.textColor(),
        iconStart = { CircularProgress() }
    )
}

/**
 * No colour is passed, so Text falls back to its default style and LocalContentColor from the
 * surrounding theme.
 */
@Composable
fun ZmDialogMessageText(text: String) {
    Text(
        text = text,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp
    )
}

/**
 * Background is applied before padding, so the container colour also fills the 8dp inset around
 * the content.
 */
@Composable
private fun BaseStatusTip(
    modifier: Modifier = Modifier,
    message: String,
    containerColor: Color,
    textColor: Color,
    iconStart: (@Composable () -> Unit)? = null
) {
    // The text replaces its semantics with the message and announces changes assertively.
    Row(
        modifier = modifier.background(color = containerColor).padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and its 8dp spacer are added together, so a tip without an icon has no leading
        // gap.
        if (iconStart != null) {
            iconStart()
            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(
            text = message,
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = message
                liveRegion = LiveRegionMode.Assertive
            },
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}

@Composable
fun MeetingCameraView(
    modifier: Modifier,
    cameraId:String,
    displayRotation: Int,
    roundCornerRadius: Dp = 0.dp,
    enableAx: Boolean = false,
    onRenderHandleChanged: ((handle: Long) -> Unit)? = null,
    onAfterCameraRun: ((cameraId: String) -> Unit)? = null,
    onBeforeCameraStop: ((cameraId: String) -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val density = LocalDensity.current
    // The pixel radius and the callbacks below are only read inside the factory, which runs once
    // per view. Later changes to them don't reach an existing view; update only handles rotation
    // and camera id.
    val roundCornerRadiusPx = with(density) { roundCornerRadius.toPx() }
    val accText = stringResource(R.string.zm_title_video_preview_95788)
    // With enableAx, descendants are merged into one node labelled with the preview title string;
    // otherwise no semantics are added.
    val accModifier =
        if (enableAx) {
            Modifier.semantics(mergeDescendants = true) {
                this.contentDescription = accText
            }
        } else {
            Modifier
        }
    // The accessibility modifier is appended after the caller's modifier, and the local name
    // shadows the parameter for the rest of the function.
    val modifier = modifier.then(accModifier)

    Box(modifier = modifier) {
        // The factory builds and starts the view; update runs after creation and again when
        // displayRotation or cameraId change on recomposition.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                ZmPreviewCameraView(context).apply {
                    init(context, VideoRenderer.Type.CameraPreview, true, true)
                    setRoundRadius(roundCornerRadiusPx)
                    forceScaleToFit(false)
                    bindLifecycle(lifecycleOwner)
                    // Each callback gets its own status listener, and a listener is registered
                    // only when its callback is non-null.
                    onRenderHandleChanged?.let { callback ->
                        addOnRenderStatusChangedListener { _, newStatus ->
                            when (newStatus) {
                                // Reports a handle on both Running and Released, sending 0L when
                                // renderingUnit is null, so listeners can treat 0 as having no
                                // handle.
                                RenderStatus.Running, RenderStatus.Released -> callback(renderingUnit?.renderInfo ?: 0L)
                                else -> {}
                            }
                        }
                    }
                    onAfterCameraRun?.let { callback ->
                        addOnRenderStatusChangedListener { oldStatus, newStatus ->
                            when (newStatus) {
                                RenderStatus.Running -> {
                                    // Fires only on the Ready to Running transition, so a status
                                    // change that reaches Running from any other state doesn't
                                    // count as a camera run. A null camera id is passed as an
                                    // empty string.
                                    if (oldStatus == RenderStatus.Ready) callback(currentCameraId ?: "")
                                }
                                else -> {}
                            }
                        }
                    }
                    onBeforeCameraStop?.let { callback ->
                        addOnRenderStatusChangedListener { oldStatus, newStatus ->
                            when (oldStatus) {
                                RenderStatus.Running -> {
                                    // The mirror of the run callback: it fires only when Running
                                    // drops back to Ready, and a null camera id again becomes an
                                    // empty string.
                                    if (newStatus == RenderStatus.Ready)  callback(currentCameraId ?: "")
                                }
                                else -> {}
                            }
                        }
                    }
                    // Starting comes after every listener is registered, so the first status
                    // transitions already reach the callbacks.
                    this.startRunning(cameraId)
                }
            },
            update = { view ->
                if (view.currentDisplayRotation.let { it == null || displayRotation != it }) {
                    // Rotation is applied when the view has none yet or holds a different value,
                    // which avoids resetting it on every update.
                    view.setDisplayRotation(displayRotation)
                }
                if (cameraId != view.currentCameraId) {
                    // The camera is switched only when the requested id differs from the one the
                    // view reports as current.
                    view.switchCamera(cameraId)
                }
            }
        )
    }
}

/**
 * Builds one path holding a rounded body plus a triangular pointer on the chosen side. The body is
 * inset by the arrow height on that side, so the tip touches the edge of size. arrowOffset is the
 * fraction along the width (UP, DOWN) or height (LEFT, RIGHT) where the arrow centres. It isn't
 * clamped, so values near 0 or 1 can push the triangle onto a corner or outside size.
 */
fun DrawScope.getPath(
    size: Size,
    arrowOffset: Float = 0.5f,
    radius: Dp = 10.dp,
    arrowWidthDp: Dp = 20.dp,
    arrowHeightDp: Dp = 10.dp,
    arrowPosition: ArrowDirection = ArrowDirection.UP
): Path {
    // toPx uses the DrawScope density, so the same dp arguments give larger pixel values on denser
    // screens.
    val radiusPx = radius.toPx()
    val arrowWidthPx = arrowWidthDp.toPx()
    val arrowHeightPx = arrowHeightDp.toPx()

    val path = Path()
    val w = size.width
    val h = size.height

    when (arrowPosition) {
        ArrowDirection.UP -> {
            // Up arrow at the top
            val halfArrowWidth = arrowWidthPx / 2f
            // Example: w = 200px with arrowOffset 0.5 and a 40px arrow width gives center 100 and
            // left 80. The triangle base runs from 80 to 120 at y = arrowHeightPx, with its tip at
            // (100, 0).
            val center = w * arrowOffset
            val left = center - halfArrowWidth
            // Rounded body, then the arrow
            path.addRoundRect(
                RoundRect(
                    rect = Rect(0f, arrowHeightPx, w, h),
                    topLeft = CornerRadius(radiusPx, radiusPx),
                    topRight = CornerRadius(radiusPx, radiusPx),
                    bottomRight = CornerRadius(radiusPx, radiusPx),
                    bottomLeft = CornerRadius(radiusPx, radiusPx)
                )
            )
            path.moveTo(left, arrowHeightPx)
            path.lineTo(left + halfArrowWidth, 0f)
            path.lineTo(left + arrowWidthPx, arrowHeightPx)
            path.close()
        }
        ArrowDirection.DOWN -> {
            // Down arrow at the bottom
            val halfArrowWidth = arrowWidthPx / 2f
            val center = w * arrowOffset
            val left = center - halfArrowWidth
            // Rounded body, then the arrow
            path.addRoundRect(
                RoundRect(
                    rect = Rect(0f, 0f, w, h - arrowHeightPx),
                    topLeft = CornerRadius(radiusPx, radiusPx),
                    topRight = CornerRadius(radiusPx, radiusPx),
                    bottomRight = CornerRadius(radiusPx, radiusPx),
                    bottomLeft = CornerRadius(radiusPx, radiusPx)
                )
            )
            // The base lies on the body's bottom edge at h - arrowHeightPx, and the tip reaches
            // the full height h.
            path.moveTo(left, h - arrowHeightPx)
            path.lineTo(left + halfArrowWidth, h)
            path.lineTo(left + arrowWidthPx, h - arrowHeightPx)
            path.close()
        }
        ArrowDirection.LEFT -> {
            // Left arrow
            val halfArrowWidth = arrowWidthPx / 2f
            // For side arrows the offset is measured along the height. With h = 100px, offset 0.5
            // and a 40px arrow width, the base spans y 30 to 70.
            val center = h * arrowOffset
            val top = center - halfArrowWidth
            // Rounded body, then the arrow
            path.addRoundRect(
                RoundRect(
                    rect = Rect(arrowHeightPx, 0f, w, h),
                    topLeft = CornerRadius(radiusPx, radiusPx),
                    topRight = CornerRadius(radiusPx, radiusPx),
                    bottomRight = CornerRadius(radiusPx, radiusPx),
                    bottomLeft = CornerRadius(radiusPx, radiusPx)
                )
            )
            // The base lies on the body's left edge at x = arrowHeightPx, and the tip touches x =
            // 0.
            path.moveTo(arrowHeightPx, top)
            path.lineTo(0f, top + halfArrowWidth)
            path.lineTo(arrowHeightPx, top + arrowWidthPx)
            path.close()
        }
        ArrowDirection.RIGHT -> {
            // Right arrow
            val halfArrowWidth = arrowWidthPx / 2f
            val center = h * arrowOffset
            val top = center - halfArrowWidth
            // Rounded body, then the arrow
            path.addRoundRect(
                RoundRect(
                    rect = Rect(0f, 0f, w - arrowHeightPx, h),
                    topLeft = CornerRadius(radiusPx, radiusPx),
                    topRight = CornerRadius(radiusPx, radiusPx),
                    bottomRight = CornerRadius(radiusPx, radiusPx),
                    bottomLeft = CornerRadius(radiusPx, radiusPx)
                )
            )
            // The base lies on the body's right edge at w - arrowHeightPx, and the tip touches x =
            // w.
            path.moveTo(w - arrowHeightPx, top)
            path.lineTo(w, top + halfArrowWidth)
            path.lineTo(w - arrowHeightPx, top + arrowWidthPx)
            path.close()
        }
        else -> {}
    }

    path.close()
    return path
}



/**
 * Shows the tip with a connecting message inside the default Prism flavour.
 */
@Composable
@PreviewWithOrientationDarkLight
fun PreviewMeetingStatusTip() {
    ZMPrismTheme(ZMPrismFlavor.Default) {
        MeetingStatusTip(
            modifier = Modifier,
            messageId = R.string.zm_msg_connecting_786528
        )
    }
}
