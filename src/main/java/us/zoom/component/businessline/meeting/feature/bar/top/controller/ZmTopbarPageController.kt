/*
 * Builds the meeting top bar's UI state and publishes it as a StateFlow, with one-shot events such
 * as closing the page sent on a separate SharedFlow. onPrepare subscribes to conference status
 * changes and builds the bar's items. When the status listener reports the ready command, the
 * items are built again. Item callbacks drive the rest: back emits a close event, and layout mode
 * attaches a menu to its item until dismissMenu removes it. The meeting info panel is set by
 * onShowMeetingInfo and cleared by onDismissMeetingInfo, and both send a visibility event on the
 * event bus. Every state change replaces the whole state value, and onClear must run to remove the
 * status subscription.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.controller

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.menu.MenuEntry
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmMeetingInfoData
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmTopbarItem
import us.zoom.component.businessline.meeting.feature.bar.top.menu.LayoutModeMenu
import us.zoom.component.businessline.meeting.feature.bar.top.ui.TopbarEvent
import us.zoom.component.businessline.meeting.feature.bar.top.ui.TopbarItemState
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingInfoTexts
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

/**
 * The injected sdk supplies the encryption icon queries and the status subscription, while the
 * invite and event URL checks read from the global MeetingSDKMgr container instead.
 */
class ZmTopbarPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val sceneMgr: SceneManager,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmTopbarPageController"

        private const val BACK_BTN_TAG = "btn_back"
        private const val LAYOUT_MODE_BTN_TAG = "btn_layout_mode"
        private const val SWITCH_CAMERA_BTN_TAG = "btn_switch_camera"
        private const val SOUND_OUTPUT_BTN_TAG = "btn_sound_output"

        /**
         * This is the only status command the listener reacts to; every other cmd value is
         * ignored.
         */
        private const val READY_CMD = 8
    }

    /**
     * This is the single source of the bar's state; each update assigns a new value rather than
     * mutating lists in place.
     */
    private val uiStateFlow = MutableStateFlow(TopbarItemState())
    val uiState: StateFlow<TopbarItemState> = uiStateFlow

    /**
     * With the default replay of 0 and no extra buffer, emit waits for active collectors, and an
     * event emitted while nobody collects is lost.
     */
    private val eventsFlow = MutableSharedFlow<TopbarEvent>()

    override fun getAppContext() = appCtx

    /**
     * Topbar controller events, for now used only for closing the screen
     */
    val eventFlow: SharedFlow<TopbarEvent> = eventsFlow

    //
    // UI state management
    //
    private fun rebuildTopbarItems() {
        // The back item goes to the start list and the layout-mode item to the end list, and
        // either may be missing. Because a fresh TopbarItemState is built, any meetingInfoData or
        // attached menu in the previous state is not carried over.
        val items = arrayListOf<ZmTopbarItem>()

        getBackItem()?.let {
            items.add(it)
        }

        val infoItems = arrayListOf<ZmTopbarItem>()
        getLayoutModeItem()?.let {
            infoItems.add(it)
        }

        uiStateFlow.value = TopbarItemState(
            title = getAppNameRes(),
            titleIconId = getEncryptionIcon(),
            startItems = items,
            endItems = infoItems
        )
    }

    /**
     * The tag may sit in either list, so both are rewritten. A null newItem removes the matching
     * item.
     */
    private fun replaceTopbarItem(tagName: String, newItem: ZmTopbarItem?) {
        with(uiStateFlow.value) {
            uiStateFlow.value = copy(
                startItems = replaceItemInList(tagName, newItem, startItems),
                endItems = replaceItemInList(tagName, newItem, endItems),
            )
        }
    }

    private fun replaceItemInList(
        tagName: String,
        newItem: ZmTopbarItem?,
        list: List<ZmTopbarItem>
    ): List<ZmTopbarItem> {
        // For example, with list [back, layout], tag "btn_layout_mode" and a null newItem, the
        // result is [back]. Every item with a matching tag gets the same newItem, and an unknown
        // tag returns an unchanged copy.
        return arrayListOf<ZmTopbarItem>().apply {
            list.forEach {
                if (tagName == it.tag) {
                    newItem?.let { itemChecked ->
                        add(itemChecked)
                    }
                } else {
                    add(it)
                }
            }
        }
    }

    // Click on info
    fun onShowMeetingInfo() {
        Logger2.log(TAG, "onShowMeetingInfo called")

        // The state is captured first so that copy keeps the item lists and sets only
        // meetingInfoData.
        val state = uiStateFlow.value

        val data = ZmMeetingInfoData(
            title = MeetingInfoTexts.getTitleText(),
            meetingID = MeetingInfoTexts.getMeetingIdText(),
            host = MeetingInfoTexts.getHostText(),
            pwd = if (ConfTypeUtils.isMeetingConf()) MeetingInfoTexts.getPwdText() else "",
            inviteLink = if (isInviteUrlVisible()) MeetingInfoTexts.getInviteLink() else "",
            eventPage = MeetingInfoTexts.getEventPage(),
            participantID = if (isEventUrlVisible()) MeetingInfoTexts.getParticipantIdText() else "",
            encryption = MeetingInfoTexts.getEncryptionText(),
            description = MeetingInfoTexts.getDescriptionText(),
            onCopyInviteLink = ::onClickCopyInviteUrl,
            onCopyEventLink = ::onClickCopyEventUrl
        )

        uiStateFlow.value = state.copy(
            meetingInfoData = data
        )

        // The visibility event is sent after the state already carries the data.
        setMeetingInfoVisible(true)
    }

    private fun isInviteUrlVisible(): Boolean {
        val isHostNotJoined = ConfTypeUtils.isHostNotJoined()
        // If the host has not joined, the link is always hidden. Otherwise the result depends on
        // isDisplayOn: when it is true the result is isUserWaiting, and when it is false the
        // result is isEnded.
        if (isHostNotJoined) {
            return false
        }
        val confInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val query = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        val action = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
        return if (query.isDisplayOn(confInfo)) {
            action.isUserWaiting(confInfo)
        } else {
            query.isEnded(confInfo)
        }
    }


    private fun isEventUrlVisible(): Boolean {
        val confInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        val query = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        // The event URL and participant ID show only while isSyncDone is false.
        return !query.isSyncDone(confInfo)
    }


    private fun getEncryptionIcon(): Int? {
        val meetingInfoQuery = sdk.getSdkContainer().meeting.getInfoQuery()
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val videoResolution = meetingInfoQuery.getVideoResolution(confInstInfo)
        val isE2EE = meetingInfoQuery.isTerminateAllowed(confInstInfo)
        val isAdminMode = meetingInfoQuery.isAdminMode(confInstInfo)

        // isTerminateAllowed is checked first, so it wins over any resolution value. Admin mode
        // picks the other icon in both the first and third branches. Example: terminate not
        // allowed, resolution 2 and admin mode on gives icon_topbar_encryption_private_mode. Any
        // other resolution gives null, which means no title icon.
        return when {
            isE2EE -> if (isAdminMode) R.drawable.icon_topbar_e2e_private else R.drawable.icon_topbar_encryption_e2e
            videoResolution == 1 -> R.drawable.icon_topbar_encryption_ecb
            videoResolution == 2 -> if (isAdminMode) R.drawable.icon_topbar_encryption_private_mode else R.drawable.icon_topbar_encryption_gcm
            else -> null
        }
    }

    private fun getAppNameRes(): Int {
        return R.string.zm_app_name
    }


    // Top row buttons
    private fun getBackItem(): ZmTopbarItem? {
        // Only rebuildTopbarItems calls this, at prepare and on the ready command. A lock change
        // between those points is not shown until the next rebuild.
        if (ZmMeetingManager.diContainer.getStateContainer().getUiLockState().isLocked()) {
            Logger2.log(TAG, "getBackItem return null, can't close UI by pressing back")
            return null
        }

        return ZmTopbarItem(
            tag = BACK_BTN_TAG,
            vectorIconId = R.drawable.icon_topbar_back,
            onClick = ::onClickBackBtn,
            enabled = true
        )
    }

    private fun getLayoutModeItem(): ZmTopbarItem? {
        // Phone UI mode gets no layout-mode button, so the end list stays empty.
        if (ZmMeetingManager.uiMode == ZmMeetingUIMode.PHONE) {
            return null
        }

        return ZmTopbarItem(
            tag = LAYOUT_MODE_BTN_TAG,
            vectorIconId = R.drawable.icon_topbar_layout_gallery,
            onClick = ::onClickLayoutModeBtn,
            enabled = true
        )
    }

    private fun getSoundOutputItem(): ZmTopbarItem? {
        return ZmTopbarItem(
            tag = SOUND_OUTPUT_BTN_TAG,
            vectorIconId = R.drawable.icon_topbar_sound_speaker,
            onClick = ::onClickSoundOuptutBtn,
            enabled = true
        )
    }

    private fun getSwitchCameraItem(): ZmTopbarItem? {
        return ZmTopbarItem(
            tag = SWITCH_CAMERA_BTN_TAG,
            vectorIconId = R.drawable.icon_topbar_switch_camera,
            onClick = ::onClickSwitchCameraBtn,
            enabled = true
        )
    }

    //
    // UI actions
    //
    private fun onClickBackBtn() {
        Logger2.log(TAG, "onClickBack called")
        // emit suspends, so it runs in a coroutine on mainScope.
        mainScope.launch {
            eventsFlow.emit(TopbarEvent.ClosePage())
        }
    }

    private fun onClickLayoutModeBtn() {
        Logger2.log(TAG, "onClickLayoutModeBtn called")
        // A new LayoutModeMenu is built on every click and attached to the layout-mode item. It is
        // given this controller, the scene manager, the event bus, backgroundScope and the same
        // tag, and dismissMenu later matches on that tag.
        onShowTopbarItemMenu(
            LAYOUT_MODE_BTN_TAG,
            LayoutModeMenu(this, sceneMgr, eventBus, backgroundScope, LAYOUT_MODE_BTN_TAG)
        )
    }

    private fun onClickSoundOuptutBtn() {
        Logger2.log(TAG, "onClickSoundOuptutBtn called")
    }

    private fun onClickSwitchCameraBtn() {
        Logger2.log(TAG, "onClickSwitchCameraBtn called")
    }

    private fun onClickCopyInviteUrl() {
        Logger2.log(TAG, "onClickCopyInviteUrl called")
        val url = MeetingInfoTexts.getInviteLink()
        // The current invite link is read again at click time rather than taken from the displayed
        // data. It is copied to the clipboard, and a long toast confirms the copy.
        ZmMimeTypeUtils.copyText(getAppContext(), url)
        ZmToast.show(
            getAppContext().getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922),
            Toast.LENGTH_LONG
        )
    }

    private fun onClickCopyEventUrl() {
        Logger2.log(TAG, "onClickCopyEventUrl called")
        val url = MeetingInfoTexts.getEventPage()
        ZmMimeTypeUtils.copyText(getAppContext(), url)
        ZmToast.show(
            getAppContext().getString(R.string.zm_meeting_info_event_page_toast_167537),
            Toast.LENGTH_LONG
        )
    }

    private fun processConfReady() {
        Logger2.log(TAG, "processConfReady called")
        rebuildTopbarItems()
    }

    //
    // aux
    //
    private fun setMeetingInfoVisible(show: Boolean) {
        // Menus and the info panel send this same event, so a show from one can be hidden by a
        // dismiss from the other.
        eventBus.launchCommonEvent(mainScope, MeetingCustomEvent.VisibilityEvent(show))
    }

    fun onDismissMeetingInfo() {
        Logger2.log(TAG, "onDismissMeetingInfo called")

        // Only meetingInfoData is cleared; the items and any attached menu stay as they are.
        with(uiStateFlow.value) {
            uiStateFlow.value = copy(
                meetingInfoData = null
            )
        }

        setMeetingInfoVisible(false)
    }

    //
    // Dialog menu management
    //
    fun dismissMenu(menu: MenuEntry) {
        // This relies on menu.tag matching the tag of the item that holds the menu.
        onDismissTopbarItemMenu(menu.tag)
    }

    private fun onDismissTopbarItemMenu(menuTag: String) {
        Logger2.log(TAG, "onDismissTopbarItemMenu called, tag=$menuTag")

        val state = uiState.value
        // The first item with the tag is taken from either list. If none matches, entry is null
        // and the replace leaves both lists unchanged, but the hide event is still sent.
        val entry = (state.startItems + state.endItems).firstOrNull {
            menuTag == it.tag
        }
        replaceTopbarItem(menuTag, entry?.copy(menu = null))

        setMeetingInfoVisible(false)
    }

    private fun onShowTopbarItemMenu(menuTag: String, menu: MenuEntry) {
        Logger2.log(TAG, "onShowTopbarItemMenu called, tag=$menuTag")

        val state = uiState.value
        val entry = (state.startItems + state.endItems).firstOrNull {
            menuTag == it.tag
        }
        // The item keeps its fields and gains the menu. If no item has the tag, nothing is
        // attached, yet the show event still fires.
        replaceTopbarItem(menuTag, entry?.copy(menu = menu))

        setMeetingInfoVisible(true)
    }


    //
    // Lifecycle
    //
    override fun onPrepare() {
        super.onPrepare()

        // The subscription is made before the first build, so a ready status arriving afterwards
        // triggers a rebuild with fresh conference data.
        sdk.getContainerApi().meetingStatusObservable.observe(confStatusListener)

        rebuildTopbarItems()
    }

    override fun onClear() {
        super.onClear()

        // This pairs with the observe in onPrepare. Without it the listener would keep calling
        // processConfReady after the controller is cleared.
        sdk.getContainerApi().meetingStatusObservable.unobserve(confStatusListener)
    }

    //
    // ZOOM engine events
    //
    private val confStatusListener = object : MeetingEventSink {

        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            // ret is not used; only the cmd value picks the action.
            when (cmd) {
                READY_CMD -> processConfReady()
            }
        }
    }

}
