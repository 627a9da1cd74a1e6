package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.SelectHostItem;
import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveCallInfo;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.panel.LeaveBtnAction;
import com.belrozo.videobox.view.panel.LeaveMeetingUIInfo;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.libtools.lifecycle.LiveDataWrapper;

/**
 * The leave-meeting part of the conference view model. The leave panels hand it the button
 * tapped; it posts what the screen must do (leave, end, hand over to the breakout-room model ...)
 * as a LeaveCallInfo under LEAVE_CALL_WITH_INFO. It also keeps the host chosen on the assign-host
 * panel.
 */
public class LeaveViewModel extends BaseConfModel {
    @Nullable
    private SelectHostItem selectedHost;

    public LeaveViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "LeaveViewModel";
    }

    public void handleLeaveBtnAction(@NonNull LeaveBtnAction action) {
        Logger2.info(getTag(), "handleLeaveBtnAction action=%s", action);
        LeaveCallInfo info = new LeaveCallInfo();
        info.setDissmissLeaveTip(true);
        switch (action) {
            case NORMAL_LEAVE_MEETING_BTN:
            case BO_LEAVE_MEETING_BTN:
                info.setLeaveCallWithNotify(true);
                break;
            case NORMAL_LEAVE_WITH_CALL_BTN:
                info.setLeaveCall(true);
                break;
            case NORMAL_END_MEETING_BTN:
            case BO_END_MEETING_BTN:
                info.setEndCall(true);
                break;
            case NORMAL_END_WEBINAR_ATTENDEES_BTN:
                // Ends the webinar for attendees only; panelists stay on in the debrief session.
                info.setShowLeaveTip(true);
                break;
            case BO_LEAVE_BO_BTN:
            case PBO_LEAVE_PBO_BTN:
                // Leaving a breakout room is done by the breakout-room model.
                info.setLeaveBtnAction(action);
                break;
            default:
                return;
        }
        postLeaveCallInfo(info);
    }

    public void onHostItemClick(@NonNull SelectHostItem item) {
        setSelectedHost(item);
    }

    public void setSelectedHost(@Nullable SelectHostItem host) {
        selectedHost = host;
    }

    @Nullable
    public SelectHostItem getSelectedHost() {
        return selectedHost;
    }

    /** Leaves the assign-host panel for the normal leave panel. */
    public void backToNormalLeave() {
        selectedHost = null;
        LiveDataWrapper liveData = getMutableLiveData(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI);
        if (liveData != null) {
            liveData.setValue(new LeaveMeetingUIInfo());
        }
    }

    /** Makes the chosen participant host, then leaves; nothing happens without a choice or when the handover fails. */
    public void assignHost() {
        SelectHostItem host = selectedHost;
        if (host == null) {
            return;
        }
        int result = ZoomMeetingSDKParticipantHelper.getInstance().makeHost(host.getUserId());
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(getTag(), "assignHost failed, result=%d", result);
            return;
        }
        selectedHost = null;
        LeaveCallInfo info = new LeaveCallInfo();
        info.setDissmissLeaveTip(true);
        info.setLeaveCallWithNotify(true);
        postLeaveCallInfo(info);
    }

    /** Leaves this meeting and accepts the incoming call. */
    public void acceptNewIncomingCall(@NonNull PTAppProtos.InvitationItem invitationItem) {
        LeaveCallInfo info = new LeaveCallInfo();
        info.setAcceptNewIncomingCall(true);
        info.setInvitationItem(invitationItem);
        info.setLeaveCall(true);
        postLeaveCallInfo(info);
    }

    /** Leaves this meeting, then starts the reminded meeting or joins the one the URL action names. */
    public void switchCall(String urlAction, String screenName, boolean isNewWindow,
            @Nullable ReminderOption reminderOption) {
        LeaveCallInfo info = new LeaveCallInfo();
        info.setLeaveCall(true);
        postLeaveCallInfo(info);
        if (reminderOption != null) {
            IntegrationActivity.startReminderMeeting(reminderOption);
        } else {
            JoinByURLActivity.switchCallTo(VideoBoxApplication.getNonNullInstance(), urlAction, screenName, isNewWindow);
        }
    }

    private void postLeaveCallInfo(@NonNull LeaveCallInfo info) {
        Logger2.info(getTag(), "postLeaveCallInfo info=%s", info.toString());
        LiveDataWrapper liveData = getMutableLiveData(LeaveLiveDataType.LEAVE_CALL_WITH_INFO);
        if (liveData != null) {
            liveData.setValue(info);
        }
    }
}
