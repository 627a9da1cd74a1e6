package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmBoOptionsItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.renderBoOptionsItem
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

/**
 * Page for the breakout room options. It keeps no state of its own: every switch and input value
 * comes from the controller's configs flow, and every click or edit goes back to the controller.
 */
class ZmCreateBOPage(private val controller: ZmCreateBOPageController) : ZmAbsComposePage() {

    companion object {
        /**
         * This is a plain Int converted with .dp at each use. It sets the horizontal padding of
         * the section headings only.
         */
        private const val HORIZONTAL_MARGIN = 24
    }
    
    // Options panel: a header row with close / done actions, then the scrollable breakout room option rows.
    @Composable
    private fun OptionsSettingsPanel() {
        // The outer column fills the space it is given and draws the rounded gray panel behind
        // both the header row and the options.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.zm_v1_gray_1800),
                    shape = RoundedCornerShape(6.dp)
                ),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Close button
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    modifier = Modifier.clickable {
                        // Close hides the panel through the controller. The page does not track
                        // whether the panel is visible.
                        controller.setOptionsPanelShown(false)
                    },
                    tint = Color.White
                )
    
                // Title
                Text(
                    text = stringResource(id = R.string.zm_txt_bo_options_528638),
                    modifier = Modifier
                        .weight(1f),
                    color = colorResource(id = R.color.zm_v1_white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
    
                // Done button
                val doneButtonDescription = stringResource(
                    id = R.string.zm_accessibility_button_99142,
                    stringResource(id = R.string.zm_btn_done)
                )
                Text(
                    text = stringResource(id = R.string.zm_btn_done),
                    modifier = Modifier
                        .clickable {
                            controller.setOptionsPanelShown(true)
                        }
                        .clearAndSetSemantics {
                            // The semantics are cleared and replaced so a screen reader announces
                            // only the formatted button description, not the raw text as well. The
                            // description is built in a val above the modifier because
                            // stringResource is composable and cannot be called inside this
                            // lambda.
                            this.contentDescription = doneButtonDescription
                        },
                    color = colorResource(id = R.color.zm_v1_white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
    
            Spacer(modifier = Modifier.height(12.dp))
    
            // Only this inner column scrolls, so the header row with close and done stays fixed
            // above the options. It repeats the outer background and corner shape so the scrolled
            // content matches the panel.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(
                        color = colorResource(id = R.color.zm_v1_gray_1800),
                        shape = RoundedCornerShape(6.dp)
                    ),
            ) {
                // 设置项
                val attendeeOrPanelistTitle = if (controller.isPanelistMode()) {
                    stringResource(id = R.string.zm_lab_bo_option_attendee_panelist_528638)
                } else {
                    stringResource(id = R.string.zm_lab_bo_option_participant_958204)
                }
                // Section headings use the theme text colour at half alpha, which sets them apart
                // from the option rows. The headings at 203 and 241 repeat this style and should
                // stay in step with it.
                Text(
                    text = attendeeOrPanelistTitle,
                    modifier = Modifier
                        .padding(horizontal = HORIZONTAL_MARGIN.dp),
                    color = LocalZMPrismColors.current.textColor.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
    
                Spacer(modifier = Modifier.height(12.dp))
    
                // The rows below take their switch and input values from this collected state, so
                // a change pushed by the controller recomposes them. Collection pauses while the
                // lifecycle is below STARTED.
                val createBoConfigs by controller.configsFlow().collectAsStateWithLifecycle()
    
                // isPanelistMode() is a plain call, not collected state. Every label choice on
                // this page reads it again on each recomposition.
                val panelistChooseText = if (controller.isPanelistMode()) {
                    stringResource(id = R.string.zm_lab_bo_panelist_choose_528638)
                } else {
                    stringResource(id = R.string.zm_lab_bo_participant_choose_958204)
                }
                // This row's switch shows createBoConfigs.panelistsChooseRoom. A tap only calls
                // the controller, so the switch changes only after the controller publishes a new
                // configs value.
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        text = panelistChooseText,
                        switchTurnOn = createBoConfigs.panelistsChooseRoom,
                        hasInput = false,
                        action = { controller.onPanelistsChooseClick() }
                    )
                )
    
                // 参会者分配只有在主客模式下才有
                if (controller.isPanelistMode()) {
                    renderBoOptionsItem(
                        ZmBoOptionsItem(
                            text = stringResource(id = R.string.zm_lab_bo_attendee_choose_528638),
                            switchTurnOn = createBoConfigs.attendeesChooseRoom,
                            hasInput = false,
                            action = { controller.onAttendeeChooseClick() }
                        )
                    )
                }
    
                val autoMoveAssignToRoomText = if (controller.isPanelistMode()) {
                    stringResource(id = R.string.zm_lab_bo_auto_move_panel_to_room_528638)
                } else {
                    stringResource(id = R.string.zm_lab_bo_auto_move_particpant_to_room_958204)
                }
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        text = autoMoveAssignToRoomText,
                        switchTurnOn = createBoConfigs.autoMoveToRoom,
                        hasInput = false,
                        action = { controller.onAutoMoveAssignToRoomClick() }
                    )
                )
    
                // Panelist mode and participant mode show different rows. The attendee-choose row
                // appears only in panelist mode, and the move-to-main-session row appears only
                // outside it. Any new mode-specific row must follow the same split.
                if (!controller.isPanelistMode()) {
                    renderBoOptionsItem(
                        ZmBoOptionsItem(
                            text = stringResource(id = R.string.zm_lab_bo_auto_move_panel_to_mainsession_958204),
                            switchTurnOn = createBoConfigs.autoMoveToMainSession,
                            hasInput = false,
                            action = { controller.onAutoMoveAssignToMainsessionClick() }
                        )
                    )
                }
    
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        text = stringResource(id = R.string.zm_lab_bo_can_return_to_main_528638),
                        switchTurnOn = createBoConfigs.backToMainAnyTime,
                        hasInput = false,
                        action = { controller.onBackToMainAnyTimeClick() }
                    )
                )
    
                Spacer(modifier = Modifier.height(12.dp))
                // 开 BO 容量
                Text(
                    text = stringResource(id = R.string.zm_lab_bo_option_bo_capacity_528638),
                    modifier = Modifier
                        .padding(horizontal = HORIZONTAL_MARGIN.dp),
                    color = LocalZMPrismColors.current.textColor.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
    
    
                // In the capacity row, inputText shows the text being typed and proxyText shows
                // roomCapacityValue converted to a string. Keystrokes go to onRoomCapacityInput,
                // while the row action goes to onRoomCapacitySubmit. Keep the two callbacks apart.
                Spacer(modifier = Modifier.height(12.dp))
                // This text is only the hint for the capacity input below. The row's own label
                // stays the same in both modes.
                val numPerRoomText = if (controller.isPanelistMode())
                    stringResource(id = R.string.zm_lab_bo_num_per_room_528638)
                else
                    stringResource(id = R.string.zm_lab_bo_num_per_room_958204)
                // 设置每组 BO 容量
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        text = stringResource(id = R.string.zm_lab_bo_set_room_capacity_528638),
                        switchTurnOn = createBoConfigs.roomCapacityOn,
                        hasInput = true,
                        hintText = numPerRoomText,
                        maxInputLength = 500,
                        inputText = createBoConfigs.roomCapacityInput,
                        proxyText = createBoConfigs.roomCapacityValue.toString(),
                        onInputChanges = {
                            controller.onRoomCapacityInput(it)
                        },
                        action = {
                            controller.onRoomCapacitySubmit()
                        }
                    )
                )
    
                Spacer(modifier = Modifier.height(12.dp))
    
                Text(
                    text = stringResource(id = R.string.zm_lab_bo_option_bo_closing_528638),
                    modifier = Modifier
                        .padding(horizontal = HORIZONTAL_MARGIN.dp),
                    color = LocalZMPrismColors.current.textColor.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
    
                // Both timer rows follow the same pattern as the capacity row, with a separate
                // in-progress input and stored value and separate input and click callbacks. They
                // use 10000 as their maxInputLength, where the capacity row uses 500.
                Spacer(modifier = Modifier.height(12.dp))
                // 开启 BO 定时
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        text = stringResource(id = R.string.zm_lab_bo_close_room_time_528638),
                        switchTurnOn = createBoConfigs.timerOn,
                        hasInput = true,
                        hintText = stringResource(id = R.string.zm_lab_bo_after_any_time_528638),
                        maxInputLength = 10000,
                        inputText = createBoConfigs.timerInput,
                        proxyText = createBoConfigs.timerValue.toString(),
                        onInputChanges = {
                            controller.onEnableTimerInput(it)
                        },
                        action = {
                            controller.onEnableTimerClick()
                        }
                    )
                )
    
                // 结束 BO 定时
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        text = stringResource(id = R.string.zm_lab_bo_countdown_time_528638),
                        switchTurnOn = createBoConfigs.countdownOn,
                        hasInput = true,
                        hintText = stringResource(id = R.string.zm_lab_bo_countdown_timer_time_528638),
                        maxInputLength = 10000,
                        inputText = createBoConfigs.countdownInput,
                        proxyText = createBoConfigs.countdownValue.toString(),
                        onInputChanges = {
                            controller.onCountdownAfterClosingInput(it)
                        },
                        action = {
                            controller.onCountdownAfterClosingClick()
                        }
                    )
                )
            }
        }
    }
    
}
