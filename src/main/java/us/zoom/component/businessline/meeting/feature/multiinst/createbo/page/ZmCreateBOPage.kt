/*
 * Renders the breakout room page in Jetpack Compose as a thin view over ZmCreateBOPageController.
 * The page keeps almost no state of its own: it collects the controller's flows and paging data
 * and sends every tap, toggle and text change back to a controller method. MainView reads the
 * integer status from createBoStatusFlow and combines it with controller flags such as
 * needToBeBuild, isEditing and isAssignPanelShown to pick at most one panel: the create form, the
 * options editor, the recreate form, the assign or move lists, the pre-open room list, or the
 * started room list with its bottom controls. Remembered local state is limited to two
 * confirmation dialogs, the room chosen for deletion and two second-by-second countdowns. Two
 * file-level LazyListScope helpers build the paged move-to and unassigned-user rows and reach the
 * controller through getController.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.videomeetings.R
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
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.prism.compose.widgets.textfield.TextFieldSize
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.UnAssignRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.paging.compose.collectAsLazyPagingItems
import kotlin.text.take
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmBoOptionsItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.renderBoOptionsItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoreOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.moreOptionBottomSheet
import us.zoom.core.helper.Logger2
import androidx.compose.foundation.lazy.rememberLazyListState
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.PreCreateRadioPanel
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.AssignToRoomUserRow
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.RenderMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.RoomUserRow
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip

/**
 * The page receives its controller, host and optional parent and hands all three to
 * ZmAbsComposePage. Every composable below reads its data from this controller and sends its
 * actions back to it, so the controller is the single place where the page's state changes.
 */
class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val host: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage){

    /**
     * Public accessor for the private controller. The file-level LazyListScope helpers are not
     * members of the page, so they need it to wire row callbacks such as onMoveToRoomSelectChanged
     * and onClickReAssign.
     */
    fun getController() = controller

    companion object {
        private const val TAG = "ZmCreateBOPage"
    
        /**
         * Sizes for the broadcast row icons. Each icon gets a 28 dp square, and the 10 dp top
         * padding applied after the size sits inside that square. The drawn glyph therefore gets
         * an area 18 dp tall, while the tap area stays the full 28 dp.
         */
        private const val SETTINGS_BUTTON_SIZE_DP = 28
        private const val SETTINGS_BUTTON_TOP_PADDING_DP = 10
        private const val BROADCAST_INPUT_TOP_PADDING_DP = 10
        /**
         * Used as the height of the spacers after the timer text and after the broadcast button in
         * the started bottom panel.
         */
        private const val POST_ACTION_BUTTON_HEIGHT_DP = 12
        private const val BROADCAST_PROGRESS_TEXT_SIZE_LG_SP = 13
        private const val BROADCAST_INPUT_START_SPACING_DP = 8
    
        /**
         * Entry point that draws the started layout. instId is passed on unchanged as
         * BoStartedPanel's boStatus, so its value decides which row composable RoomListPanel uses.
         * It also decides whether StartedBottomPanel shows the stopping banner (value 3) or the
         * broadcast and close controls (any other value).
         */
        @Composable
         fun showPage(page: ZmCreateBOPage, instId: Int) = page.BoStartedPanel(instId)

        /**
         * Entry point that draws the pre-open layout. instId becomes PreOpenPanel's boStatus,
         * which feeds RoomListPanel's row choice and the add-room check in the more-option sheet.
         * That check also requires stopped rooms when the value is 2.
         */
        @Composable
        fun showPanel(page: ZmCreateBOPage, instId: Int) = page.PreOpenPanel(instId)

        /**
         * Public wrappers that return the current value of a state holder through the private
         * accessors below. A read made inside a composable is tracked by Compose as usual; a read
         * outside composition is just a snapshot of the current value.
         */
        fun getRoomLabelItem(state: MutableState<ZmRoomLabelItem?>) = readRoomLabelItem(state)

        fun getRemainingTime(state: MutableState<Long>) = readLong(state)

        fun getCloseCountdownState(state: MutableState<Long>) = readLong(state)

        fun getRoomDetails(state: State<UnAssignRoomLabelItem?>) = stateValue(state)

        fun getPanelState(state: State<CreateBoConfigs?>) = readFormSelection(state)
    
        /**
         * Horizontal padding, in dp, for the three section headings in the options panel.
         */
        private const val HORIZONTAL_MARGIN = 24
    
        // Accessors for values held in delegated compose states
        private fun readLong(state: MutableState<Long>): Long {
            return state.value
        }

        private fun readRoomLabelItem(state: MutableState<ZmRoomLabelItem?>): ZmRoomLabelItem? = state.value

        private fun stateValue(state: State<UnAssignRoomLabelItem?>): UnAssignRoomLabelItem? = state.value

        private fun readFormSelection(state: State<CreateBoConfigs?>): CreateBoConfigs? = state.value

        private fun readRoomState(state: State<UnAssignRoomLabelItem>): UnAssignRoomLabelItem = state.value

        private fun readCreateBoState(state: State<Int>): Int {
            return state.value
        }

        private fun writeLong(state: MutableState<Long>, value: Long) {
            state.value = value
        }

        private fun readConfigs(state: State<CreateBoConfigs>): CreateBoConfigs {
            return state.value
        }

        private fun writeBoolean(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        private fun currentConfigs(state: State<CreateBoConfigs>): CreateBoConfigs {
            return state.value
        }

        private fun latestConfigs(state: State<CreateBoConfigs>): CreateBoConfigs {
            return state.value
        }
    
    
        /**
         * Alpha values for the check mark in MoveMainSession. At 0 the image stays in the layout,
         * so the row's text keeps the same width whether or not the main session is selected.
         */
        private const val ALPHA_SHOW = 1.0f
        private const val ALPHA_HIDE = 0.0f
    
    }

    // Text describing how many users each room gets for the current room and user counts.
    @Composable
    private fun getPerRoomStr(): String {
        // A room count text that is empty or not a number falls back to 1 room, so a cleared input
        // still produces a tip. The user count comes from preCreateUserCount and is converted with
        // toInt.
        val totalBOCount = controller.getRoomCountText().toIntOrNull() ?: 1
        val totalCount = controller.preCreateUserCount().toInt()
        // With exactly one user the text depends only on the room count. One room gets the
        // one-per-room string; any other count gets the zero-or-one string.
        return if (totalCount == 1) {
            if (totalBOCount == 1) stringResource(R.string.zm_txt_create_bo_one_user_count_per_room_528638) else stringResource(R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
        } else {
            // Integer division gives the floor of users per room, and the remainder is how many
            // rooms get one extra user. Example: 10 users in 3 rooms gives 3 and 1, which reaches
            // the last branch and shows 3 and 4. 6 users in 3 rooms gives 2 and 0 and shows the
            // fixed count 2. 2 users in 5 rooms gives 0 and 2 and shows the zero-or-one string.
            val maxBO = totalCount / totalBOCount
            val remainder = totalCount % totalBOCount
            when {
                // This branch is tested before maxBO == 0. So 0 users in 3 rooms (0 and 0) lands
                // here and shows the count string with 0, not the zero-or-one string. An even
                // split of exactly one per room, such as 4 users in 4 rooms, shows the singular
                // string.
                remainder == 0 -> {
                    if (maxBO == 1) {
                        stringResource(R.string.zm_txt_create_bo_one_user_count_per_room_528638)

                    } else {
                        stringResource(
                            R.string.zm_txt_create_bo_users_count_per_room_528638,
                            maxBO)
                    }
                }

                // Only reached with a non-zero remainder: there are fewer users than rooms, so
                // each room gets either none or one.
                maxBO == 0 -> {
                     stringResource(
                        R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
                }

                else -> {
                    // Uneven split with at least one user per room: rooms hold either maxBO or
                    // maxBO + 1 users, and both numbers are formatted into the string.
                    stringResource(
                        R.string.zm_txt_create_bo_0_users_count_per_room_528638,
                        maxBO,
                        maxBO.plus(1)
                    )
                }
            }
        }
    }

    /**
     * Bottom panel once the rooms are running: the broadcast input while broadcasting,
     * otherwise the remaining time, the broadcast button and the close-rooms button.
     */
    @Composable
    private fun showStartedBottomPanel() {
        // Broadcast status is collected with lifecycle awareness. Its showBroadCast flag switches
        // the whole panel between the message input row and the stack of timer, broadcast button
        // and close button.
        val pageState = controller.getBroadCastStatus().collectAsStateWithLifecycle()
        val isBroadcastStarted = pageState.value.showBroadCast
        if (isBroadcastStarted) {
            // Captured during composition because the Done action below runs outside composition.
            // It can be null, hence the safe call when hiding the keyboard.
            val keyboardController = LocalSoftwareKeyboardController.current
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field is controlled. It always shows broadCastValue from the collected
                // status, and each edit or clear only calls the controller. Typed text therefore
                // appears once the controller emits a new status. Pressing Done hides the keyboard
                // and then runs the same send call as the send icon.
                ZMTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(top = BROADCAST_INPUT_TOP_PADDING_DP.dp),
                    value = pageState.value.broadCastValue,
                    onValueChange = { newMessage ->
                        controller.onBroadcastMessageChange(newMessage)
                    },
                    onClearClick = {
                        controller.onBroadcastMessageChange("")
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
                            controller.onClickSendBroadcast()
                        }
                    ),
                )
                Spacer(modifier = Modifier.width(BROADCAST_INPUT_START_SPACING_DP.dp))
                // Closes the input row through onToggleBroadcastPanel, the same toggle the
                // broadcast button uses to open it. Because the modifiers run clickable, then
                // size, then padding, the whole 28 dp square is tappable even though the glyph is
                // pushed down 10 dp.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_ax_cancel_broadcast_528638),
                    modifier = Modifier
                        .clickable {
                            controller.onToggleBroadcastPanel()
                        }
                        .size(SETTINGS_BUTTON_SIZE_DP.dp)
                        .padding(top = SETTINGS_BUTTON_TOP_PADDING_DP.dp),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(BROADCAST_INPUT_START_SPACING_DP.dp))
                // The send icon sends the message without hiding the keyboard. Only the keyboard
                // Done action hides it before sending.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.zm_schedule_sending),
                    contentDescription = stringResource(id = R.string.zm_ax_send_broadcast_528638),
                    modifier = Modifier
                        .clickable {
                            controller.onClickSendBroadcast()
                        }
                        .size(SETTINGS_BUTTON_SIZE_DP.dp)
                        .padding(top = SETTINGS_BUTTON_TOP_PADDING_DP.dp),
                    tint = Color.White
                )
            }
        } else {
            // Configs supply countdownAfterClosing and secondsForCountdown for the close dialog,
            // and enableTimer for the timer row. These are the values the options panel edits.
            val flowState = controller.getConfigsState().collectAsStateWithLifecycle()
            val formState = flowState
            // This state is remembered only inside the non-broadcast branch. Opening the broadcast
            // input removes the branch from composition, so on return the flag starts again at
            // false and any open dialog is gone.
            var showCloseRoomDialog by remember { mutableStateOf(false) }
            if (showCloseRoomDialog) {
                // When countdownAfterClosing is on, the message is formatted with
                // secondsForCountdown, so a value of 60 appears in the text. Otherwise a fixed
                // message without a number is used.
                val dialogContent = if (formState.value.countdownAfterClosing) {
                    stringResource(
                        id = R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718,
                        formState.value.secondsForCountdown
                    )
                } else {
                    stringResource(id = R.string.zm_bo_btn_end_all_bo_dialog_msg_331718)
                }
                // Confirm stops the rooms through onClickStop and then hides the dialog. Dismiss
                // only hides it. The dialog is drawn above the rest of this branch whenever the
                // flag is true.
                ZMAlertDialog(
                    modifier = Modifier
                        .padding(horizontal = 48.dp),
                    variation = ZMAlertDialogVariations.Default,
                    confirmText = stringResource(id = R.string.zm_bo_btn_close_all_bo_151447),
                    dismissText = stringResource(id = R.string.zm_btn_cancel),
                    onConfirmBtnClicked = {
                        controller.onClickStop()
                        showCloseRoomDialog = false
                    },
                    onDismissBtnClicked = {
                        showCloseRoomDialog = false
                    },
                    title = stringResource(id = R.string.zm_bo_close_dialog_title_331718),
                    text = dialogContent,
                )
            }

            // The timer row appears only when the timer option is on and the controller reports a
            // positive number of seconds. The starting value is read once into remembered state.
            // While this branch stays composed, later values from closeCountdownSeconds do not
            // restart the countdown shown here.
            if (formState.value.enableTimer && controller.closeCountdownSeconds() > 0) {
                var countDownSeconds = remember { mutableStateOf(controller.closeCountdownSeconds()) }
                // The effect is keyed on the current value, so each decrement cancels the running
                // coroutine and launches a new one. Every new run waits a fresh second before its
                // next decrement, and at 0 the loop exits at once. Example: starting at 3, the
                // text shows 3, 2, 1 and then 0, each about a second apart.
                LaunchedEffect(countDownSeconds.value) {
                    while (countDownSeconds.value > 0) {
                        delay(1000)
                        countDownSeconds.value -= 1
                    }
                }
                // When the local countdown reaches 0, a Unit-keyed effect calls onClickStop once.
                // It does not fire again on later recompositions at 0, only if this branch leaves
                // composition and comes back.
                if (countDownSeconds.value.toInt() == 0) {
                    LaunchedEffect(Unit) {
                        controller.onClickStop()
                    }
                }
                // The remaining seconds are formatted by CreateBoUtils.formatDuration. The result
                // is placed, bold, emphasised and padded with spaces, between two regular-colour
                // strings in a single annotated text.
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
                // The Box aligns content to TopStart, but the Text aligns itself to Center, so the
                // progress line is centred across the full width.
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
            // The broadcast button appears only when the status flow allows broadcasting. Tapping
            // it switches the panel to the input row through onToggleBroadcastPanel.
            if (pageState.value.canBroadCastMessage) {
                ZMPrismButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSizes.Large,
                    variation = ZMBasicButtonVariations.Primary,
                    text = stringResource(id = R.string.zm_txt_bo_broadcast_528638),
                    onClick = {
                        controller.onToggleBroadcastPanel()
                    }
                )
                Spacer(Modifier.height(POST_ACTION_BUTTON_HEIGHT_DP.dp))
            }
            // The close button only opens the confirmation dialog; stopping happens in the
            // dialog's confirm action. All four ButtonColors slots use the same red, so a disabled
            // state would not look any different.
            ZMPrismButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Tertiary,
                text = stringResource(id = R.string.zm_txt_close_room_528638),
                onClick = {
                    showCloseRoomDialog = true
                },
                backgroundColor = Color.White,
                colors = ButtonColors(
                    containerColor = colorResource(id = R.color.zm_v1_red_A300),
                    contentColor = colorResource(id = R.color.zm_v1_red_A300),
                    disabledContainerColor = colorResource(id = R.color.zm_v1_red_A300),
                    disabledContentColor = colorResource(id = R.color.zm_v1_red_A300)
                ),
            )
        }
    }

    
    // Counts the stopping countdown down by one about every second until it reaches zero.
    private suspend fun showStoppingBottomPanelCountdown(countdown: MutableState<Long>) {
        // Decrements once per second until the value reaches 0 or the coroutine is cancelled.
        // delay is cancellable, so when the calling effect restarts, the old loop stops while it
        // waits and never decrements twice for one tick.
        while (countdown.value > 0) {
            delay(1000)
            countdown.value -= 1
        }
    }

    /**
     * Yellow warning strip shown while the status is 3. It has its own countdown, separate from
     * the timer row of the started panel.
     */
    @Composable
    private fun showStoppingBottomPanel() {
        // The starting seconds are read from remainingCloseSeconds once, when the strip first
        // enters composition.
        val countdown = remember { mutableStateOf(controller.remainingCloseSeconds()) }
        val value = readLong(countdown)
        // Keyed on the value read above. Each decrement triggers a recomposition, which cancels
        // the running loop and starts a new one from the new value.
        LaunchedEffect(value) {
            showStoppingBottomPanelCountdown(countdown)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(colorResource(R.color.zm_v1_yellow_650)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    // The warning icon is decorative. A null description and cleared semantics
                    // keep it out of accessibility, so only the text below is read.
                    Image(
                        painter = painterResource(id = R.drawable.zm_ic_warning),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clearAndSetSemantics {

                            },
                        contentScale = ContentScale.Crop
                    )
                    // While seconds remain, the tip is formatted with the count, for example 5. At
                    // 0 it switches to the text without a number.
                    Text(
                        text = if (readLong(countdown) > 0) {
                            stringResource(id = R.string.zm_txt_bo_room_close_tip_528638, readLong(countdown))
                        } else {
                            stringResource(id = R.string.zm_txt_bo_room_closed_soon_tip_528638)
                        },
                        modifier = Modifier.padding(horizontal = 32.dp)
                    )
                }

            }
        }

    }

    /**
     * Create form: the room count input on top, the conference-specific radio questions in the
     * middle, and the tip and create button at the bottom.
     */
    @Composable
    private fun PreCreatePanel() {
        // Pre-create configs are collected here and passed down as a plain value. The child radio
        // forms recompose whenever the flow emits new configs.
        val roomLabeState = controller.getPreCreateState().collectAsStateWithLifecycle()
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .background(colorResource(id = R.color.zm_v1_gray_1800)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            preCreateTopContent()
            // Webinars get the multi-question form. It is weighted to take the height left between
            // the count input and the bottom button, and it scrolls inside that height. Meetings
            // get a single radio group with no weight.
            if (ConfTypeUtils.isWebinarConf()) {
                WBPreCreateCenterContent(modifier = Modifier
                    .weight(1F)
                    .fillMaxWidth(), readConfigs(roomLabeState))
            } else {
                MBPreCreateContent(readConfigs(roomLabeState))
            }
            PreCreateBottomContent()
        }
    }



    /**
     * Heading and numeric room count input for the create form.
     */
    @Composable
    private fun preCreateTopContent() {
        val keyboardController = LocalSoftwareKeyboardController.current
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.zm_txt_create_bo_num_528638),
                color = LocalZMPrismColors.current.t2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            )
            // The description embeds the current room count text. clearAndSetSemantics replaces
            // the field's own semantics with this one label, so screen readers hear the count
            // inside a single phrase.
            val inputContentDescription = stringResource(
                R.string.zm_accessbility_new_bo_input_edit_914017,
                controller.getRoomCountText()
            )
            // The value is read from getRoomCountText on each composition, and edits and clear
            // both go through onPreCreateRoomCountChange. The visual state is Focused while the
            // text is empty and Hovered otherwise. The number keyboard's Done key only hides the
            // keyboard and does not submit anything.
            ZMTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clearAndSetSemantics {
                        contentDescription = inputContentDescription
                    },
                value = controller.getRoomCountText(),
                onValueChange = {
                    controller.onPreCreateRoomCountChange(it)
                },
                onClearClick = {
                    controller.onPreCreateRoomCountChange("")
                },
                size = TextFieldSize.Large,
                variation = TextFieldVariation.Outlined,
                state = if (controller.getRoomCountText().isEmpty()) TextFieldState.Focused else TextFieldState.Hovered,
                placeholder = null,
                maxLines = 1,
                minLines = 1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }


    /**
     * Recreate screen: a header with a close icon, then the create form reused unchanged. While
     * the controller reports an assigned state, this screen replaces the pre-open list.
     */
    @Composable
    private fun recreatePanel() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.zm_v1_gray_1800),
                    shape = RoundedCornerShape(6.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    modifier = Modifier.clickable {
                        controller.onClickCancelRecreate()
                    },
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    tint = Color.White
                )
                // The title's semantics are cleared, so in the header only the close icon, which
                // calls onClickCancelRecreate, is announced.
                Text(
                    text = stringResource(id = R.string.zm_txt_bo_recreate_528638),
                    modifier = Modifier
                        .weight(1f)
                        .clearAndSetSemantics {},
                    color = colorResource(id = R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            PreCreatePanel()
        }
    }

    /**
     * Bottom row of the pre-open list. The open button fills the width left after the 12 dp gap
     * and the 48 dp more-options button.
     */
    @Composable
    fun preOpenBottomPanel() {
        // Open calls onClickStart. More options calls onClickMoreOption; PreOpenPanel then checks
        // isMorePanelShown to decide whether to draw this row or the option sheet.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Open room button
            ZMPrismButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = stringResource(R.string.zm_txt_open_room_528638),
                onClick = {
                    controller.onClickStart()
                }
            )

            Spacer(modifier = Modifier.width(12.dp))

            // More options button
            IconButton(
                onClick = {
                    controller.onClickMoreOption()
                },
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.zm_v1_gray_1400),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .size(48.dp)
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_grid_more),
                    contentDescription = stringResource(R.string.zm_msg_more_option_212576),
                    tint = colorResource(R.color.zm_v1_white),
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }

    /**
     * Move screen for one user: a header naming the user, the paged list of target rooms, and a
     * move button.
     */
    @Composable
    private fun moveToRoomPanel() {
        // uiState supplies the name of the user being moved for the header. The paging flow
        // supplies the candidate rooms for the list.
        val uiState = controller.getReAssignRoomUserItem().collectAsStateWithLifecycle()
        val lazyPagingUsers = controller.getMoveToRoomPagingData().collectAsLazyPagingItems()
        
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(R.color.zm_v1_gray_1800),
                    shape = RoundedCornerShape(6.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header with close button and title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Close button
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                    contentDescription = stringResource(R.string.zm_btn_close),
                    modifier = Modifier.clickable { controller.onClickMoveToRoomDone(false) },
                    tint = Color.White
                )

                // Title with the user name, cut to 25 characters
                val truncatedUserName = uiState.value.userName
                // Example: a 30-character name shows its first 25 characters followed by the three
                // dots, while a name of exactly 25 characters is shown whole.
                val displayUserName = if (truncatedUserName.length > 25) {
                    "${truncatedUserName.take(25)}..."
                } else {
                    truncatedUserName
                }
                
                Text(
                    text = stringResource(R.string.zm_txt_reassign_to_room_528638, displayUserName),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.zm_v1_white),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier.weight(1f)
                )
            }

            // The weight makes the list take the height between the header and the button, so the
            // move button stays on screen however many rooms are loaded.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .animateContentSize()
                    .padding(horizontal = 24.dp)
            ) {
                // this@ZmCreateBOPage passes the page itself, because inside the LazyColumn block
                // the receiver is the list scope.
                moveToRoomPanelContent(lazyPagingUsers, this@ZmCreateBOPage)
            }

            // The move button below is enabled only while the controller reports a selected room.
            // The button and the header close icon both end through onClickMoveToRoomDone, with
            // true and false.
            Spacer(modifier = Modifier.height(12.dp))

            // Move button
            ZMPrismButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                enabled = controller.hasSelectedRoom(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = stringResource(R.string.zm_txt_move_528638),
                onClick = {
                    controller.onClickMoveToRoomDone(true)
                }
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }


    
    // Options panel: a header row with close / done actions, then the scrollable breakout room option rows.
    @Composable
    private fun OptionsSettingsPanel() {
        // Full-height options editor. The header row stays fixed and the option rows scroll below
        // it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.zm_v1_gray_1800),
                    shape = RoundedCornerShape(6.dp)
                ),
        ) {
            // Close and Done both leave editing through onClickEditDone: false from the close icon
            // and true from the Done text.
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
                        controller.onClickEditDone(false)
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
                // Done is a clickable Text, not a button. Its accessible label is therefore set by
                // hand to the button-style description built just above.
                Text(
                    text = stringResource(id = R.string.zm_btn_done),
                    modifier = Modifier
                        .clickable {
                            controller.onClickEditDone(true)
                        }
                        .clearAndSetSemantics {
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
    
            // The inner column scrolls on its own, so the header stays in place while the rows
            // move.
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
                val attendeeOrPanelistTitle = if (ConfTypeUtils.isWebinarConf()) {
                    stringResource(id = R.string.zm_lab_bo_option_attendee_panelist_528638)
                } else {
                    stringResource(id = R.string.zm_lab_bo_option_participant_958204)
                }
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
    
                // The configs are read by delegation. Each switch shows a field of the latest
                // emitted value and changes it only through a controller call, so a row flips when
                // the controller emits new configs.
                val createBoConfigs by controller.getPreCreateState().collectAsStateWithLifecycle()
    
                // isWebinarConf() is a plain call, not collected state. Every label choice on
                // this page reads it again on each recomposition.
                val panelistChooseText = if (ConfTypeUtils.isWebinarConf()) {
                    stringResource(id = R.string.zm_lab_bo_panelist_choose_528638)
                } else {
                    stringResource(id = R.string.zm_lab_bo_participant_choose_958204)
                }
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        optionTitle = panelistChooseText,
                        isChecked = createBoConfigs.allowPanelistChooseRoom,
                        hasInputOption = false,
                        onSwitcherClicked = { controller.onToggleAllowPanelistChooseRoom() }
                    )
                )
    
                // 参会者分配只有在主客模式下才有
                if (ConfTypeUtils.isWebinarConf()) {
                    renderBoOptionsItem(
                        ZmBoOptionsItem(
                            optionTitle = stringResource(id = R.string.zm_lab_bo_attendee_choose_528638),
                            isChecked = createBoConfigs.allowAttendeeChooseRoom,
                            hasInputOption = false,
                            onSwitcherClicked = { controller.onToggleAllowAttendeeChooseRoom() }
                        )
                    )
                }
    
                val autoMoveAssignToRoomText = if (ConfTypeUtils.isWebinarConf()) {
                    stringResource(id = R.string.zm_lab_bo_auto_move_panel_to_room_528638)
                } else {
                    stringResource(id = R.string.zm_lab_bo_auto_move_particpant_to_room_958204)
                }
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        optionTitle = autoMoveAssignToRoomText,
                        isChecked = createBoConfigs.autoMoveAssignedPanelistIntoBO,
                        hasInputOption = false,
                        onSwitcherClicked = { controller.onAutoMoveAssignToRoomClick() }
                    )
                )
    
                // The row for moving joined users into the main session appears only for meetings,
                // the opposite condition of the attendee row above.
                if (!ConfTypeUtils.isWebinarConf()) {
                    renderBoOptionsItem(
                        ZmBoOptionsItem(
                            optionTitle = stringResource(id = R.string.zm_lab_bo_auto_move_panel_to_mainsession_958204),
                            isChecked = createBoConfigs.autoMoveJoinedIntoMainSession,
                            hasInputOption = false,
                            onSwitcherClicked = { controller.onToggleAutoMoveJoinedIntoMainSession() }
                        )
                    )
                }
    
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        optionTitle = stringResource(id = R.string.zm_lab_bo_can_return_to_main_528638),
                        isChecked = createBoConfigs.allowReturnMainSessionAtAnyTime,
                        hasInputOption = false,
                        onSwitcherClicked = { controller.onBackToMainAnyTimeClick() }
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
    
    
                Spacer(modifier = Modifier.height(12.dp))
                // The capacity row pairs the limit switch with a numeric input, and passes 500 as
                // maxInput. The input shows inputUserConfigMaxRoomUserLimits, the title shows
                // userConfigMaxRoomUserLimits as text, and edits go to onRoomUserLimitChange.
                val numPerRoomText = if (ConfTypeUtils.isWebinarConf())
                    stringResource(id = R.string.zm_lab_bo_num_per_room_528638)
                else
                    stringResource(id = R.string.zm_lab_bo_num_per_room_958204)
                // 设置每组 BO 容量
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        optionTitle = stringResource(id = R.string.zm_lab_bo_set_room_capacity_528638),
                        isChecked = createBoConfigs.enableUserConfigMaxRoomUserLimits,
                        hasInputOption = true,
                        hintInput = numPerRoomText,
                        maxInput = 500,
                        inputValue = createBoConfigs.inputUserConfigMaxRoomUserLimits,
                        inputOptionTitle = createBoConfigs.userConfigMaxRoomUserLimits.toString(),
                        onInputChanged = {
                            controller.onRoomUserLimitChange(it)
                        },
                        onSwitcherClicked = {
                            controller.onToggleUserConfigMaxRoomUserLimits()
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
    
                // Both closing rows pass 10000 as maxInput. The timer row edits minutesForTimer
                // through onTimerMinutesChange, and the countdown row edits secondsForCountdown
                // through onCountdownSecondsChange. enableTimer, countdownAfterClosing and
                // secondsForCountdown set here are the values the started bottom panel reads for
                // its timer row and close dialog.
                Spacer(modifier = Modifier.height(12.dp))
                // 开启 BO 定时
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        optionTitle = stringResource(id = R.string.zm_lab_bo_close_room_time_528638),
                        isChecked = createBoConfigs.enableTimer,
                        hasInputOption = true,
                        hintInput = stringResource(id = R.string.zm_lab_bo_after_any_time_528638),
                        maxInput = 10000,
                        inputValue = createBoConfigs.inputMinutesForTimer,
                        inputOptionTitle = createBoConfigs.minutesForTimer.toString(),
                        onInputChanged = {
                            controller.onTimerMinutesChange(it)
                        },
                        onSwitcherClicked = {
                            controller.onToggleEnableTimer()
                        }
                    )
                )
    
                // 结束 BO 定时
                renderBoOptionsItem(
                    ZmBoOptionsItem(
                        optionTitle = stringResource(id = R.string.zm_lab_bo_countdown_time_528638),
                        isChecked = createBoConfigs.countdownAfterClosing,
                        hasInputOption = true,
                        hintInput = stringResource(id = R.string.zm_lab_bo_countdown_timer_time_528638),
                        maxInput = 10000,
                        inputValue = createBoConfigs.inputSecondsForCountdown,
                        inputOptionTitle = createBoConfigs.secondsForCountdown.toString(),
                        onInputChanged = {
                            controller.onCountdownSecondsChange(it)
                        },
                        onSwitcherClicked = {
                            controller.onToggleCountdownAfterClosing()
                        }
                    )
                )
            }
        }
    }
    


    /**
     * Bottom of the create form: an optional per-room tip above the create button.
     */
    @Composable
    private fun PreCreateBottomContent() {
        // The tip appears only when isEnableCreateBo is true. Only then is getPerRoomStr computed
        // from the current count text.
        val tipVisible = controller.isEnableCreateBo()
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (tipVisible) {
                Text(
                    text = getPerRoomStr(),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalZMPrismColors.current.h2(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            val createButtonText = stringResource(id = R.string.zm_txt_create_bo_528638)
            // The create button takes no enabled argument, so it always accepts taps and calls
            // onClickCreate.
            ZMPrismButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = createButtonText,
                onClick = { controller.onClickCreate() },
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Picks the single panel for the current status and controller flags.
     */
    @Composable
    private fun MainView() {
        // The status flow decides the panel family. 0 returns before anything is drawn, 1 selects
        // the pre-open family, and 2 and 3 select the started family. Any other value leaves an
        // empty full-size Box.
        val mainPageType by controller.createBoStatusFlow.collectAsStateWithLifecycle()
        if (mainPageType == 0) {
            return
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // needToBeBuild is checked first and overrides the status, so the create form is shown
            // even when the status is 1, 2 or 3.
            if (controller.needToBeBuild()) {
                PreCreatePanel()

            } else {
                // PreOpen / BoStarted
                if (mainPageType == 1) {
                    // The order matters. Editing wins over recreation, recreation over the assign
                    // list, and the assign list over the move list. The room list is shown only
                    // when none of these applies.
                    if (controller.isEditing()) {
                        OptionsSettingsPanel()
                    } else if (controller.isBoAssignedState()) {
                        recreatePanel()
                    } else if (controller.isAssignPanelShown()) {
                        assignToRoomPanel()
                    } else if (controller.isNeedMoveToPanel()) {
                        moveToRoomPanel()
                    } else {
                        PreOpenPanel(mainPageType)
                    }
                } else if (mainPageType == 2 || mainPageType == 3) {
                    // The started family has no editor or recreate screen. The assign and move
                    // lists still take priority over the room list.
                    if (controller.isAssignPanelShown()) {
                        assignToRoomPanel()
                    } else if (controller.isNeedMoveToPanel()) {
                        moveToRoomPanel()
                    } else {
                        BoStartedPanel(mainPageType)
                    }
                }
            }
        }
    }

    @Composable
    override fun MainPage() {
        // The base page content is composed first, then this page's view.
        super.MainPage()

        MainView()
    }


    /**
     * Room list with the pre-open bottom panel, or the more-option sheet while it is shown.
     */
    @Composable
    private fun PreOpenPanel(boStatus: Int) {

        // A tap on any area without its own click handler reaches this one, which lets the
        // controller hide the more-option sheet.
        Column(
            modifier = Modifier
                .clickable { controller.checkAndHideMorePanelView() }
                .fillMaxSize()
                .background(
                    colorResource(
                        id = R.color.zm_v1_gray_1800
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // The room list takes the remaining height, so the bottom row or the sheet sits below
            // it.
            RoomListPanel(Modifier.weight(1f).fillMaxWidth(), boStatus)

            if (!controller.isMorePanelShown()) {
                Spacer(modifier = Modifier.height(24.dp))
                preOpenBottomPanel()
                Spacer(modifier = Modifier.height(24.dp))
            } else {

                // Adding a room is allowed when the status is not 2 or some rooms are stopped, and
                // the room count is under 200. Example: status 1 with 199 rooms allows it and 200
                // does not; status 2 with no stopped rooms never allows it. The result is passed
                // as canAddRoom.
                val enableCancelBo =
                    (boStatus != 2 || controller.isHasStoppedRooms())
                            && controller.getRoomCount() < 200L
                // Each sheet callback forwards to the controller. Options calls onClickMoreOption,
                // the same call as the more-options button. Recreate and cancel are also logged.
                moreOptionBottomSheet(
                    ZmMoreOptionItem(
                        onClickRecreate = {
                            Logger2.log("onClickRecreate", "onClickRecreate")
                            controller.onClickRecreate()
                        },
                        onClickOptions = {
                            controller.onClickMoreOption()
                        },
                        onClickAddRoom = {
                            controller.onClickAddRoom()
                        },
                        onClickCancel = {
                            Logger2.log("onClickCancel", "onClickCancel")
                            controller.onClickCancel()
                        },
                        canAddRoom = enableCancelBo
                    )
                )
            }
        }
    }


    /**
     * Room list with the bottom panel of a started session.
     */
    @Composable
    private fun BoStartedPanel(boStatus: Int) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(
                        id = R.color.zm_v1_gray_1800
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The shared room list takes the free height, and StartedBottomPanel picks the strip
            // or the controls below it.
            RoomListPanel(Modifier.weight(1f).fillMaxWidth(), boStatus)
            StartedBottomPanel(boStatus)
        }
    }




    /**
     * Shared room list for both layouts. boStatus values 0, 1 and 2 each pick a row composable;
     * other values match no branch and draw no rows.
     */
    @Composable
    private fun RoomListPanel(modifier: Modifier = Modifier, boStatus: Int) {
        // The unassigned label state is collected here and passed into each status-0 row. The log
        // call runs on every recomposition of this list.
        val readState = controller.getUnAssignRoomLabelItem().collectAsStateWithLifecycle()
        Logger2.log("ZmCreateBOPage", ",PreOpenPanel unAssignedUserLabelFlow="+readState.value)
        val lazyPagingItems = controller.getRoomLabelPagingData().collectAsLazyPagingItems()
        // Dialog visibility and the room chosen for deletion are local to this list. A default
        // ZmRoomLabelItem serves as the empty choice and is restored after confirm or dismiss.
        val showDeleteRoomDialog = remember { mutableStateOf(false) }
        val deleteRoomItem = remember { mutableStateOf(ZmRoomLabelItem()) }
        if(showDeleteRoomDialog.value) {
            // For template-named rooms the title is formatted from the item index; other rooms use
            // roomName directly.
            val roomName = if (deleteRoomItem.value.isTemplateName) {
                stringResource(id = R.string.zm_txt_template_room_name_528638, deleteRoomItem.value.index)
            } else {
                deleteRoomItem.value.roomName
            }
            // Confirm removes the room by its roomId through onClickRemove. Both buttons then
            // close the dialog and reset the chosen item.
            ZMAlertDialog(
                modifier = Modifier
                    .padding(horizontal = 48.dp),
                variation = ZMAlertDialogVariations.Default,
                confirmText = stringResource(id = R.string.zm_btn_ok),
                dismissText = stringResource(id = R.string.zm_btn_no),
                onConfirmBtnClicked = {
                    controller.onClickRemove(deleteRoomItem.value.roomId)
                    showDeleteRoomDialog.value = false
                    deleteRoomItem.value = ZmRoomLabelItem()
                },
                onDismissBtnClicked = {
                    showDeleteRoomDialog.value = false
                    deleteRoomItem.value = ZmRoomLabelItem()
                },
                title = stringResource(id = R.string.zm_title_delete_contact_150672, roomName),
            )
        }

        // Remembered so the scroll position survives recompositions while paged items reload.
        val listState = rememberLazyListState()
        // Collected for the status-2 rows, which need the state of the user being moved.
        val moveToRoomState = controller.getReAssignRoomUserItem().collectAsStateWithLifecycle()
        // In status 2 rooms can only be deleted when the controller allows it
        val showDeleteIcon = boStatus != 2 || controller.canEditWhileStart()
        LazyColumn(
            modifier = modifier
                .padding(horizontal = 24.dp),
            state = listState,
        ){
            // Local row status values. With page status 0, only items whose own boStatus equals
            // unassignStatus are drawn; the rest render nothing.
            val unassignStatus = 0
            val preUnassignStatus = 2
            // Reading an index from the paging items also tells Paging which position is in view,
            // which drives loading of further pages. Null placeholders draw nothing.
            items(lazyPagingItems.itemCount){ index ->
                val item = lazyPagingItems[index]
                item?.let {
                    if(boStatus == 0 ){
                        if(item.boStatus == unassignStatus) {
                            // In the assign callback, a room id equal to the old room id means a
                            // fresh assignment, and different ids mean a move. Example: (u, r2,
                            // r2) calls assignUserToRoom, and (u, r2, r1) calls
                            // reassignUserToRoom. showBottomDivider is true only when the list
                            // holds more than one item.
                            InChatRoomLabelItem(
                                roomLabelItem = it,
                                unAssignedUser = readState.value,
                                preCreateState = controller.getPreCreateState(),
                                onAssignUserToRoom = { userId, roomId,  oldRoomId ->
                                    if(roomId == oldRoomId){
                                        controller.assignUserToRoom(userId, roomId)
                                    } else {
                                        controller.reassignUserToRoom(userId, roomId, oldRoomId)
                                    }
                                },
                                onRemoveUserFromRoom = { userId, roomId ->
                                    controller.removeUserFromRoom(userId, roomId)
                                },
                                onMoveAllToRoom = {roomId ->
                                    controller.moveAllToRoom(roomId)
                                },
                                showBottomDivider = lazyPagingItems.itemCount > 1
                            )
                        }
                    }
                    else if(boStatus == 1){
                        // Join calls an optional launcher on the controller. When the launcher is
                        // null nothing is launched, but the log line still runs. The trailing
                        // lambda opens the delete dialog for that room.
                        OnGoingRoomLabelItem(it,
                            showDeleteIcon = showDeleteIcon,
                        onJoinClick = {roomId->
                            controller.launchJoinBOAction?.invoke(roomId)
                            Logger2.log("ZmCreateBOPage", "Join room: $roomId")
                        }){ roomId, roomName ->
                            showDeleteRoomDialog.value = true
                            // The stored item carries the current item count as its index. The
                            // dialog title uses that index when the item is template-named.
                            deleteRoomItem.value = ZmRoomLabelItem(roomId = roomId, roomName = roomName, index = lazyPagingItems.itemCount.toLong())
                        }
                    } else if(boStatus == preUnassignStatus){
                        // Status-2 rows receive the collected move-to state and forward moves to
                        // moveUserToRoom as user, target room and source room. The trailing lambda
                        // opens the same delete dialog as the status-1 rows.
                        UnAssignRoomLabelItem(
                            roomLabelItem = it,
                            unAssignedUser = moveToRoomState.value,
                            moveUserToRoom = {userId, roomId, fromRoomId->
                                controller.moveUserToRoom(userId, roomId, fromRoomId)
                            }
                        ){roomId, roomName ->
                            showDeleteRoomDialog.value = true
                            deleteRoomItem.value = ZmRoomLabelItem(roomId = roomId, roomName = roomName, index = lazyPagingItems.itemCount.toLong())
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun StartedBottomPanel(boStatus: Int){
        // Status 3 swaps the padded broadcast and close controls for the full-width stopping
        // strip. The 12 dp spacer above is shared by both.
        Spacer(modifier = Modifier.height(12.dp))
        if(boStatus == 3) {
            showStoppingBottomPanel()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                showStartedBottomPanel()
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }


    /**
     * Foldable header for the unassigned room, with its paged user list below when unfolded.
     * boStatus is only passed on to the rows.
     */
    @Composable
    fun unAssignedRoomLabel(boStatus: Int) {
        val modifier = Modifier
            .heightIn(min = 48.dp)
            .fillMaxWidth()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Collected inside the column, so the header and the unfolded list read the same state
            // value.
            val state = controller.getUnAssignRoomLabelItem().collectAsStateWithLifecycle()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Word for the fold state: unFold true picks the expand string and false the
                // collapse string. The same choice drives the icon's description below.
                val state1 = stringResource(
                    if (readRoomState(state).unFold)
                        R.string.zm_ax_expand_list_528638
                    else
                        R.string.zm_ax_collapse_list_528638
                )
                // Singular string for exactly one user; the plural string for every other count,
                // including 0.
                val userCount = if (readRoomState(state).userCount.toInt() == 1) {
                    stringResource(id = R.string.zm_ax_room_user_count_528638, readRoomState(state).userCount)
                } else {
                    stringResource(id = R.string.zm_ax_room_users_count_528638, readRoomState(state).userCount)
                }
                // Accessibility text: room title, user count and fold state read as one label
                val resId1 = stringResource(
                    id = R.string.zm_ptt_accessibility_drop_list_570522,
                    readRoomState(state).roomName + ", " + userCount + ", " + state1
                )
                // The header row carries the combined label and toggles folding through
                // onClickUnAssignedFold. The page reads unFold only from the collected state,
                // never from a local flag.
                Row(
                    modifier = Modifier
                        .clearAndSetSemantics { contentDescription = resId1 }
                        .clickable(
                            onClick = {
                                Logger2.log("unAssignedRoomLabel", ",onClickFold")
                                controller.onClickUnAssignedFold()
                            }
                        )
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            if (readRoomState(state).unFold)
                                R.drawable.ic_unfold_room
                            else
                                R.drawable.ic_fold_room
                        ),
                        contentDescription = stringResource(
                            if (readRoomState(state).unFold)
                                R.string.zm_ax_expand_list_528638
                            else
                                R.string.zm_ax_collapse_list_528638
                        ),
                        tint = Color.White
                    )
                    Text(
                        text = readRoomState(state).roomName,
                        modifier = Modifier,
                        color = LocalZMPrismColors.current.l2(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Count badge with a 16 dp minimum size, so a single digit still forms a small
                    // rounded box with a border and a red fill.
                    Box(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                            .border(
                                BorderStroke(1.dp, LocalZMPrismColors.current.l2()),
                                RoundedCornerShape(6.dp)
                            )
                            .background(
                                colorResource(R.color.zm_v1_red_A120),
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = readRoomState(state).userCount.toString(),
                            modifier = Modifier.defaultMinSize(minWidth = 16.dp),
                            color = LocalZMPrismColors.current.l2(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // Paged users are collected only while the list is unfolded. The list's height is
            // capped at the screen height in dp, which gives the nested lazy list a finite
            // maximum.
            if (readRoomState(state).unFold) {
                val screenHeight: Dp = LocalConfiguration.current.screenHeightDp.dp
                val items = controller.getUnAssignRoomUserPagingData().collectAsLazyPagingItems()
                LazyColumn(
                    modifier = Modifier
                        .heightIn(max = screenHeight)
                        .animateContentSize(),
                ) {
                    // boStatus goes to the row builder, which hides each row's move-to button when
                    // it is 3.
                    unAssignedRoomItems(items, boStatus, this@ZmCreateBOPage)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    /**
     * Assign screen: choose users from the unassigned list for the room named in the header.
     */
    @Composable
    private fun assignToRoomPanel() {
        // The header names the target room through CreateBoUtils.getRoomLabelText applied to the
        // collected room item.
        val headerRoomLabel = controller.getReAssignRoomItem().collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(id = R.color.zm_v1_gray_1800),
                    RoundedCornerShape(6.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    tint = Color.White,
                    modifier = Modifier
                        .clickable(
                            onClick = { controller.onClickAssignToRoomDone(false) }
                        )
                )
                Text(
                    text = stringResource(
                        id = R.string.zm_txt_move_to_room_528638,
                        CreateBoUtils.getRoomLabelText(headerRoomLabel.value)
                    ),
                    fontSize = 18.sp,
                    color = colorResource(R.color.zm_v1_white),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier
                        .weight(1f)
                )
            }
            // Candidate users come from the same unassigned-user paging flow as the unfolded
            // unassigned list.
            val listItem = controller.getUnAssignRoomUserPagingData().collectAsLazyPagingItems()

            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .animateContentSize()
                    .padding(horizontal = 24.dp)
            ) {
                items(listItem.itemCount) { index ->
                    val item = listItem[index]
                    item?.let { attendeeLabelItem ->
                        // The row shows the item's isAssignSelected flag; a tap toggles the user in the
                        // controller's selection.
                        AssignToRoomUserRow(
                            attendeeLabelItem.copy(
                                onSelectChanged = { controller.onRoomUserSelectChanged(attendeeLabelItem) }
                            )
                        )
                    }
                }
            }

            // The assign button below stays disabled until the controller has a selected user. The
            // button and the header close icon both end through onClickAssignToRoomDone, with true
            // and false.
            Spacer(
                modifier = Modifier.height(12.dp)
            )

            // Render button
            ZMPrismButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                enabled = controller.hasSelectedUsers(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = stringResource(id = R.string.zm_txt_assign_528638),
                onClick = { controller.onClickAssignToRoomDone(true) },
            )

            Spacer(
                modifier = Modifier.height(12.dp)
            )
        }
    }

    /**
     * Webinar create form with up to three radio groups built from the configs. Each click goes to
     * a controller change method, and the new selection comes back through the configs.
     */
    @Composable
    private fun WBPreCreateCenterContent(modifier: Modifier = Modifier, boConfigs: CreateBoConfigs) {
        val includeAttendee =
            stringResource(id = R.string.zm_txt_create_bo_include_528638)

        val createBOAttendee =
            stringResource(id = R.string.zm_txt_create_bo_include_attendee_528638)

        val createBOPanellist =
            stringResource(id = R.string.zm_txt_create_bo_panelist_only_528638)
        // Including attendees maps to the first radio and excluding them to the second. The log
        // line records this choice on every composition.
        val mWbRadioIndex17 = if(boConfigs.containAttendee) ZmPreCreateRadioEnum.FIRST else ZmPreCreateRadioEnum.SECOND
        Logger2.log(TAG, ",WBPreCreateCenterContent pIndex==" + mWbRadioIndex17)
        val includeItem =
            ZmPreCreateOptionItem(includeAttendee,mWbRadioIndex17,createBOAttendee,createBOPanellist,
                onClick = {controller.onPreCreateIncludeAttendeeChange(it)})

        val createBOPanelistAssignment =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_528638)
        val createBOPanelistAssignmentAuto =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638)
        val createBOPanelistAssignmentManually =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_manually_528638)
        val createBOPanelistAssignmentChoose =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_choose_528638)

        // Map the panelist mode to the selected radio option
        val mWbRadioIndex2 = when (boConfigs.panelistMode) {
            // Mode 2 is shown by one of two radios: THIRD when panelists may choose their room,
            // SECOND otherwise. Example: mode 2 with allowPanelistChooseRoom true selects the
            // third option; mode 1, 0 or any other value selects the first.
            1 -> ZmPreCreateRadioEnum.FIRST
            2 -> {
                if(boConfigs.allowPanelistChooseRoom)
                    ZmPreCreateRadioEnum.THIRD
                else
                    ZmPreCreateRadioEnum.SECOND
            }
            else -> ZmPreCreateRadioEnum.FIRST
        }
        // Three-option group. The click value is passed to onPreCreatePanelistModeChange.
        val assignParticipantsItem =
            ZmPreCreateOptionItem(createBOPanelistAssignment,mWbRadioIndex2,createBOPanelistAssignmentAuto,
                createBOPanelistAssignmentManually, createBOPanelistAssignmentChoose,
                hasThreeRadio  = true,
                onClick = {
                    controller.onPreCreatePanelistModeChange(it)
                })

        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PreCreateRadioPanel(includeItem)
            Spacer(modifier = Modifier.height(24.dp))
            PreCreateRadioPanel(assignParticipantsItem)
            Spacer(modifier = Modifier.height(24.dp))
            // The attendee assignment question appears only while attendees are included.
            // attendeeMode 1 selects the first option, and any other value selects the second.
            if (boConfigs.containAttendee) {
                val attendeeAssignmentChoose =
                    stringResource(id = R.string.zm_txt_create_bo_attendee_Assignment_528638)
                val attendeeAssignmentChooseAuto =
                    stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638)
                val attendeeAssignmentChooseChoose =
                    stringResource(id = R.string.zm_txt_create_bo_attendee_Assignment_choose_528638)
                val attendeeMode = boConfigs.attendeeMode
                val assignAttendeeItem = ZmPreCreateOptionItem(attendeeAssignmentChoose,
                    if (attendeeMode == 1) ZmPreCreateRadioEnum.FIRST else ZmPreCreateRadioEnum.SECOND,
                    attendeeAssignmentChooseAuto, attendeeAssignmentChooseChoose,
                    onClick = {controller.onPreCreateAttendeeModeChange(it)})
                PreCreateRadioPanel(assignAttendeeItem)
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * Meeting create form: one three-option group for how participants are assigned.
     */
    @Composable
    private fun MBPreCreateContent(boConfigs: CreateBoConfigs) {
        val panelistAssignmentChoose =
            stringResource(id = R.string.zm_txt_create_meeting_bo_Assignment_958204)
        val panelistAssignmentChooseAuto =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_auto_528638)
        val panelistAssignmentChooseChoose =
            stringResource(id = R.string.zm_txt_create_bo_Assignment_manually_528638)
        val panelistAssignmentChooseChoose2 = stringResource(id = R.string.zm_txt_create_meeting_bo_Assignment_choose_958204)
        val panelistMode = boConfigs.panelistMode
        // Uses the same mode-to-radio mapping as the webinar panelist group: mode 2 picks THIRD or
        // SECOND by allowPanelistChooseRoom, and any other mode picks FIRST. Clicks go to
        // onPreCreatePanelistModeChange.
        val assignPanelItem =
            ZmPreCreateOptionItem(
                panelistAssignmentChoose,
                 when (panelistMode) {
                    1 -> ZmPreCreateRadioEnum.FIRST
                    2 ->
                    {
                        if(boConfigs.allowPanelistChooseRoom)
                            ZmPreCreateRadioEnum.THIRD
                        else
                            ZmPreCreateRadioEnum.SECOND
                    }
                    else -> ZmPreCreateRadioEnum.FIRST
                },
                panelistAssignmentChooseAuto,
                panelistAssignmentChooseChoose,
                panelistAssignmentChooseChoose2,
                hasThreeRadio = true,
                onClick = {controller.onPreCreatePanelistModeChange(it)}
            )

        PreCreateRadioPanel(assignPanelItem)
        Spacer(modifier = Modifier.height(24.dp))
    }



    /**
     * Selectable row for the main session as a move target.
     */
    @Composable
    private fun MoveMainSession() {
        // Tapping the row selects the main session through the controller. The background is
        // applied after clip, so the highlight gets the 6 dp rounded corners.
        // isMainSessionSelected is read on each composition to choose the highlight.
        val modifiers = Modifier
            .clickable {
                controller.onSelectMainSession()
            }
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(6.dp)).run {
                // The row is highlighted while the main session is the selected target
                val bg =
                    if (controller.isMainSessionSelected()) LocalZMPrismColors.current.selectedBackground()
                    else Color.Transparent
                background(
                    bg
                )
            }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifiers
        ) {
            Text(
                text = stringResource(R.string.zm_txt_bo_room_main_session_528638),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics { },
                color = LocalZMPrismColors.current.l2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            // The check mark is faded rather than removed, and its semantics are cleared so only
            // the row text's position, not the image, is announced.
            Image(
                painterResource(id = R.drawable.ic_move_to_room_selected),
                "selected",
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                    .size(width = 13.dp, height = 10.dp)
                    .alpha(
                        if (controller.isMainSessionSelected()) ALPHA_SHOW else ALPHA_HIDE
                    )
                    .clearAndSetSemantics { },
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * One row per paged move-to room; a tap selects that room as the move target in the controller.
 */
private fun LazyListScope.moveToRoomPanelContent(
    rooms: LazyPagingItems<ZmMoveToRoomItem>,
    page: ZmCreateBOPage,
) {
    // Null entries, which Paging returns for items not yet loaded, draw nothing. Each row gets a
    // copy whose onSelectChanged reports that room to the controller.
    items(rooms.itemCount) { index ->
        rooms[index]?.let { roomItem ->
            RenderMoveToRoomItem(
                roomItem.copy(onSelectChanged = { page.getController().onMoveToRoomSelectChanged(roomItem) })
            )
        }
    }
}

/**
 * One row per paged unassigned user; the move-to button opens the move-to panel for that user and
 * is not offered while boStatus is 3, as in the room rows.
 */
private fun LazyListScope.unAssignedRoomItems(
    users: LazyPagingItems<ZmRoomUserItem>,
    boStatus: Int,
    page: ZmCreateBOPage,
) {
    // Each user row is a copy carrying the reassign callback and the button visibility. Status 3
    // hides the move-to button; any other status shows it.
    items(users.itemCount) { index ->
        users[index]?.let { userItem ->
            RoomUserRow(
                userItem.copy(
                    onClickMoveTo = { page.getController().onClickReAssign(userItem) },
                    canShowMoveToBtn = boStatus != 3,
                )
            )
        }
    }
}
