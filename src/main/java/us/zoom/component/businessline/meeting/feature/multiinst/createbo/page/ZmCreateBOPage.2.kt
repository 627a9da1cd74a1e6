package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.videomeetings.R

/**
 * Compose page for breakout rooms, driven by ZmCreateBOPageController; this file holds the bottom
 * panel shown once the rooms are running.
 */
class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val composeStateHolder: PageHost,
) : ZmAbsComposePage() {

    companion object {
        private const val SETTINGS_BUTTON_SIZE_DP = 28
        private const val SETTINGS_BUTTON_TOP_PADDING_DP = 10
        private const val BROADCAST_INPUT_TOP_PADDING_DP = 10
        private const val POST_ACTION_BUTTON_HEIGHT_DP = 12
        private const val BROADCAST_PROGRESS_TEXT_SIZE_LG_SP = 13
        private const val BROADCAST_INPUT_START_SPACING_DP = 8
    }

    /**
     * Bottom panel once the rooms are running: the broadcast input while broadcasting,
     * otherwise the remaining time, the broadcast button and the close-rooms button.
     */
    @Composable
    private fun showStartedBottomPanel() {
        // Collection pauses while the lifecycle is below STARTED, so the panel shows the last
        // state it received until it resumes.
        val pageState = controller.pageState.collectAsStateWithLifecycle()
        val isBroadcastStarted = pageState.value.isBoStarted
        // While isBoStarted is true, only the broadcast input row is shown; the timer, broadcast
        // button and close button appear only when it is false.
        if (isBroadcastStarted) {
            val keyboardController = LocalSoftwareKeyboardController.current
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field shows only what the controller stores back through
                // setBroadcastMessage, so each edit must round-trip through pageState to appear.
                ZMTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(top = BROADCAST_INPUT_TOP_PADDING_DP.dp),
                    value = pageState.value.broadcastMessage,
                    onValueChange = { newMessage ->
                        controller.setBroadcastMessage(newMessage)
                    },
                    onClearClick = {
                        controller.setBroadcastMessage("")
                    },
                    placeholder = stringResource(id = R.string.zm_txt_bo_broadcast_hint_528638),
                    size = TextFieldSize.Small,
                    variation = TextFieldVariation.Outlined,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            controller.sendBroadcast()
                        }
                    ),
                )
                Spacer(modifier = Modifier.width(BROADCAST_INPUT_START_SPACING_DP.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_ax_cancel_broadcast_528638),
                    modifier = Modifier
                        .clickable {
                            // Toggles broadcast mode instead of sending, so this icon leaves input
                            // mode.
                            controller.toggleBroadcast()
                        }
                        .size(SETTINGS_BUTTON_SIZE_DP.dp)
                        .padding(top = SETTINGS_BUTTON_TOP_PADDING_DP.dp),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(BROADCAST_INPUT_START_SPACING_DP.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.zm_schedule_sending),
                    contentDescription = stringResource(id = R.string.zm_ax_send_broadcast_528638),
                    modifier = Modifier
                        .clickable {
                            controller.sendBroadcast()
                        }
                        .size(SETTINGS_BUTTON_SIZE_DP.dp)
                        .padding(top = SETTINGS_BUTTON_TOP_PADDING_DP.dp),
                    tint = Color.White
                )
            }
        } else {
            // formState below is the same State object, just under another name.
            val flowState = controller.moveToRoomPagingFlow().collectAsStateWithLifecycle()
            val formState = flowState
            // Held with remember inside this branch, so an open dialog is dropped whenever the
            // broadcast row replaces this panel.
            var showCloseRoomDialog by remember { mutableStateOf(false) }
            if (showCloseRoomDialog) {
                // The message names the number of seconds only when isCountdownAfterClosingFlag is
                // set.
                val dialogContent = if (formState.value.countdownAfterClosing) {
                    stringResource(
                        id = R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718,
                        formState.value.secondsForCountdown
                    )
                } else {
                    stringResource(id = R.string.zm_bo_btn_end_all_bo_dialog_msg_331718)
                }
                ZMAlertDialog(
                    modifier = Modifier
                        .padding(horizontal = 48.dp),
                    variation = ZMAlertDialogVariations.Default,
                    confirmText = stringResource(id = R.string.zm_bo_btn_close_all_bo_151447),
                    dismissText = stringResource(id = R.string.zm_btn_cancel),
                    onConfirmBtnClicked = {
                        controller.endAllBo()
                        showCloseRoomDialog = false
                    },
                    onDismissBtnClicked = {
                        showCloseRoomDialog = false
                    },
                    title = stringResource(id = R.string.zm_bo_close_dialog_title_331718),
                    text = dialogContent,
                )
            }

            // The timer block renders only when the timer is enabled and the controller reports a
            // positive number of seconds.
            if (formState.value.enableTimer && controller.closeCountdownSeconds() > 0) {
                // remember has no key, so the starting value is read once; later changes to
                // closeCountdownSeconds() are ignored while this block stays in composition.
                var countDownSeconds = remember { mutableStateOf(controller.closeCountdownSeconds()) }
                // Keyed on the current value, so each decrement cancels this effect and starts a
                // new one; the count still drops by one about every second.
                LaunchedEffect(countDownSeconds.value) {
                    while (countDownSeconds.value > 0) {
                        delay(1000)
                        countDownSeconds.value -= 1
                    }
                }
                // Reaching zero on the local count closes all rooms.
                if (countDownSeconds.value.toInt() == 0) {
                    controller.endAllBo()
                }
                // Shown in bold between the progress label and the remaining-time label, with a
                // space on each side.
                val displayText = CreateBoUtils.formatDuration(countDownSeconds.value)
                val textBuilder = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = LocalZMPrismColors.current.regularTextColor(),
                            fontSize = BROADCAST_PROGRESS_TEXT_SIZE_LG_SP.sp
                        )
                    ) {
                        append(stringResource(id = R.string.zm_txt_bo_progress_528638))
                    }
                    withStyle(
                        style = SpanStyle(
                            color = LocalZMPrismColors.current.emphasisTextColor(),
                            fontSize = BROADCAST_PROGRESS_TEXT_SIZE_LG_SP.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(" $displayText ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = LocalZMPrismColors.current.regularTextColor(),
                            fontSize = BROADCAST_PROGRESS_TEXT_SIZE_LG_SP.sp
                        )
                    ) {
                        append(stringResource(id = R.string.zm_txt_bo_remaining_528638))
                    }
                }
                // The Text's own Center alignment overrides the Box's TopStart, so the line is
                // centred.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = textBuilder,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                Spacer(Modifier.height(POST_ACTION_BUTTON_HEIGHT_DP.dp))
            }
            // The broadcast button appears only when isBroadcastEnabled is set; its spacer goes
            // with it, so no gap is left.
            if (pageState.value.isBroadcastEnabled) {
                ZMPrismButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSizes.Large,
                    variation = ZMBasicButtonVariations.Primary,
                    text = stringResource(id = R.string.zm_txt_bo_broadcast_528638),
                    onClick = {
                        controller.toggleBroadcast()
                    }
                )
                Spacer(Modifier.height(POST_ACTION_BUTTON_HEIGHT_DP.dp))
            }
            // Red is passed for both enabled and disabled colours, so the button looks the same in
            // either state.
            ZMPrismButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Tertiary,
                text = stringResource(id = R.string.zm_txt_close_room_528638),
                onClick = {
                    showCloseRoomDialog = true
                },
                backgroundColor = Color.White,
                customPalette = ButtonColors(
                    containerColor = colorResource(id = R.color.zm_v1_red_A300),
                    contentColor = colorResource(id = R.color.zm_v1_red_A300),
                    disabledContainerColor = colorResource(id = R.color.zm_v1_red_A300),
                    disabledContentColor = colorResource(id = R.color.zm_v1_red_A300)
                ),
            )
        }
    }

}
