/*
 * Forwards share events from the SDK share observer to the remote-control view model as intents.
 * Each callback first asks the view model whether the event's instance type and share source id
 * are valid. Events that fail the check are dropped, and each event that passes becomes exactly
 * one intent. Send pause and send resume map to two different intents, while close, add, control
 * change and control grant each map to one.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.remotecontrol.listener

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver
import us.zoom.core.helper.Logger2
import us.zoom.meeting.remotecontrol.RemoteControlViewModel
import us.zoom.meeting.remotecontrol.intent.RemoteControlIntent

class RemoteControlUiListener(
    private val remoteControlViewModel: RemoteControlViewModel,
) : ShareObserver {
    companion object {
        private const val TAG = "RemoteControlRelativedUiListener"
    }


    /**
     * The check is delegated to the view model and its result is logged, so every callback leaves
     * a log line with the verdict.
     */
    private fun isValidShareSource(instType: Int, sourceId: Long): Boolean {
        val isValid = remoteControlViewModel.isShareSourceValid(instType, sourceId)
        Logger2.info(TAG, "[isValidShareSource] is valid:$isValid")
        return isValid
    }

    override fun OnShareSourceSendStatusChanged(
        confInstInfo: ConfInstInfo,
        shareSourceId: Long,
        paused: Boolean
    ) {
        if (isValidShareSource(confInstInfo.confInstType, shareSourceId)) {
            remoteControlViewModel.sendIntent(
                if (paused) RemoteControlIntent.ShareSendPaused else RemoteControlIntent.ShareSendResumed
            )
        }
    }

    override fun OnShareSourceClosed(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        if (isValidShareSource(confInstInfo.confInstType, shareSourceId)) {
            remoteControlViewModel.sendIntent(RemoteControlIntent.ShareSourceClosed)
        }
    }

    /**
     * An added source is reported as a content size change; no separate intent exists for
     * additions here.
     */
    override fun onShareSourceAdded(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        if (isValidShareSource(confInstInfo.confInstType, shareSourceId)) {
            remoteControlViewModel.sendIntent(RemoteControlIntent.ShareContentSizeChanged)
        }
    }

    /**
     * newControlUserId is not passed on, and neither is it in the grant callback below.
     */
    override fun onShareControlChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, newControlUserId: Long) {
        if (isValidShareSource(confInstInfo.confInstType, shareSourceId)) {
            remoteControlViewModel.sendIntent(RemoteControlIntent.RemoteControlPrivilegeChanged)
        }
    }

    /**
     * A grant maps to a status change, while the control change above maps to a privilege change.
     */
    override fun onShareControlGranted(confInstInfo: ConfInstInfo, shareSourceId: Long, newControlUserId: Long) {
        if (isValidShareSource(confInstInfo.confInstType, shareSourceId)) {
            remoteControlViewModel.sendIntent(RemoteControlIntent.RemoteControlStatusChanged)
        }
    }
}
