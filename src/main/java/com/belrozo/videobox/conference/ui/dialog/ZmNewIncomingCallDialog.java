/*
 * Shows an incoming call invitation and handles accepting it. The invitation reaches the dialog as
 * serialized protobuf bytes under "invitation". The class name is the fragment tag, which
 * dismissForMeeting uses to find the shown dialog. Accepting takes one of three paths. If the
 * conference is ready, the new call is handed off, the activity is finished and the conference is
 * left. Otherwise, inside a ConfActivity, either the leave view model accepts it, or the new call
 * is handed off and the current call is left.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem;
import com.belrozo.videobox.utils.meeting.MeetingLeaveHelper;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewIncomingCallDialog extends ZmBaseIncomingCallDialog {

    /**
     * Any exception while serializing or showing is caught, so no dialog appears and the caller
     * gets no signal.
     */
    public static void showIncomingCall(ZMActivity activity, InvitationItem invitationItem) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("invitation", invitationItem.toByteArray());
            ZmNewIncomingCallDialog dialog = new ZmNewIncomingCallDialog();
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), ZmNewIncomingCallDialog.class.getName());
            return;
        } catch (Exception ex) {
            return;
        }
    }

    @Override
    protected String getDialogTitle() {
        return "ZmNewIncomingCallDialog";
    }

    /**
     * Dismisses only when a dialog with this tag exists and holds an invitation whose meeting
     * number equals the given one. For example, a dialog for meeting 111 stays open when 222 is
     * passed.
     */
    public static void dismissForMeeting(ZMActivity activity, long meetingNumber) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        ZmNewIncomingCallDialog dialog = (ZmNewIncomingCallDialog)fm.findFragmentByTag(ZmNewIncomingCallDialog.class.getName());
        if (dialog == null) {
            return;
        }
        if (dialog.invitationItem == null
                || dialog.invitationItem.getMeetingNumber() != meetingNumber) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    protected void acceptIncomingCall(InvitationItem invitationItem) {
        if (ConfHelper2.isConfReady()) {
            this.acceptCallInConference(invitationItem);
        } else {
            FragmentActivity activity = this.getActivity();
            // Outside a ConfActivity, with the conference not ready, accepting does nothing.
            if (!(activity instanceof ConfActivity)) {
                return;
            }
            if (MeetingLeaveHelper.useLeaveViewModel()) {
                LeaveViewModel vm = (LeaveViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, LeaveViewModel.class.getName());
                // A missing view model is reported through ThrowUtils, and the invitation is not
                // accepted.
                if (vm == null) {
                    ThrowUtils.throwNullPointer("acceptNewIncomingCall");
                    return;
                }
                vm.acceptNewIncomingCall(invitationItem);
            } else {
                IntegrationActivity.acceptNewIncomingCall(activity, invitationItem);
                MeetingHelper2.leaveCall((ConfActivity) activity);
            }
        }

    }

    private void acceptCallInConference(InvitationItem invitationItem) {
        Activity activity = this.getActivity();
        if (activity != null) {
            IntegrationActivity.acceptNewIncomingCall(activity, invitationItem);
            activity.finish();
            ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
        }
    }
}
