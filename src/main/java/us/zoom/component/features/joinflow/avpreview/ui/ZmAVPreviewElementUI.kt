/*
 * Builds the pre-join audio/video preview in Jetpack Compose, with every value and callback taken
 * from one AVPreviewUIState. VideoPreviewPanel is the entry point: it optionally wraps
 * VideoPreviewContent in a ThumbnailViewBox. VideoPreviewContent stacks a live camera view, a
 * lip-sync avatar view or the user picture, then caller content, a column of round menu buttons
 * and a bottom row of audio and video toggles. The camera and avatar views are Android views
 * hosted through AndroidView and report render status changes back through optional callbacks.
 * AVPreviewDialogContainer shows the permission and audio-choice dialogs separately from the
 * panel, driven by flags on the same state.
 */
package us.zoom.component.features.joinflow.avpreview.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.common.render.RenderStatus
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.widgets.dialog.ZMSingleSelectAlertDialog
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.uinova.compose.CircleButton
import us.zoom.uinova.compose.ZmIconToggleButton
import us.zoom.uinova.compose.zmPermissionUnableAccessDialog
import us.zoom.uinova.compose.ThumbnailViewBox

/**
 * Drop-down menu whose items each run onClickMenuJoinAudio and then onDismiss, so the menu closes
 * after an item is chosen.
 */
@Composable
private fun JoinAudioMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    onClickMenuJoinAudio: () -> Unit,
) {
    // The menu is at least 100dp wide but may grow to fit its items, and its background comes from
    // the current theme's menu color.
    ZMMenu(
        modifier = Modifier
            .wrapContentWidth()
            .defaultMinSize(minWidth = 100.dp)
            .background(LocalZMPrismColors.current.menuBackground),
        expanded = expanded,
        onDismissRequest = { onDismiss() }) {
        ZMMenuItem(
            text = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_join_audio_98431),
            onClick = {
                onClickMenuJoinAudio.invoke()
                onDismiss.invoke()
            },
            leadingIcon = {
                Image(
                    painter = painterResource(id = us.zoom.videomeetings.R.drawable.icon_volume_fill),
                    contentDescription = null
                )
            },
        )

        ZMMenuItem(
            text = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_join_audio_98431),
            onClick = {
                onClickMenuJoinAudio.invoke()
                onDismiss.invoke()
            },
            leadingIcon = {
                Image(
                    painter = painterResource(id = us.zoom.videomeetings.R.drawable.icon_volume_fill),
                    contentDescription = null
                )
            },
        )

        ZMMenuItem(
            text = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_join_audio_98431),
            onClick = {
                onClickMenuJoinAudio.invoke()
                onDismiss.invoke()
            },
            leadingIcon = {
                Image(
                    painter = painterResource(id = us.zoom.videomeetings.R.drawable.icon_volume_fill),
                    contentDescription = null
                )
            },
        )
    }
}

/**
 * Shows dialogs based on flags in the state; both checks are separate ifs, so the two dialogs can
 * be composed at the same time.
 */
@Composable
fun AVPreviewDialogContainer(
    avPreviewUIState: AVPreviewUIState
) {
    if (avPreviewUIState.showCameraPermissionUnableAccessDialog) {
        // Passes the Android camera permission name together with the state's confirm callback.
        zmPermissionUnableAccessDialog(
            "android.permission.CAMERA",
            onConfirm = avPreviewUIState.onCameraPermissionUnableAccessDialogConfirm
        )
    }

    if (avPreviewUIState.showAudioSelectDialog) {
        // The confirm button uses the cancel string, and a null confirm callback is replaced by a
        // no-op.
        ZMSingleSelectAlertDialog(
            confirmText = stringResource(id = us.zoom.videomeetings.R.string.zm_btn_cancel),
            onConfirmBtnClicked = avPreviewUIState.onAudioSelectDialogConfirm ?: {},
            items = avPreviewUIState.audioSelectItems.map { it.second },
            defaultSelectedIndex = avPreviewUIState.audioSelectItems.indexOfFirst {
                // The default index is the position of the pair whose first element equals the
                // current audio choice: for pairs (A, x) and (B, y) with choice B the index is 1,
                // and indexOfFirst gives -1 when no pair matches.
                it.first == avPreviewUIState.audioChoiceType
            },
            onListItemClicked = avPreviewUIState.onAudioSelectItems
        )
    }
}

/**
 * Design-time preview rendered in light and dark themes, using a default state, no-op callbacks
 * and empty content.
 */
@PreviewLightDark
@Composable
fun PreviewVideoPreviewPanel() {
    ZMPrismTheme(ZMPrismFlavor.Default) {
        VideoPreviewPanel(
            avPreviewUIState = AVPreviewUIState(),
            onAudioValueChange = {},
            onVideoValueChange = {}
        ) {

        }
    }
}

/**
 * Vertical stack of 32dp round buttons, each shown only when its state flag or check allows it.
 */
@Composable
private fun MenuContainer(modifier: Modifier, avPreviewUIState: AVPreviewUIState) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start) {
        // Translucent black background shared by all buttons in this column, remembered so the
        // same Color is reused across recompositions.
        val btnColor = remember {
            Color(0x99000000)
        }
        val btnTintColor = LocalZMPrismColors.current.iconOnOverlay
        if (avPreviewUIState.showJoinAudioBtn) {
            CircleButton(
                size = 32.dp,
                iconId = us.zoom.videomeetings.R.drawable.icon_volume_fill,
                nameId = us.zoom.videomeetings.R.string.zm_btn_join_audio_98431,
                background = btnColor,
                tint = btnTintColor,
                onClick = avPreviewUIState.onClickMenuJoinAudio
            )
        }
        if (avPreviewUIState.showVBBtn) {
            CircleButton(
                size = 32.dp,
                iconId = us.zoom.videomeetings.R.drawable.icon_virtual_bg,
                nameId = us.zoom.videomeetings.R.string.zm_title_setting_virtual_background_174032,
                background = btnColor,
                tint = btnTintColor,
                onClick = avPreviewUIState.onClickMenuChoseVB
            )
        }

        // The accessibility label falls back to the generic switch-camera string when the state
        // gives no id.
        if (avPreviewUIState.isCameraSwitchAvailable()) {
            CircleButton(
                size = 32.dp,
                iconId = us.zoom.videomeetings.R.drawable.icon_camera_switch,
                nameId = avPreviewUIState.cameraSwitchBtnAxTextId
                    ?: us.zoom.videomeetings.R.string.zm_mi_switch_camera,
                background = btnColor,
                tint = btnTintColor,
                onClick = avPreviewUIState.onClickMenuCameraSwitch
            )
        }
    }
}

/**
 * Hosts the camera render view and keeps its rotation and camera in step with the parameters.
 */
@Composable
private fun VideoPreviewCameraView(
    modifier: Modifier,
    cameraId: String,
    displayRotation: Int,
    roundCornerRadius: Dp = 16.dp,
    enableAx: Boolean = false,
    onRenderHandleChanged: ((Long) -> Unit)? = null,
    onAfterCameraRun: ((cameraId: String) -> Unit)? = null,
    onBeforeCameraStop: ((cameraId: String) -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val density = LocalDensity.current
    // Converts the corner radius to pixels for the Android view: 16.dp at a density of 2.0 gives
    // 32f.
    val roundCornerRadiusPx = with(density) { roundCornerRadius.toPx() }
    val accText = stringResource(id = us.zoom.videomeetings.R.string.zm_title_video_preview_95788)
    // With accessibility on, the descendants merge into one node carrying the preview title;
    // otherwise an empty Modifier adds nothing.
    val semaModifier = if (enableAx) {
        Modifier.semantics(mergeDescendants = true) {
            contentDescription = accText
        }
    } else {
        Modifier
    }

    Box(
        modifier = modifier.then(semaModifier),
        contentAlignment = Alignment.TopStart) {
        // The factory runs once, when the view is created, so the setup and listener registration
        // below happen only once; later changes to cameraId or rotation reach the view only
        // through the update block.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                ZmPreviewCameraRenderView(context).apply {
                    // The view is initialised before the radius, scaling and lifecycle are set,
                    // and rendering starts only after all listeners are attached, so no status
                    // change is missed.
                    init(context, VideoRenderer.Type.JoinPreview, true, true)
                    setRoundRadius(roundCornerRadiusPx)
                    forceScaleToFit(false)
                    bindLifecycle(lifecycleOwner)
                    // Reports the render handle when rendering starts or is released; when there
                    // is no rendering unit, 0L is reported.
                    if (onRenderHandleChanged != null) {
                        addOnRenderStatusChangedListener { _, currentStatus ->
                            if (currentStatus == RenderStatus.Running || currentStatus == RenderStatus.Released) {
                                onRenderHandleChanged.invoke(renderingUnit?.renderInfo ?: 0L)
                            }
                        }
                    }

                    // Fires only on the Ready to Running step, passing the current camera id or an
                    // empty string when there is none.
                    if (onAfterCameraRun != null) {
                        addOnRenderStatusChangedListener { prevStatus, currentStatus ->
                            if (prevStatus == RenderStatus.Ready && currentStatus == RenderStatus.Running) {
                                onAfterCameraRun.invoke(currentCameraId ?: "")
                            }
                        }
                    }

                    // Fires only on the Running to Ready step, before the camera stops; each
                    // callback has its own listener, and all of them see every status change.
                    if (onBeforeCameraStop != null) {
                        addOnRenderStatusChangedListener { prevStatus, currentStatus ->
                            if (prevStatus == RenderStatus.Running && currentStatus == RenderStatus.Ready) {
                                onBeforeCameraStop.invoke(currentCameraId ?: "")
                            }
                        }
                    }
                    // Starts with the camera id that was current when the view was created; the
                    // update block handles later changes.
                    startRunning(cameraId)
                }
            },
            update = { view ->
                if (view.currentDisplayRotation != displayRotation) {
                    // The update block runs on recomposition, so rotation and camera are compared
                    // first, and the view is only called when a value actually differs.
                    view.setDisplayRotation(displayRotation)
                }
                if (cameraId != view.currentCameraId) {
                    // Switches the running camera instead of recreating the view when the state
                    // selects a different camera id.
                    view.switchCamera(cameraId)
                }
            }
        )
    }
}

/**
 * Same hosting pattern as the camera view, but for the lip-sync avatar renderer; its update block
 * does nothing, so nothing after creation is pushed to the view.
 */
@Composable
private fun VideoPreviewLipsyncAvatarView(
    modifier: Modifier,
    roundCornerRadius: Dp = 0.dp,
    enableAx: Boolean = false,
    onRenderHandleChanged: ((Long) -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val density = LocalDensity.current
    val roundCornerRadiusPx = with(density) { roundCornerRadius.toPx() }
    val accText = stringResource(id = us.zoom.videomeetings.R.string.zm_title_video_preview_95788)
    val semaModifier = if (enableAx) {
        Modifier.semantics(mergeDescendants = true) {
            contentDescription = accText
        }
    } else {
        Modifier
    }

    Box(
        modifier = modifier.then(semaModifier),
        contentAlignment = Alignment.TopStart) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                ZmPreviewLipsyncAvatarView(context).apply {
                    // Uses the lip-sync preview renderer type, and startRunning below takes no
                    // camera id.
                    init(context, VideoRenderer.Type.JoinPreviewLipsync, true, true)
                    setRoundRadius(roundCornerRadiusPx)
                    forceScaleToFit(false)
                    bindLifecycle(lifecycleOwner)
                    if (onRenderHandleChanged != null) {
                        addOnRenderStatusChangedListener { _, currentStatus ->
                            if (currentStatus == RenderStatus.Running || currentStatus == RenderStatus.Released) {
                                onRenderHandleChanged.invoke(renderingUnit?.renderInfo ?: 0L)
                            }
                        }
                    }
                    startRunning()
                }
            },
            update = { view ->
            }
        )
    }
}

/**
 * Box children are drawn in order, so caller content sits above the video, avatar or picture, and
 * the menu and toggle row sit above the content.
 */
@Composable
private fun VideoPreviewContent(
    modifier: Modifier = Modifier,
    bgColor: Color,
    avPreviewUIState: AVPreviewUIState,
    onAudioValueChange: (Boolean) -> Unit,
    onVideoValueChange: (Boolean) -> Unit,
    content: @Composable (BoxScope.() -> Unit)? = null
) {
    val cornerRadius = 16.dp
    // The caller's modifier is applied after the clip and background, so anything it adds sits
    // inside the 16dp rounded, filled area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(cornerRadius))
            .background(bgColor)
            .then(modifier)
    ) {
        // The camera is shown only when video is on and camera permission is granted.
        if (avPreviewUIState.isVideoOn && avPreviewUIState.hasCameraPermission) {
            VideoPreviewCameraView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                cameraId = avPreviewUIState.cameraId,
                displayRotation = avPreviewUIState.rotation,
                roundCornerRadius = cornerRadius,
                enableAx = false,
                onRenderHandleChanged = avPreviewUIState.onRenderHandleChanged,
            )
        }

        // The avatar and picture cases are separate ifs rather than an else chain, so which one
        // appears depends only on the state's predicates.
        if (avPreviewUIState.isVideoOffWithAvatar()) {
            VideoPreviewLipsyncAvatarView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                roundCornerRadius = cornerRadius,
            )
        }

        // Falls back to an 80dp user picture loaded by Coil, cropped to fill its square.
        if (avPreviewUIState.isVideoOffAndNoAvatar()) {
            AsyncImage(
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.Center),
                model = avPreviewUIState.userPic,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }

        // Content runs in this Box's scope, so the caller can use align and other BoxScope
        // modifiers.
        content?.invoke(this)

        // The menu column is anchored to the top-right corner with a 10dp inset.
        if (avPreviewUIState.showMenu) {
            MenuContainer(
                modifier = Modifier
                    .padding(end = 10.dp, top = 10.dp)
                    .align(Alignment.TopEnd),
                avPreviewUIState = avPreviewUIState,
            )
        }

        Row(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.spacedBy(
                16.dp,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Thumbnail mode uses 40dp buttons and the full panel uses 48dp.
            val iconBtnSize = if (avPreviewUIState.showInThumbnail) 40.dp else 48.dp

            // When audio is disabled, the button gets the theme's disabled icon tint; otherwise it
            // gets Color.Unspecified. Both the value-change callback and the state's onClick are
            // passed in.
            ZmIconToggleButton(
                icon = avPreviewUIState.audioIcon,
                nameId = avPreviewUIState.getAudioDescription(),
                size = iconBtnSize,
                isChecked = avPreviewUIState.isAudioOn,
                background = Color(0x99000000),
                tint = if (avPreviewUIState.audioEnable) Color.Unspecified else LocalZMPrismColors.current.iconDisabled,
                enabled = avPreviewUIState.audioEnable,
                onValueChange = onAudioValueChange,
                onClick = avPreviewUIState.onAudioDisableClick
            )

            // The video label switches between the on and off status strings based on isVideoOn.
            ZmIconToggleButton(
                icon = avPreviewUIState.videoIcon,
                nameId = if (avPreviewUIState.isVideoOn) {
                    us.zoom.videomeetings.R.string.zm_description_plist_status_video_on
                } else {
                    us.zoom.videomeetings.R.string.zm_description_plist_status_video_off
                },
                size = iconBtnSize,
                isChecked = avPreviewUIState.isVideoOn,
                background = Color(0x99000000),
                tint = if (avPreviewUIState.videoEnable) Color.Unspecified else LocalZMPrismColors.current.iconDisabled,
                enabled = avPreviewUIState.videoEnable,
                onValueChange = onVideoValueChange,
                onClick = avPreviewUIState.onVideoDisableClick
            )
        }
    }
}

/**
 * Public entry point; bgColor defaults to the theme's video preview background.
 */
@Composable
fun VideoPreviewPanel(
    supportThumbnail: Boolean = false,
    modifier: Modifier = Modifier,
    bgColor: Color = LocalZMPrismColors.current.videoPreviewBackground,
    avPreviewUIState: AVPreviewUIState,
    onAudioValueChange: (Boolean) -> Unit,
    onVideoValueChange: (Boolean) -> Unit,
    content: @Composable (BoxScope.() -> Unit)? = null
) {
    // In thumbnail mode the content is wrapped in ThumbnailViewBox and fillMaxSize is placed
    // before the caller's modifier.
    if (avPreviewUIState.showInThumbnail) {
        ThumbnailViewBox {
            VideoPreviewContent(
                Modifier.fillMaxSize().then(modifier),
                bgColor,
                avPreviewUIState, onAudioValueChange, onVideoValueChange, content)
        }
    } else {
        // Outside thumbnail mode the caller's modifier is passed through unchanged.
        VideoPreviewContent(modifier, bgColor, avPreviewUIState, onAudioValueChange, onVideoValueChange, content)
    }
}
