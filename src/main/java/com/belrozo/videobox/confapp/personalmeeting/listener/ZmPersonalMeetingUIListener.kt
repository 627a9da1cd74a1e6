/*
 * Implements MeetingEventSink by forwarding each overridden callback to ZmPersonalMeetingMgr's
 * event handler without the ConfInstInfo argument. Every forward is wrapped in filterInst, so an
 * event is delivered only when its ConfInstInfo equals the SDK's current instance; callbacks for
 * other instances are ignored. Several handler methods are named differently from the callbacks
 * they receive, so the mapping must be read method by method.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr

class ZmPersonalMeetingUIListener : MeetingEventSink {

    /**
     * The current instance is fetched again on every event, so a change of current instance takes
     * effect from the next callback.
     */
    private fun filterInst(confInstInfo: ConfInstInfo, block: () -> Unit) {
        if (MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo() != confInstInfo) {
            return
        }

        block()
    }

    /**
     * This two-argument overload passes the status to onConfReconnect, while the three-argument
     * overload below goes to onConfCmdStatusChanged.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, eStatus: Int) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onConfReconnect(eStatus)
        }
    }

    override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onUserStatusChanged(cmd, userID, userAction, isMyself)
        }
    }

    /**
     * This overload is told apart by its cmd and ret arguments, and both are passed on unchanged.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onConfCmdStatusChanged(cmd, ret)
        }
    }

    override fun OnPTAskToLeave(confInstInfo: ConfInstInfo, reason: Int) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onPTAskToLeave(reason)
        }
    }

    override fun OnRequestUserConfirm(confInstInfo: ConfInstInfo) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onRequestUserConfirm()
        }
    }

    override fun OnMyAudioLevelChanged(confInstInfo: ConfInstInfo, level: Int, isMic: Boolean) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onMyAudioLevelChanged(level, isMic)
        }
    }

    override fun OnUserConfirmTosPrivacy(confInstInfo: ConfInstInfo, title: String, description: String) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onUserConfirmTosPrivacy(title, description);
        }
    }

    override fun OnUserConfirmRecoverMeeting(confInstInfo: ConfInstInfo, title: String, description: String) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onUserConfirmRecoverMeeting(title, description);
        }
    }

    /**
     * This callback is forwarded to startArchiveConfirm, which does not follow the on-prefix
     * naming of the other handler methods.
     */
    override fun OnUserConfirmStartArchive(confInstInfo: ConfInstInfo, title: String, description: String) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().startArchiveConfirm(title, description);
        }
    }

    override fun OnReqDeleteAICompanionAssetsResuleReceived(confInstInfo: ConfInstInfo, action: Long, success: Boolean) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().onReqDeleteAiAssetsResult(action, success);
        }
    }

}
