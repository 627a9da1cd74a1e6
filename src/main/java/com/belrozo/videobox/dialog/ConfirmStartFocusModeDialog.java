/*
 * Asks to start focus mode in the meeting. Start first tries to set leadership mode through
 * autoStartFocusMode, then turns focus mode on for the default conference instance whatever that
 * attempt did. Cancel has no listener. autoStartFocusMode runs a chain of guards and returns early
 * when any of them fails, logging a debug line for most.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ConfirmStartFocusModeDialog extends ZMDialogFragment {
    private static final String TAG = "ConfirmStartFocusModeDialog";

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        ConfirmStartFocusModeDialog dialog = (ConfirmStartFocusModeDialog)fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Turns leadership mode on only when all of these hold: the host user and its video status
     * exist, and a video session manager is available. The host must also not be a pure call-in
     * user, not be in a BO meeting, not be in silent mode, and be sending video. No user may
     * already be spotlighted, and at least 3 users not on hold must be counted.
     */
    private void autoStartFocusMode() {
        CmmUserList userList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
        if (userList == null) {
            return;
        }
        CmmUser host = userList.getHostUser();
        if (host == null) {
            return;
        }
        ConfAppProtos.CmmVideoStatus videoStatus = host.getVideoStatusObj();
        if (videoStatus == null) {
            return;
        }
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoSessionMgr == null) {
            return;
        }
        if (host.isPureCallInUser()) {
            Logger2.d(TAG, "checkAutoSpotlightHost() called, host is pure callin user");
            return;
        }
        if (host.isInBOMeeting()) {
            Logger2.d(TAG, "checkAutoSpotlightHost() called, host is in BO meeting");
            return;
        }
        if (host.inSilentMode()) {
            Logger2.d(TAG, "checkAutoSpotlightHost() called, host is in silent mode");
            return;
        }
        if (!videoStatus.getIsSending()) {
            Logger2.d(TAG, "checkAutoSpotlightHost() called, host isn't sending video");
            return;
        }
        if (ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView().size() > 0) {
            Logger2.d(TAG, "checkAutoSpotlightHost() called, already have spotlight user");
            return;
        }
        // For example, a count of 2 returns here, while 3 or more continues.
        if (ConfInstMgr.getInstance().getBaseDefaultConfInst().getClientWithoutOnHoldUserCount(true) < 3) {
            Logger2.d(TAG, "checkAutoSpotlightHost() called, in-meeting user count is smaller than 3");
            return;
        }
        // Manual mode is switched off first, passing 1L, before leadership mode is enabled.
        if (videoSessionMgr.isManualMode()) {
            videoSessionMgr.setManualMode(false, 1L);
        }
        // The node passed comes from MeetingUtils2.getMyNodeId(0), not from the host user object
        // checked above.
        videoSessionMgr.setLeadShipMode(true, MeetingUtils2.getMyNodeId(0));
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (!MeetingUtils2.isInMeeting()) {
            return;
        }

        if (shouldShow(fragmentManager, TAG, null)) {
            new ConfirmStartFocusModeDialog().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        return new ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_alert_focus_mode_confirm_start_title_271449)
                .setMessage(R.string.zm_alert_focus_mode_confirm_start_msg_271449)
                .setPositiveButton(R.string.zm_btn_start, (d, which) -> {
                    // The leadership attempt runs before focus mode is switched on, and its early
                    // returns do not skip the second call.
                    autoStartFocusMode();
                    ConfInstMgr.getInstance().getDefaultConfInst().turnMeetingFocusModeOnOff(true);
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
