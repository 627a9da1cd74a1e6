/*
 * Receives participant-list callbacks from the meeting SDK's universal UI sink and handles them in
 * three ways: some become dialog events posted on the event bus, header changes go straight to the
 * PListObserver, and node changes are batched. Added, removed, sorted and expanded nodes put
 * search keys into a pending set, and a load sets a flag. A coroutine started by startListening
 * drains both into the observer on a fixed half-second rhythm. startListening registers the sink
 * and starts that loop, and release undoes both, so the two calls bracket the callback's useful
 * life.
 */
package us.zoom.component.businessline.meeting.feature.plist

import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.dialog.params.ChangeNameParam
import us.zoom.component.businessline.meeting.business.dialog.params.MakeHostCohostParam
import us.zoom.component.businessline.meeting.business.dialog.params.MuteAllParam
import us.zoom.component.businessline.meeting.business.dialog.params.RemoveParam
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.features.plist.api.PListObserver
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiPListSink
import us.zoom.core.helper.Logger2

class ZmPListCallback(
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
    private val interf: PListObserver,
) : UniversalUiPListSink {
    companion object {
        private const val TAG = "ZmPListCallbacks"
    }

    /**
     * Holds the polling coroutine so release can cancel it; it stays null until startListening
     * runs.
     */
    private var listeningJob: Job? = null
    /**
     * Set by onPlistLoaded and cleared by the loop after a body refresh, so several loads within
     * one cycle collapse into a single onPListBodyDataChanged call.
     */
    private var listChanged = false

    /**
     * A set, so a user reported by several node callbacks within one cycle is dispatched only
     * once.
     */
    private val pendingUserStatus = mutableSetOf<String>()

    override fun onPlistStateChanged() {
        super.onPlistStateChanged()
    }

    override fun OnPlistCoachMarkVisibilityUpdated(type: Int) {
        super.OnPlistCoachMarkVisibilityUpdated(type)
    }

    override fun onPlistHelpShown() {
        super.onPlistHelpShown()
    }

    /**
     * Updates, refreshes and resets record nothing, so they never trigger a batched dispatch.
     */
    override fun onPlistNodesUpdated(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
    }

    override fun onPlistRefreshed(confInstInfo: ConfInstInfo) {
    }

    override fun onPlistReset(confInstInfo: ConfInstInfo) {
    }

    override fun onPlistUserMuted(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        // Posts a SHOW PollParamEvent carrying a RemoveParam built from the muted user's name and
        // node key, launched on mainScope.
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.PollParamEvent(
            ZmMeetingDialogEvent.Action.SHOW,
            RemoveParam(userName, nodeKey)
        ))
    }

    override fun onPlistUserUnmuted(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserUnmuted(nodeKey, userName)
    }

    override fun onPlistUserPromoted(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserPromoted(nodeKey, userName)
    }

    override fun onPlistUserDemoted(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserDemoted(nodeKey, userName)
    }

    override fun onPlistUserAccepted(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserAccepted(nodeKey, userName)
    }

    override fun onPlistUserDeclined(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserDeclined(nodeKey, userName)
    }

    override fun onPlistUserJoined(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        // The join and update callbacks both post this ChatParamEvent and differ only in the
        // boolean passed to MakeHostCohostParam: false here, true on update.
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.ChatParamEvent(
            ZmMeetingDialogEvent.Action.SHOW,
            MakeHostCohostParam(userName, nodeKey, false)
        ))
    }

    override fun onPlistUserLeft(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserLeft(nodeKey, userName)
    }

    override fun onPlistUserOnline(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserOnline(nodeKey, userName)
    }

    override fun onPlistUserOffline(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserOffline(nodeKey, userName)
    }

    override fun onPlistUserIdle(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserIdle(nodeKey, userName)
    }

    override fun OnUiShouldPopTurnOnMuteOnEntryDlg() {
        // Mute-on-entry is always set on the instance from newConfInstInfo(1); the second call
        // below runs only when the conference is a webinar.
        mainScope.launch {
            val confInst = sdk.getSdkContainer().meeting.newConfInstInfo(1)
            val audioController = sdk.getSdkContainer().audio.getAudioController()
            audioController.setMuteOnEntry(confInst, true)
            if (ConfTypeUtils.isWebinarConf()) {
                // Webinars apply the same setting to the secondary conference instance as well
                audioController.setMuteOnEntry(sdk.getSdkContainer().meeting.newConfInstInfo(4), true)
            }
        }
    }

    override fun onPlistNodesSorted(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
        // Sorted keys are merged into the pending set, and keys already pending are absorbed by
        // the set.
        pendingUserStatus.addAll(nodeKeys.toSearchKeys())
    }

    override fun onPlistNodesRemoved(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
        pendingUserStatus.addAll(nodeKeys.toSearchKeys())
    }

    override fun onPlistHeaderChanged(confInstInfo: ConfInstInfo) {
        // Header changes skip the batching loop and reach the observer at once.
        interf.onPListHeaderDataChanged()
    }

    override fun onPlistNodesExpanded(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
        pendingUserStatus.addAll(nodeKeys.toSearchKeys())
    }

    override fun onPlistUserHandRaised(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserHandRaised(nodeKey, userName)
    }

    override fun onPlistNodesAdded(
        confInstInfo: ConfInstInfo,
        nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto
    ) {
        pendingUserStatus.addAll(nodeKeys.toSearchKeys())
    }

    override fun onPlistUserSelected(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        super.onPlistUserSelected(nodeKey, userName)
    }

    override fun onPlistUserRemoved(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {
        // A removed user produces a SHOW AudioParamEvent whose ChangeNameParam carries that user's
        // name and node key.
        eventBus.launchDialogEvent(
            mainScope,
            ZmMeetingDialogEvent.AudioParamEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                ChangeNameParam(userName, nodeKey)
            )
        )
    }

    override fun onPlistUserAdded(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String) {
        super.onPlistUserAdded(nodeKey, userName)
    }

    override fun onPlistClosed(confInstInfo: ConfInstInfo) {
        // Closing the list posts a SHOW ShareParamEvent carrying a MuteAllParam for the conference
        // instance that closed.
        eventBus.launchDialogEvent(
            mainScope,
            ZmMeetingDialogEvent.ShareParamEvent(
                ZmMeetingDialogEvent.Action.SHOW,
                MuteAllParam(confInstInfo)
            )
        )
    }

    /**
     * Maps each node's userKey through ZmPListUser.buildSearchKey; an empty proto list gives an
     * empty list, so addAll then changes nothing.
     */
    private fun ConfAppProtos.UuiPListNodeKeyListProto.toSearchKeys(): List<String> =
        nodeKeysList.map { ZmPListUser.buildSearchKey(it.userKey) }

    fun release() {
        // Unobserving first stops new callbacks before the loop is cancelled; keys still pending
        // at that point are never dispatched.
        sdk.getContainerApi().universalUiStateObservable.unobserve(this)
        listeningJob?.cancel()
    }

    fun startListening() {
        // Until this registration the sink receives no callbacks, so nothing becomes pending.
        sdk.getContainerApi().universalUiStateObservable.observe(this)
        // Batches pending changes and dispatches status and list updates alternately every 500 ms
        listeningJob = mainScope.launch {
            while (isActive) {
                // Each pass waits 500 ms, flushes statuses, waits another 500 ms, then flushes the
                // list. With the launch at 0 ms, statuses flush near 500 ms and the list near 1000
                // ms, so a key added at 700 ms waits until about 1500 ms.
                delay(500)
                if (pendingUserStatus.isNotEmpty()) {
                    Logger2.log(
                        TAG,
                        "dispatchUserStatus, ${pendingUserStatus.size} changed"
                    )
                    // toList hands the observer a separate copy, so clearing the set on the next
                    // line does not empty what was passed.
                    interf.onPListUserStatusChanged(pendingUserStatus.toList())
                    pendingUserStatus.clear()
                }

                delay(500)

                if (listChanged) {
                    Logger2.log(TAG, "dispatchUserList, displayed list changed")
                    interf.onPListBodyDataChanged()
                    listChanged = false
                }
            }
        }
    }

    override fun onPlistLoaded(confInstInfo: ConfInstInfo) {
        // Marks the body dirty; the next second-half flush of the loop sends a single body
        // refresh.
        listChanged = true
    }

    override fun onPlistUserUpdated(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        userName: String
    ) {
        eventBus.launchDialogEvent(mainScope, ZmMeetingDialogEvent.ChatParamEvent(
            ZmMeetingDialogEvent.Action.SHOW,
            MakeHostCohostParam(userName, nodeKey, true)
        ))
    }
}
