/*
 * Turns picture-in-picture conference leave requests and silent-mode changes into actions on the
 * conference activity and its view models. attach registers a silent-mode observer, which forwards
 * to the conference state model, and a leave observer, which passes each LeaveCallInfo to
 * handleLeaveCallInfo. That handler first deals with any incoming-call invitation and the leave
 * tip. It then takes at most one leave action, chosen in a fixed priority order.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.ui.proxy.BaseConfUIProxy;
import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BOViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfStatePipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveCallInfo;

import java.util.HashMap;

import us.zoom.uicommon.activity.ZMActivity;

public class StatePipUiProxy extends BaseConfUIProxy {

    /**
     * Registers one observer for LEAVE_CALL_WITH_INFO. It passes the payload straight to
     * handleLeaveCallInfo without checking it first.
     */
    protected void observeLeaveWithInfo(@NonNull ZMActivity zmActivity) {
        HashMap<LeaveLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(LeaveLiveDataType.LEAVE_CALL_WITH_INFO, new Observer<LeaveCallInfo>() {
            @Override
            public void onChanged(@Nullable LeaveCallInfo leaveCallInfo) {
                handleLeaveCallInfo(leaveCallInfo);
            }
        });

        liveDataObservers.addLeaveObservers(zmActivity, zmActivity, observerHashMap);
    }

    @Override
    protected String getTag() {
        return "ZmConfStatePipUIProxy";
    }

    private void observeSilentMode(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> liveDataTypHashMap = new HashMap<>();
        liveDataTypHashMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean mode) {
                // The Boolean value is not used, because handleConfSilentModeChanged takes no
                // argument. The model is looked up under ConfStateModel's key and cast to
                // ConfStatePipModel.
                ConfStatePipModel model =
                        (ConfStatePipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                ConfStateModel.class.getName());
                if (model == null) {
                    return;
                }
                model.handleConfSilentModeChanged();
            }
        });
        liveDataObservers.addConfLiveDataObservers(activity, activity, liveDataTypHashMap);
    }

    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        observeSilentMode(activity);
        observeLeaveWithInfo(activity);
    }


    /**
     * Does nothing unless the current activity is a ConfActivity. Declining is checked before
     * accepting, and either one runs with the invitation item before any leave step.
     */
    private void handleLeaveCallInfo(LeaveCallInfo info) {
        AppCompatActivity activity = getActivity();
        if (!(activity instanceof ConfActivity)) {
            return;
        }
        ConfActivity confActivity = (ConfActivity) activity;
        if (info.isDeclineNewIncomingCall()) {
            IntegrationActivity.declineNewIncomingCall(activity, info.getInvitationItem());
        } else if (info.isAcceptNewIncomingCall()) {
            IntegrationActivity.acceptNewIncomingCall(activity, info.getInvitationItem());
        }
        // Dismissing the leave tip is independent of the leave choice below and can happen
        // together with any of them.
        if (info.isDissmissLeaveTip()) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
        }
        // Only the first true condition acts, in this order: exit with reason, leave, end,
        // startDebrief2, then the BOViewModel leave-button action. For example, an info with both
        // isLeaveCall and isEndCall true only leaves the call.
        if (info.isLeaveCallWithNotify()) {
            MeetingHelper2.exitCallWithReason(confActivity);
        } else if (info.isLeaveCall()) {
            MeetingHelper2.leaveCall(confActivity);
        } else if (info.isEndCall()) {
            MeetingHelper2.endCall(confActivity);
        } else if (info.isShowLeaveTip()) {
            MeetingHelper2.startDebrief2(confActivity);
        } else if (info.getLeaveBtnAction() != null) {
            BOViewModel model = (BOViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity,
                    BOViewModel.class.getName());
            // If no BOViewModel is registered, the leave-button action is dropped without a
            // report.
            if (model == null) {
                return;
            }
            model.handleLeaveBtnAction(info.getLeaveBtnAction());
        }
    }

}
