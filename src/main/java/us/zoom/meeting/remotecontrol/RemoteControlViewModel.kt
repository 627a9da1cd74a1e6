/*
 * Holds, for each activity, a state flow saying whether this user has remote-control privilege
 * over the viewed share and is controlling it right now. bindActivity registers a listener that is
 * built around this view model. sendIntent then resets the state, clears a flag, or calls
 * refreshState, which asks the meeting SDK again. hasPrivilege only goes back to false on a reset,
 * a close or a privilege change. onCleared removes the listener.
 */
package us.zoom.meeting.remotecontrol

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.ui.fragment.presentmode.remotecontrol.listener.RemoteControlUiListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.meeting.remotecontrol.data.RemoteControlViewState
import us.zoom.meeting.remotecontrol.intent.RemoteControlIntent

/**
 * Activity-scoped remote control state of the share being viewed: the share events of that share
 * (and only of it) come in as intents and refresh whether this user controls the sharer's screen.
 */
class RemoteControlViewModel : ViewModel() {

    companion object {
        private const val TAG = "RemoteControlViewModel"

        /**
         * Every caller passing the same activity gets the same instance, created on the first
         * request.
         */
        fun from(activity: FragmentActivity): RemoteControlViewModel? =
            ViewModelProvider(activity)[RemoteControlViewModel::class.java]
    }

    private val _viewState = MutableStateFlow(RemoteControlViewState.default)
    val viewState: StateFlow<RemoteControlViewState> = _viewState.asStateFlow()

    /**
     * This listener is registered only between the first bindActivity and onCleared.
     */
    private val uiListener = RemoteControlUiListener(this)

    /**
     * Guards against registering the listener twice and against unregistering it when it was never
     * added.
     */
    private var observing = false

    /**
     * Starts listening to the meeting's share events; a second bind keeps the one listener.
     */
    fun bindActivity(activity: FragmentActivity) {
        // The activity is only logged; the listener is not tied to it.
        Logger2.info(TAG, "[bindActivity] activity:$activity")
        if (!observing) {
            MeetingSDKMgr.getContainerApi().shareObservable.observe(uiListener)
            observing = true
        }
    }

    /**
     * Only the share source being viewed counts.
     */
    fun isShareSourceValid(instType: Int, sourceId: Long): Boolean {
        // With no viewed source, every event counts as foreign. Example: the viewed source is
        // (instType 1, id 5) and an event arrives for (1, 6), so this returns false.
        val source = ZmShareUtils.getShareSourceData() ?: return false
        return source.instanceType == instType && source.shareSourceId == sourceId
    }

    fun sendIntent(intent: RemoteControlIntent) {
        Logger2.info(TAG, "[sendIntent] $intent")
        when (intent) {
            RemoteControlIntent.Reset, RemoteControlIntent.ShareSourceClosed ->
                _viewState.value = RemoteControlViewState.default
            // A paused share stops control but keeps the privilege.
            RemoteControlIntent.ShareSendPaused ->
                _viewState.value = _viewState.value.copy(isController = false)
            RemoteControlIntent.RemoteControlPrivilegeChanged -> {
                // Clearing the flag first means the OR in refreshState starts from false, so after
                // this intent hasPrivilege equals isController. Example: (true, false) becomes
                // (false, false).
                _viewState.value = _viewState.value.copy(hasPrivilege = false)
                refreshState()
            }
            // These intents re-read the control status and leave hasPrivilege as it was, unless
            // control is now active.
            RemoteControlIntent.ShareSendResumed, RemoteControlIntent.ShareContentSizeChanged,
            RemoteControlIntent.RemoteControlStatusChanged ->
                refreshState()
        }
    }

    /**
     * Reads from the meeting whether this user now controls the viewed share.
     */
    private fun refreshState() {
        val source = ZmShareUtils.getShareSourceData()
        // If the viewed source has gone, the result is the same as a reset.
        if (source == null) {
            _viewState.value = RemoteControlViewState.default
            return
        }
        val sdk = MeetingSDKMgr.getSdkContainer()
        // The user id and the controlling check both use the conf instance of the source's own
        // type.
        val confInstInfo = getConfInstInfo(source.instanceType)
        val myUserId = sdk.meeting.getMeetingActions().getMyUserId(confInstInfo)
        val isController = sdk.share.getSourceManager()
            .isShareSourceInRemoteControllingStatus(confInstInfo, source.shareSourceId, myUserId)
        // hasPrivilege is sticky, while isController mirrors the SDK. Example: (false, false) with
        // control true gives (true, true). A later refresh with control false gives (true, false).
        _viewState.value = _viewState.value.copy(hasPrivilege = _viewState.value.hasPrivilege || isController,
            isController = isController)
    }

    override fun onCleared() {
        // The flag is reset so that a repeated clear does nothing.
        if (observing) {
            MeetingSDKMgr.getContainerApi().shareObservable.unobserve(uiListener)
            observing = false
        }
    }
}
