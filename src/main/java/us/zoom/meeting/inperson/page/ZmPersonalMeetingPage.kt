/*
 * Renders a Compose page for an in-person meeting: a transcript list of Speaker items between a
 * top bar and a bottom bar whose layout follows the controller's ToolbarState, plus dialogs and
 * spinners that are each driven by one boolean flow of ZmPersonalMeetingPageController. The page
 * holds little state itself; it reads controller flows through collectAsStateWithLifecycle and
 * turns most user actions into controller calls, many of them made only while host has an attached
 * activity. onAddToScreen starts controller work and launches flow collectors on the activity's
 * lifecycleScope, keeping their jobs in collectorJobs so onRemoveFromScreen can cancel them and
 * release captions. A dialog therefore opens or closes when its controller flag changes, and the
 * buttons inside it call controller methods such as clearDoneClicked or clearDeleteRequest.
 */
package us.zoom.meeting.inperson.page

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2 as ZmLogger
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.data.ToolbarState
import us.zoom.meeting.inperson.data.Speaker
import us.zoom.meeting.inperson.data.ZmTitleBarItem
import us.zoom.meeting.inperson.ui.ZmComposeableAlertDialog
import us.zoom.meeting.inperson.ui.renderDefaultBottomBar
import us.zoom.meeting.inperson.ui.ZmDeleteMeetingAlertDialog
import us.zoom.meeting.inperson.ui.ZmEndMeetingAlertDialog
import us.zoom.meeting.inperson.ui.ZmMessageItemUI
import us.zoom.meeting.inperson.ui.ZmMiniBottomBar
import us.zoom.meeting.inperson.ui.RecordingControlBar
import us.zoom.meeting.inperson.ui.TopBar
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.textfield.ZMPrismTextFieldStatus
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.videomeetings.R

/**
 * Keeps controller public and passes controller, host and parent on to ZmAbsComposePage;
 * host.attachedActivity is checked before each activity-bound call, so those actions do nothing
 * while the page is detached.
 */
class ZmPersonalMeetingPage(
    val controller: ZmPersonalMeetingPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    /**
     * Jobs launched by onAddToScreen, kept so onRemoveFromScreen can cancel them even while the
     * activity, and so its lifecycleScope, lives on.
     */
    private val collectorJobs = mutableListOf<Job>()

    override fun onRemoveFromScreen() {
        super.onRemoveFromScreen()
        // Cancel first, then clear, so the next onAddToScreen starts with an empty list and stale
        // jobs are not cancelled twice.
        collectorJobs.forEach { it.cancel() }
        collectorJobs.clear()
        // Caption teardown needs the activity; if the page is already detached, the controller is
        // not told.
        host.attachedActivity?.let { activity ->
            controller.uninitCaption(activity)
        }
    }

    override fun onAddToScreen() {
        super.onAddToScreen()
        // Without an attached activity nothing starts here: neither the controller's onAddToScreen
        // nor any collector.
        host.attachedActivity?.let { activity ->
            runWhenStarted {
                // Handed to runWhenStarted rather than called directly, so its timing follows that
                // helper.
                controller.onAddToScreen(activity)
            }
            // Each collector's Job is appended to collectorJobs; onRemoveFromScreen must run
            // before the next onAddToScreen, or a second set of collectors joins the first.
            // collectLatest drops work for a value still being handled when a newer one arrives.
            collectorJobs += activity.lifecycleScope.launch {
                controller.elapsedTime.collectLatest { elapsedTime ->
                }
            }
            collectorJobs += activity.lifecycleScope.launch {
                controller.bottomBarState.collectLatest { state ->
                }
            }
            collectorJobs += activity.lifecycleScope.launch {
                controller.stoppedState.collectLatest {  }
            }
            collectorJobs += activity.lifecycleScope.launch {
                controller.doneClicked.collectLatest {  }
            }
            collectorJobs += activity.lifecycleScope.launch {
                controller.recordingInProgress.collectLatest {  }
            }
        }
    }

    /**
     * The block onAddToScreen3 repeats while the activity is created: once leaving the meeting has
     * completed (finishPageFlow turns true), the activity is finished when the page is attached,
     * as onAddToScreenLifecycle does; false values are ignored.
     */
    internal suspend fun FragmentActivity.onAddToScreen3Block() {
        // collect, unlike collectLatest, handles every emitted value in order and suspends until
        // the flow completes.
        controller.finishPageFlow().collect { finished ->
            if (finished) {
                runOnAttach {
                    finish()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The controller gets the first chance; only when it returns false does the base page
        // handle the result, so a request code the controller claims never reaches super.
        if (!controller.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Only requestCode and data reach the controller; resultCode is not forwarded, super is not
     * called, and nothing happens while detached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        host.attachedActivity?.let { activity ->
            controller.onActivityResult(activity, requestCode, data)
        }
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // messages keeps its last value while the page is in the background.
        val messages by controller.contentItems.collectAsStateWithLifecycle()
        ZmLogger.d(TAG, "MainPage: controller = $controller, messages.size = ${messages.size}")
        // Both survive recomposition and are handed to CustomerScaffold.
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        ZMPrismTheme {
            // Each show call draws nothing unless its controller flag is true, so all of them can
            // be composed on every pass.
            showLoadingUI()
            showEditMeetingTopicDlg()
            CustomerScaffold(messages, listState, coroutineScope)
            showEndMeetingUI()
            showEndProcessingUI()
            showDeleteMeetingUI()
            showdeleteF2FMeetingAssetsProcessingUI()

            // menuExpanded alone decides whether the menu is open; the menu's third argument
            // routes to updateStatusBarClicked.
            val menuExpanded by controller.menuExpandedFlow.collectAsStateWithLifecycle()
            // Overflow menu anchored to the top end of the page
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .wrapContentSize(Alignment.TopEnd)
                    .padding(horizontal = 16.dp, vertical = 50.dp)
            ) {
                ZMMenu(
                    Modifier.wrapContentSize(Alignment.TopEnd),
                    menuExpanded,
                    { updateStatusBarClicked() },
                ) {
                    // The only menu entry; onLeaveMeeting sends telemetry and then hands leaving
                    // to the controller.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.zm_btn_leave_933764)) },
                        onClick = { onLeaveMeeting() },
                    )
                }
            }
        }
    }

    @Composable
    private fun TopBar() {
        val statusItems by controller.statusBarItems.collectAsStateWithLifecycle()
        ZmLogger.d(TAG, "topBar: statusItem $statusItems")
        // Together with statusItems, this decides what the bar shows; see the argument below.
        val minimized by controller.topLeftBarVisibleState.collectAsStateWithLifecycle()
        val topic by controller.title.collectAsStateWithLifecycle()
        ZmLogger.d(TAG, "TopBar: topic = $topic")

        // Resolves to the imported ui TopBar, since this private no-argument member cannot take
        // these arguments.
        TopBar(
            Modifier,
            ZmTitleBarItem(topic, ::onBackRequested, ::onMoreClicked),
            if (minimized) {
                statusItems
            } else {
                null
            },
            ::onEndMeeting,
        )
    }

    private fun onLeaveMeeting() {
        // Telemetry is sent even with no activity attached; only the controller call depends on
        // the activity.
        TelemetryHelper.getInstance().sendMeetingInteractV2(354, 58, 160, 189, 28)
        host.attachedActivity?.let { activity ->
            controller.onActivityPausedNoHome(activity)
        }
    }

    private fun updateStatusBarClicked() {
        controller.updateStatusBar()
    }

    /**
     * Passed to TopBar as its end action; the confirmation itself is drawn by showEndMeetingUI
     * from controller.doneClicked.
     */
    private fun onEndMeeting() {
        controller.onDoneClicked()
    }

    /**
     * Wired as the title bar's back action; rather than popping the page, it gives the activity to
     * controller.initFloatingPage.
     */
    internal fun onBackRequested() {
        host.attachedActivity?.let {
            controller.initFloatingPage(it)
        }
    }

    /** A tap on the transcript closes the open menu, as MainPageDismissAction does. */
    internal fun onContentClicked() {
        controller.onMenuDismiss()
    }

    /**
     * Shared by the title bar's more action and the default bottom bar's trailing lambda, so both
     * end in controller.onMeetingStarted.
     */
    internal fun onMoreClicked() {
        ZmLogger.d(TAG, "onMore: ")
        controller.onMeetingStarted()
    }

    /**
     * Does nothing while detached; the controller needs the activity.
     */
    internal fun onAICClick() {
        host.attachedActivity?.let {
            controller.onAiCompanionClick(it)
        }
    }

    /**
     * Dragging the default bottom bar collapses it to the mini bar; the mini bar's expand button
     * brings it back.
     */
    internal fun onDefaultBottomBarDrag() {
        controller.switchToMiniBottomBar()
    }

    @Composable
    private fun ShowRecordingBottomUI(bottomBarItem: ToolbarState.RecordingItem) {
        // Only the item inside the recording state is passed on, with 8dp of vertical padding.
        RecordingControlBar(
            Modifier.padding(vertical = 8.dp),
            bottomBarItem.item
        )
    }

    @Composable
    private fun ShowMiniBottomUI(bottomBarItem: ToolbarState.MiniItem) {
        // Elapsed time, audio levels and meetingStarted are collected here rather than in
        // BottomBtns, so only the bar being shown subscribes to them.
        val elapsedTime by controller.elapsedTime.collectAsStateWithLifecycle()
        val levels by controller.audioLevels.collectAsStateWithLifecycle()
        val notificationsDisabled by controller.meetingStarted.collectAsStateWithLifecycle()
        ZmMiniBottomBar(
            bottomBarItem,
            elapsedTime,
            levels,
            notificationsDisabled
        )
    }

    @Composable
    private fun DefaultBottomUI(bottomBarItem: ToolbarState.DefaultItem) {
        val elapsedTime by controller.elapsedTime.collectAsStateWithLifecycle()
        val levels by controller.audioLevels.collectAsStateWithLifecycle()
        val notificationsDisabled by controller.meetingStarted.collectAsStateWithLifecycle()
        // The trailing lambda routes the bar's action to onMoreClicked.
        renderDefaultBottomBar(
            bottomBarItem,
            elapsedTime,
            notificationsDisabled,
            levels,
            notificationsDisabled,
        ) {
            onMoreClicked()
        }
    }

    @Composable
    private fun BottomBtns() {
        val bottomBarItems by controller.bottomBarState.collectAsStateWithLifecycle()
        // A delegated property cannot be smart-cast in Kotlin, hence the explicit casts; any other
        // ToolbarState draws no bottom bar.
        when (bottomBarItems) {
            is ToolbarState.DefaultItem -> DefaultBottomUI(bottomBarItems as ToolbarState.DefaultItem)
            is ToolbarState.MiniItem -> ShowMiniBottomUI(bottomBarItems as ToolbarState.MiniItem)
            is ToolbarState.RecordingItem -> ShowRecordingBottomUI(bottomBarItems as ToolbarState.RecordingItem)
            else -> {}
        }
    }

    @Composable
    private fun showDeleteMeetingUI() {
        val deleteRequested by controller.deleteRequested.collectAsStateWithLifecycle()
        if (deleteRequested) {
            // The first action clears the delete request and then asks for dismissal. The second
            // only opens the rename-recording dialog and leaves deleteRequested as it is.
            ZmDeleteMeetingAlertDialog(
                {
                    controller.clearDeleteRequest()
                    controller.requestDismiss()
                },
                {
                    controller.onEditRecordTitleClick()
                },
            )
        }
    }

    @Composable
    private fun showEditMeetingTopicDlg() {
        // The rename dialog is composed only while stoppedState is true.
        val readyToRename by controller.stoppedState.collectAsStateWithLifecycle()
        if (readyToRename) {
            // State remembered inside this if is forgotten when readyToRename turns false, so
            // reopening the dialog reads checkSupport() and the topic afresh; while the dialog is
            // open, edits survive recomposition.
            var rename by remember { mutableStateOf(controller.checkSupport()) }
            val orignalTopic = controller.getMeetingTopic()
            // Returning early from a composable skips the rest of this body only for this pass;
            // the check runs again on the next recomposition.
            if (orignalTopic.isNullOrEmpty()) {
                // should not show rename dialog
                return
            }

            // Starts as the current topic, e.g. "Weekly" appears in the field, and then follows
            // each keystroke.
            var newTopic by remember { mutableStateOf(orignalTopic) }
            val keyboardController = LocalSoftwareKeyboardController.current

            val renameButt = if (newTopic.isEmpty()) ZMPrismTextFieldStatus.Empty else ZMPrismTextFieldStatus.Filled

            val renameTopicTxt = stringResource(R.string.zm_meeting_rename_recording_893176)
            ZmComposeableAlertDialog(
                {
                    Text(renameTopicTxt)
                },
                {
                    Column {
                        TextField(
                            value = newTopic,
                            onValueChange = { newTopic = it },
                            singleLine = true,
                            placeholder = { Text(renameTopicTxt) },
                            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                        )
                        // Its value becomes the second argument of renameMeetingTopic.
                        Checkbox(checked = rename, onCheckedChange = { rename = it })
                    }
                },
                {
                    // Cancel asks the controller to dismiss instead of clearing stoppedState here;
                    // the dialog stays until that flow turns false.
                    TextButton(
                        onClick = { controller.requestDismiss() },
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = ZMPrismColors.colors.textButtonContent
                        ),
                    ) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                {
                    // OK sends the text exactly as typed, even when it is empty.
                    TextButton(onClick = { controller.renameMeetingTopic(newTopic, rename) }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                {},
            )
        }
    }

    @Composable
    private fun showEndMeetingUI() {
        val readyToEndMeeting by controller.doneClicked.collectAsStateWithLifecycle()
        if (readyToEndMeeting) {
            // Keyed on Unit, the telemetry is sent once each time the dialog enters composition,
            // not on each recomposition; closing and reopening it sends it again.
            LaunchedEffect(Unit) {
                TelemetryHelper.getInstance().sendMeetingInteractV2(357, 58, 167, 191, 29)
            }
            ZmEndMeetingAlertDialog(
                {
                    // Confirm acts only with an activity attached; while detached, doneClicked
                    // stays true and the dialog stays open.
                    if (host.attachedActivity != null) {
                        // prepareEndMeeting runs while doneClicked is still set, and the flag is
                        // cleared afterwards.
                        controller.prepareEndMeeting()
                        controller.clearDoneClicked()
                    }
                },
                {
                    // Dismiss clears doneClicked, which removes the dialog on the next
                    // recomposition.
                    controller.clearDoneClicked()
                },
            )
        }
    }

    @Composable
    private fun showEndProcessingUI() {
        val endProcessing by controller.endingMeeting.collectAsStateWithLifecycle()
        if (host.attachedActivity != null) {
            if (endProcessing) {
                // An empty onDismissRequest means back presses and outside taps cannot close the
                // spinner; it goes away only when endingMeeting turns false or the activity
                // detaches.
                Dialog(onDismissRequest = {}) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    @Composable
    private fun showLoadingUI() {
        // Same blocking spinner, driven by readyState being true.
        val loadingMeeting by controller.readyState.collectAsStateWithLifecycle()
        if (host.attachedActivity != null) {
            if (loadingMeeting) {
                Dialog(onDismissRequest = {}) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    @Composable
    private fun showdeleteF2FMeetingAssetsProcessingUI() {
        // Same blocking spinner, driven by dismissRequested with the same attach and dismissal
        // rules.
        val deleteF2FAssetsProcessing by controller.dismissRequested.collectAsStateWithLifecycle()
        if (host.attachedActivity != null) {
            if (deleteF2FAssetsProcessing) {
                Dialog(onDismissRequest = {}) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    @Composable
    private fun CustomerScaffold(
        messages: List<Speaker>,
        listState: LazyListState,
        coroutineScope: CoroutineScope
    ) {
        val bgColor = ZMPrismColors.colors.background

        // The background is painted on the outer Box and the Scaffold's container is transparent,
        // so the theme colour shows behind the bars and the list.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(bgColor)
        )
        {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { TopBar() },
                bottomBar = { BottomBtns() },
                containerColor = Color.Transparent,
            ) { innerPadding ->
                LazyColumn(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // innerPadding keeps the list clear of both bars; with no key given, items are
                    // tracked by position, so an insert near the top recomposes the rows after it
                    // by index.
                    items(messages) { message ->
                        ZmMessageItemUI(message)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Log tag for the ZmLogger.d calls in MainPage, TopBar and onMoreClicked.
         */
        private const val TAG = "ZmPersonalMeetingPage"
    }

}
