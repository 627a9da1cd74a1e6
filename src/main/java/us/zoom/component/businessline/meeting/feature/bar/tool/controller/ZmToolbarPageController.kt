/*
 * Drives a meeting toolbar by keeping one StateFlow of button groups (start, middle, end, plus a
 * More button), a StateFlow of overflow items and a SharedFlow of one-shot actions for the UI
 * layer. onPrepare registers a meeting event sink and a share-state collector, then builds the
 * first state; onClear unregisters the sink. SDK callbacks and share changes rebuild single
 * buttons through updateToolbarItem, which splices them into their group with mergeItems, while
 * refreshUiState rebuilds all groups. Button clicks either act directly, post events on the event
 * bus, ask the UI for a permission through the action flow, or attach a menu to a button through
 * showMenu and hideMenu.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.menu.MenuEntry
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.EndMeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.more.MoreMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenuController
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ToolbarAction
import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ToolbarItemState
import us.zoom.component.businessline.meeting.feature.scene.shareout.manager.ShareOutAction
import us.zoom.component.businessline.meeting.feature.scene.shareout.manager.getShareOutMgr
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.core.model.ConstantsHolder
import us.zoom.videomeetings.R

/**
 * Extends ZmAbsComposePageController, whose mainScope and backgroundScope run the coroutines
 * launched here and whose onPrepare and onClear bound the sink registration.
 */
class ZmToolbarPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    appCtx: Context
) : ZmAbsComposePageController() {

    private val appContext: Context = appCtx
    override fun getAppContext(): Context = appContext

    companion object {
        private const val TAG = "ZmToolbarPageController"

        private const val JOIN_AUDIO_BTN = "btn_join_audio"
        private const val LEAVE_AUDIO_BTN = "btn_leave_audio"
        private const val AUDIO_BTN = "btn_audio"
        private const val VIDEO_BTN = "btn_video"
        private const val PLIST_BTN = "btn_plist"
        private const val CHAT_BTN = "btn_chat"
        private const val REACTION_BTN = "btn_reaction"
        private const val SHARE_BTN = "btn_share"
        private const val VIDEO_EFFECTS_BTN = "btn_video_effects"
        private const val MORE_BTN = "btn_more"
        private const val END_BTN = "btn_end"

        /**
         * Request codes are taken once per process in the companion, so onCamPermGranted and
         * onMicPermGranted can tell which click asked for the permission and retry that click.
         */
        private val camPermRequestCode = ConstantsHolder.nextCode()
        private val joinAudioRequestCode = ConstantsHolder.nextCode()
        private val micAudioRequestCode = ConstantsHolder.nextCode()
    }

    /**
     * Each tag list fixes both which group a tag belongs to and the left-to-right order used by
     * refreshUiState and mergeItems; a tag missing from these lists is never placed by
     * updateToolbarItem.
     */
    private val audioTags: List<String> = listOf(JOIN_AUDIO_BTN, AUDIO_BTN, VIDEO_BTN)
    private val panelTags: List<String> = listOf(PLIST_BTN, REACTION_BTN, SHARE_BTN)
    private val endTags: List<String> = listOf(END_BTN)
    private val overflowTags: List<String> = listOf(VIDEO_EFFECTS_BTN, LEAVE_AUDIO_BTN)

    /**
     * Index pair (start, end) into the middle list, set by onMiddleInvisibleRangeChanged; the
     * initial (-1, -1) fails the range check in refreshOverflowItems, so no middle item overflows
     * until the UI reports a range.
     */
    private var visibleRange: Pair<Int, Int> = Pair(-1, -1)

    /**
     * Replaced wholesale on every change, never mutated, so collectors see each new
     * ToolbarItemState value.
     */
    private val uiStateFlow = MutableStateFlow<ToolbarItemState>(ToolbarItemState())
    val uiState: StateFlow<ToolbarItemState> = uiStateFlow

    /**
     * No replay or buffer is set, so an action emitted while nothing collects events is dropped
     * rather than queued.
     */
    private val eventFlow = MutableSharedFlow<ToolbarAction>()
    val events: SharedFlow<ToolbarAction> = eventFlow

    /**
     * Overflow items shown under the More button; createMoreItem hides More while this list is
     * empty.
     */
    private val itemsFlow = MutableStateFlow<List<ZmToolbarItem>>(emptyList())
    val items: StateFlow<List<ZmToolbarItem>> = itemsFlow

    /**
     * Reacts only to the command codes listed below; every other code is ignored. Each handled
     * code rebuilds just the affected button rather than the whole toolbar.
     */
    private val confSink = object : MeetingEventSink {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            when (cmd) {
                8 -> {
                    processConfReady()
                }
            }
        }

        // Video and audio buttons are rebuilt only when the change concerns the local user, while
        // the end button is rebuilt for any user because its label depends on host status.
        override fun OnUserStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            userID: Long,
            userAction: Int,
            isMyself: Boolean,
        ) {
            when (cmd) {
                1 -> {
                    updateToolbarItem(
                        newItemTag = END_BTN,
                        newItem = createEndItem()
                    )
                }

                5 -> {
                    if (isMyself) {
                        updateToolbarItem(
                            newItemTag = VIDEO_BTN,
                            newItem = createVideoItem()
                        )
                    }
                }

                11 -> {
                    if (isMyself) {
                        updateToolbarItem(
                            newItemTag = AUDIO_BTN,
                            newItem = createAudioItem()
                        )
                    }
                }

                25 -> {
                    if (isMyself) {
                        refreshOverflowItems()
                        refreshUiState()
                    }
                }
            }
        }

        // Batched form of OnUserStatusChanged for the same codes, except that code 25 is not
        // handled here.
        override fun onUserListChanged(
            confInstInfo: ConfInstInfo,
            userCMD: Int,
            userIDArray: LongArray,
            uniqueUserIDArray: LongArray,
            userActionArray: IntArray,
            isMyselfArray: BooleanArray,
        ) {
            when (userCMD) {
                1 -> {
                    updateToolbarItem(
                        newItemTag = END_BTN,
                        newItem = createEndItem()
                    )
                }

                5 -> {
                    // The batch counts as touching the local user if any entry in the array is
                    // flagged as myself.
                    if (isMyselfArray.any { it }) {
                        updateToolbarItem(
                            newItemTag = VIDEO_BTN,
                            newItem = createVideoItem()
                        )
                    }
                }

                11 -> {
                    if (isMyselfArray.any { it }) {
                        updateToolbarItem(
                            newItemTag = AUDIO_BTN,
                            newItem = createAudioItem()
                        )
                    }
                }
            }
        }
    }

    /**
     * Each new share state swaps the share button in the middle group and rebuilds the overflow
     * list, so a hidden share button in the overflow also shows the new state.
     */
    private fun listenToShareOutUiState() {
        backgroundScope.launch {
            getShareOutMgr().uiState
                .collect { shareOutUiState ->
                    Logger2.e(TAG, "[shareOutUiState] value:$shareOutUiState")
                    updateToolbarItem(SHARE_BTN, createShareItem(shareOutUiState))
                    refreshOverflowItems()
                }
        }
    }

    /**
     * Without the microphone permission nothing is toggled; the UI receives micAudioRequestCode
     * and, once granted, onMicPermGranted calls this method again.
     */
    private fun onClickAudioBtn() {
        Logger2.log(TAG, "onClickAudioBtn called")
        if (MeetingPermUtils.hasRecordAudioPermission(appContext)) {
            AudioUtils.controlAudioStream(!AudioUtils.isAudioUnmuted())
        } else {
            // Emitted on mainScope because emit suspends until every current collector has taken
            // the action.
            mainScope.launch {
                eventFlow.emit(ToolbarAction.Result2(micAudioRequestCode))
            }
        }
    }

    private fun onClickChatBtn() {
        Logger2.log(TAG, "onClickChatBtn called")
        eventBus.launchFeatureEvent(
            backgroundScope,
            ZmFeatureDisplayEvent.Show(
                ZmFeatureDisplayEvent.Action.TOGGLE
            )
        )
    }

    private fun onClickEndBtn() {
        Logger2.log(TAG, "onClickEndBtn called")
        val menu = EndMeetingMenu(this, END_BTN)
        showMenu(END_BTN, menu)
    }

    private fun onClickJoinAudioBtn() {
        Logger2.log(TAG, "onClickJoinAudioBtn called")
        if (MeetingPermUtils.hasRecordAudioPermission(appContext)) {
            AudioUtils.isAutoJoinAudioEnabled()
        } else {
            mainScope.launch {
                eventFlow.emit(ToolbarAction.Result2(joinAudioRequestCode))
            }
        }
    }

    private fun onClickLeaveAudioBtn() {
        Logger2.log(TAG, "onClickLeaveAudioBtn called")
        AudioUtils.isAudioAutoJoin()
    }

    private fun onClickMoreBtn() {
        Logger2.log(TAG, "onClickMoreBtn called")
        val menu = MoreMenu(this, MORE_BTN)
        showMenu(MORE_BTN, menu)
    }

    private fun onClickPListBtn() {
        Logger2.log(TAG, "onClickPListBtn called")
        eventBus.launchFeatureEvent(
            backgroundScope,
            ZmFeatureDisplayEvent.Toggle(
                ZmFeatureDisplayEvent.Action.TOGGLE
            )
        )
    }

    private fun onClickReactionBtn() {
        Logger2.log(TAG, "onClickReactionBtn called")
        val menu = ReactionMenu(
            this,
            ReactionMenuController(sdk, appContext),
            REACTION_BTN
        )
        showMenu(REACTION_BTN, menu)
    }

    private fun onClickShareBtn() {
        Logger2.log(TAG, "onClickShareBtn called")
        eventBus.launchFeatureEvent(
            backgroundScope,
            ZmFeatureDisplayEvent.Reset(ZmFeatureDisplayEvent.Action.TOGGLE)
        )
    }

    /**
     * Without camera permission the UI receives camPermRequestCode through a Launch action, and
     * onCamPermGranted later re-runs this click.
     */
    private fun onClickVideoBtn() {
        Logger2.log(TAG, "onClickVideoBtn called")
        if (MeetingPermUtils.hasCameraPermission(appContext)) {
            val isMyVideoStopped = VideoUtils.stopMyVideo()
            VideoUtils.startOrStopMyVideo(!isMyVideoStopped)
        } else {
            mainScope.launch {
                eventFlow.emit(ToolbarAction.Launch(camPermRequestCode))
            }
        }
    }

    private fun onClickVideoEffectsBtn() {
        Logger2.log(TAG, "onClickVideoEffectsBtn called")
        launchVideoEffects()
    }

    /**
     * refreshOverflowItems must run first: refreshUiState calls createMoreItem, which reads the
     * overflow list to decide whether More appears.
     */
    private fun processConfReady() {
        Logger2.log(TAG, "processConfReady called")
        refreshOverflowItems()
        refreshUiState()
    }

    /**
     * Reads the middle list from the current state, so it reflects the last refreshUiState or
     * updateToolbarItem, not a freshly built list.
     */
    private fun refreshOverflowItems() {
        val middle = uiState.value.middleItemList
        val (start, end) = visibleRange
        // Fixed overflow entries come first, then the hidden middle items, in their toolbar order.
        val overflow = ArrayList<ZmToolbarItem>()
        // Add items in overflowTags list
        overflowTags.forEach { tag ->
            createItemForTag(tag)?.let { overflow.add(it) }
        }
        // Add middle items that are not displayed
        if (start in 0..end && end <= middle.size) {
            // Reached only when 0 <= start <= end <= size; for a middle list of 3 items and range
            // (1, 3), items at indices 1 and 2 are appended, while (2, 5) adds nothing.
            overflow += middle.subList(start, end)
        }
        // Replaces the list without touching the More button; callers that need More updated call
        // createMoreItem afterwards.
        itemsFlow.value = overflow
    }

    /**
     * Rebuilds every group from its tag list, dropping tags whose factory returns null, so the
     * groups keep the tag-list order with gaps closed.
     */
    private fun refreshUiState() {
        val start = ArrayList<ZmToolbarItem>()
        audioTags.forEach { tag ->
            createItemForTag(tag)?.let { start.add(it) }
        }
        val middle = ArrayList<ZmToolbarItem>()
        panelTags.forEach { tag ->
            createItemForTag(tag)?.let { middle.add(it) }
        }
        val end = ArrayList<ZmToolbarItem>()
        endTags.forEach { tag ->
            createItemForTag(tag)?.let { end.add(it) }
        }
        // isPhoneUI is read from the manager each time state is built, so a UI mode change shows
        // up on the next rebuild.
        val newState = ToolbarItemState(
            startItemList = start,
            middleItemList = middle,
            endItemList = end,
            moreItemValue = createMoreItem(),
            isPhoneUI = ZmMeetingManager.uiMode == ZmMeetingUIMode.PHONE
        )
        uiStateFlow.value = newState
    }

    /**
     * Returns null unless isAudioNotTelephony() is true, which is the inverse of
     * createJoinAudioItem, so at most one of the two appears in the start group.
     */
    private fun createAudioItem(): ZmToolbarItem? {
        if (!AudioUtils.isAudioNotTelephony()) {
            return null
        }
        val isAudioUnmuted = AudioUtils.isAudioUnmuted()
        return ZmToolbarItem(
            tag = AUDIO_BTN,
            iconId = if (isAudioUnmuted) {
                R.drawable.icon_toolbar_mic_on
            } else {
                R.drawable.icon_toolbar_mic_off
            },
            nameId = if (isAudioUnmuted) {
                R.string.zm_btn_mute
            } else {
                R.string.zm_btn_unmute
            },
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickAudioBtn()
            },
            menu = null
        )
    }

    private fun createChatItem(): ZmToolbarItem {
        return ZmToolbarItem(
            tag = CHAT_BTN,
            iconId = R.drawable.icon_toolbar_chat,
            nameId = R.string.zm_btn_chat_109011,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickChatBtn()
            },
            menu = null
        )
    }

    /**
     * Label switches between end and leave by whether the local user is host; the click always
     * opens EndMeetingMenu.
     */
    private fun createEndItem(): ZmToolbarItem {
        val isSelfHost = MeetingUserStatusHelper.isSelfHostAccount()
        return ZmToolbarItem(
            tag = END_BTN,
            iconId = R.drawable.icon_toolbar_end,
            nameId = if (isSelfHost) R.string.zm_btn_end_meeting else R.string.zm_btn_leave_meeting,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickEndBtn()
            },
            menu = null
        )
    }

    /**
     * Present only when isAudioNotTelephony() is false, taking the start slot that the audio
     * button leaves empty.
     */
    private fun createJoinAudioItem(): ZmToolbarItem? {
        if (AudioUtils.isAudioNotTelephony()) {
            return null
        }
        return ZmToolbarItem(
            tag = JOIN_AUDIO_BTN,
            iconId = R.drawable.icon_toolbar_join_audio,
            nameId = R.string.zm_btn_join_audio_98431,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickJoinAudioBtn()
            },
            menu = null
        )
    }

    /**
     * Uses the same condition as createAudioItem, so this overflow entry appears together with the
     * audio button.
     */
    private fun createLeaveAudioItem(): ZmToolbarItem? {
        if (!AudioUtils.isAudioNotTelephony()) {
            return null
        }
        return ZmToolbarItem(
            tag = LEAVE_AUDIO_BTN,
            iconId = R.drawable.icon_toolbar_disconnect_audio,
            nameId = R.string.zm_mi_disconnect_audio,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickLeaveAudioBtn()
            },
            menu = null
        )
    }

    /**
     * Returns null while the overflow list is empty, and updateToolbarItem then clears
     * moreItemValue.
     */
    private fun createMoreItem(): ZmToolbarItem? {
        if (items.value.isEmpty()) {
            return null
        }
        return ZmToolbarItem(
            tag = MORE_BTN,
            iconId = R.drawable.icon_toolbar_more,
            nameId = R.string.zm_btn_more_no_dot,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickMoreBtn()
            },
            menu = null
        )
    }

    private fun createPListItem(): ZmToolbarItem {
        return ZmToolbarItem(
            tag = PLIST_BTN,
            iconId = R.drawable.icon_toolbar_plist,
            nameId = R.string.zm_btn_participants,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickPListBtn()
            },
            menu = null
        )
    }

    private fun createReactionItem(): ZmToolbarItem {
        return ZmToolbarItem(
            tag = REACTION_BTN,
            iconId = R.drawable.icon_toolbar_reaction,
            nameId = R.string.zm_btn_reactions_324770,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickReactionBtn()
            },
            menu = null
        )
    }

    /**
     * Shown only when the video effects manager from the DI container reports itself available;
     * otherwise the overflow list omits it.
     */
    private fun createVideoEffectsItem(): ZmToolbarItem? {
        if (!ZmMeetingManager.diContainer.getDependencyContainer().veMgr.isAvailable()) {
            return null
        }
        return ZmToolbarItem(
            tag = VIDEO_EFFECTS_BTN,
            iconId = R.drawable.icon_toolbar_video_effects,
            nameId = R.string.zm_title_setting_vb_and_effects_327545,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickVideoEffectsBtn()
            },
            menu = null
        )
    }

    /**
     * Icon and label both follow the same VideoUtils.stopMyVideo() result, so they always flip
     * together.
     */
    private fun createVideoItem(): ZmToolbarItem {
        val isMyVideoStopped = VideoUtils.stopMyVideo()
        return ZmToolbarItem(
            tag = VIDEO_BTN,
            iconId = if (isMyVideoStopped) {
                R.drawable.icon_toolbar_video_on
            } else {
                R.drawable.icon_toolbar_video_off
            },
            nameId = if (isMyVideoStopped) {
                R.string.zm_btn_stop_video
            } else {
                R.string.zm_btn_start_video
            },
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickVideoBtn()
            },
            menu = null
        )
    }

    /**
     * Order matters: the sink and share collector are registered before the first refreshUiState
     * so that later changes keep updating the state it builds.
     */
    override fun onPrepare() {
        super.onPrepare()
        sdk.getContainerApi().meetingStatusObservable.observe(confSink)
        listenToShareOutUiState()
        refreshUiState()
    }

    /**
     * The Dismiss action is emitted before the meeting action so the UI can close the toolbar menu
     * first; both run in order inside one mainScope coroutine.
     */
    fun onRequestEndMeeting() {
        Logger2.log(TAG, "onRequestEndMeeting called")
        mainScope.launch {
            eventFlow.emit(ToolbarAction.Dismiss())
            MeetingActionUtils.sendStartAction()
        }
    }

    fun onRequestLeaveMeeting() {
        Logger2.log(TAG,"onRequestEndMeeting called")
        mainScope.launch {
            eventFlow.emit(ToolbarAction.Dismiss())
            MeetingActionUtils.clearAction()
        }
    }

    private fun launchVideoEffects() {
        mainScope.launch {
            eventFlow.emit(ToolbarAction.Idle())
        }
    }

    override fun onClear() {
        super.onClear()
        sdk.getContainerApi().meetingStatusObservable.unobserve(confSink)
    }

    /**
     * Mirror of showMenu: the same lookup decides whether the More item or the tagged item loses
     * its menu, then toolbar visibility is published as false.
     */
    private fun hideMenu(tag: String) {
        Logger2.log(TAG, "hideMenu called, tag=$tag")
        val state = uiState.value
        // The More item is part of the search, so a tag of MORE_BTN finds moreItemValue; a tag
        // found in no group yields null.
        val oldItem = (state.startItemList + state.middleItemList +
                state.endItemList + listOf(state.moreItemValue))
            .find { it?.getTagText() == tag }
        // When the found item currently sits in the overflow list, the menu belongs to the More
        // button that shows the overflow, not to the item itself.
        val isInMoreItems = items.value
            .map { it.getTagText() }
            .contains(oldItem?.getTagText())
        if (isInMoreItems) {
            val newMoreItem = state.moreItemValue?.copy(menu = null)
            updateToolbarItem(MORE_BTN, newMoreItem)
        } else {
            val newItem = oldItem?.copy(menu = null)
            updateToolbarItem(tag, newItem)
        }
        publishToolbarVisibility(false)
    }

    /**
     * Codes other than camPermRequestCode are ignored, so grants for other requests do not toggle
     * video.
     */
    fun onCamPermGranted(requestCode: Int) {
        Logger2.log(TAG, "onCamPermGranted called, requestCode=$requestCode")
        if (requestCode == camPermRequestCode) {
            onClickVideoBtn()
        }
    }

    /**
     * The request code picks which click to replay; an unknown code does nothing.
     */
    fun onMicPermGranted(requestCode: Int) {
        Logger2.log(TAG, "onMicPermGranted called, requestCode=$requestCode")
        if (requestCode == joinAudioRequestCode) {
            onClickJoinAudioBtn()
        } else if (requestCode == micAudioRequestCode) {
            onClickAudioBtn()
        }
    }

    /**
     * Central tag-to-factory lookup used by both rebuild paths; a tag with no branch yields null
     * and is skipped by callers.
     */
    private fun createItemForTag(tag: String): ZmToolbarItem? {
        return when (tag) {
            JOIN_AUDIO_BTN -> createJoinAudioItem()
            LEAVE_AUDIO_BTN -> createLeaveAudioItem()
            AUDIO_BTN -> createAudioItem()
            VIDEO_BTN -> createVideoItem()
            PLIST_BTN -> createPListItem()
            CHAT_BTN -> createChatItem()
            REACTION_BTN -> createReactionItem()
            SHARE_BTN -> createShareItem(null)
            VIDEO_EFFECTS_BTN -> createVideoEffectsItem()
            MORE_BTN -> createMoreItem()
            END_BTN -> createEndItem()
            else -> null
        }
    }

    /**
     * Public so other code can build a share button; the two-branch when covers both
     * ShareOutAction values, so Start shows the stop-share icon and title and Stop shows the
     * start-share pair.
     */
    fun createShareItem(shareOutUiState: ShareOutAction?): ZmToolbarItem {
        // A null argument falls back to the manager's current share state, which is how
        // createItemForTag builds this item.
        val shareOutUiState = shareOutUiState ?: getShareOutMgr().uiState.value
        val shareIconRes = when (shareOutUiState) {
            ShareOutAction.Start -> R.drawable.icon_toolbar_stop_share
            ShareOutAction.Stop -> R.drawable.icon_toolbar_start_share
        }
        val shareTitleStrRes = when (shareOutUiState) {
            ShareOutAction.Start -> R.string.zm_btn_stop_share
            ShareOutAction.Stop -> R.string.zm_btn_share
        }
        return ZmToolbarItem(
            tag = SHARE_BTN,
            iconId = shareIconRes,
            nameId = shareTitleStrRes,
            showRedDot = false,
            enabled = true,
            extraAccText = null,
            onClick = {
                onClickShareBtn()
            },
            menu = null
        )
    }

    /**
     * Sent through the common event bus on mainScope, true from showMenu and false from hideMenu.
     */
    private fun publishToolbarVisibility(visible: Boolean) {
        eventBus.launchCommonEvent(mainScope, MeetingCustomEvent.VisibilityEvent(visible))
    }

    /**
     * After the range changes, the overflow list is rebuilt first, then More is rebuilt from it,
     * so More appears or disappears as the overflow fills or empties.
     */
    fun onMiddleInvisibleRangeChanged(start: Int, end: Int) {
        Logger2.log(TAG, "onMiddleInvisibleItemRangeChanged called, start=$start, end=$end")
        visibleRange = Pair(start, end)
        refreshOverflowItems()
        updateToolbarItem(
            MORE_BTN,
            createMoreItem()
        )
    }

    fun dismissMenu(menu: MenuEntry) {
        hideMenu(menu.tag)
    }

    /**
     * Finds the tagged item across all groups and More, attaches the menu either to that item or,
     * if it sits in the overflow, to the More item, then publishes toolbar visibility as true.
     */
    private fun showMenu(tag: String, menu: MenuEntry) {
        Logger2.log(TAG, "showMenu called, tag=$tag")
        val state = uiState.value
        val oldItem = (state.startItemList + state.middleItemList +
                state.endItemList + listOf(state.moreItemValue))
            .find { it?.getTagText() == tag }
        // Compared by tag text, so a match depends only on tags, not on the rest of the item.
        val isInMoreItems = items.value
            .map { it.getTagText() }
            .contains(oldItem?.getTagText())
        if (isInMoreItems) {
            val newMoreItem = state.moreItemValue?.copy(menu = menu)
            updateToolbarItem(MORE_BTN, newMoreItem)
        } else {
            val newItem = oldItem?.copy(menu = menu)
            updateToolbarItem(tag, newItem)
        }
        publishToolbarVisibility(true)
    }

    /**
     * Only the group whose tag list holds newItemTag is rebuilt; other groups keep their existing
     * list objects, and a null newItem removes the tag from its group.
     */
    private fun updateToolbarItem(newItemTag: String, newItem: ZmToolbarItem?) {
        val oldState = uiState.value
        val newStartItemList = if (newItemTag in audioTags) {
            mergeItems(newItemTag, newItem, audioTags, oldState.startItemList)
        } else {
            oldState.startItemList
        }
        val newMiddleItemList = if (newItemTag in panelTags) {
            mergeItems(newItemTag, newItem, panelTags, oldState.middleItemList)
        } else {
            oldState.middleItemList
        }
        val newEndItemList = if (newItemTag in endTags) {
            mergeItems(newItemTag, newItem, endTags, oldState.endItemList)
        } else {
            oldState.endItemList
        }
        // More is handled by direct replacement because MORE_BTN is in no tag list.
        val newMoreItem = if (newItemTag == MORE_BTN) {
            newItem
        } else {
            oldState.moreItemValue
        }
        uiStateFlow.value = oldState.copy(
            startItemList = newStartItemList,
            middleItemList = newMiddleItemList,
            endItemList = newEndItemList,
            moreItemValue = newMoreItem,
            isPhoneUI = ZmMeetingManager.uiMode == ZmMeetingUIMode.PHONE
        )
    }

    /**
     * Rebuilds one group by walking comparedTags in order with a cursor into oldList, so the
     * result stays in tag-list order. Example: tags [JOIN, AUDIO, VIDEO], old [AUDIO, VIDEO],
     * newItemTag JOIN with item X gives [X, AUDIO, VIDEO]; the same call with newItemTag AUDIO and
     * null gives [VIDEO].
     */
    private fun mergeItems(
        newItemTag: String,
        newItem: ZmToolbarItem?,
        comparedTags: List<String>,
        oldList: List<ZmToolbarItem>
    ): List<ZmToolbarItem> {
        val list = ArrayList<ZmToolbarItem>()
        // The cursor advances only on a tag match, so oldList must already follow comparedTags
        // order for its later items to be carried over.
        var index = 0
        comparedTags.forEach { tag ->
            if (index < oldList.size) {
                val item = oldList[index]
                // A match means the old list holds this tag at the cursor: keep it, or swap in
                // newItem when this is the updated tag.
                if (tag == item.getTagText()) {
                    // add this item
                    if (tag == newItemTag) {
                        // update this item
                        newItem?.let {
                            list.add(it)
                        }
                    } else {
                        // not changed
                        list.add(item)
                    }
                    index++
                } else {
                    // find out if add the new item
                    // if new item is here, add it first
                    if (tag == newItemTag) {
                        // The tag was absent from the old list, so a non-null newItem is inserted
                        // at its ordered position without moving the cursor.
                        newItem?.let {
                            list.add(it)
                        }
                    }
                }
            } else {
                // Past the end of the old list only the updated tag can still be appended; other
                // remaining tags stay absent.
                if (tag == newItemTag) {
                    newItem?.let {
                        list.add(it)
                    }
                }
            }
        }
        return list
    }
}
