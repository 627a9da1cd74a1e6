/*
 * Asks the user to accept a disclaimer about viewing breakout room activity. Accepting reports
 * agreement to the default conference context. Declining either leaves the breakout room while in
 * one, or leaves the whole meeting otherwise, and then reports the disagreement with a flag saying
 * whether the meeting was left. show adds the dialog under TAG only when the base check allows it.
 */
package com.belrozo.videobox.dialog;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmBOActDisclaimerDialog extends ZMDialogFragment {

	/**
	 * Tag used by show both for the shouldShow check and for adding the fragment.
	 */
	private static String TAG = "com.belrozo.videobox.dialog.ZmBOActDisclaimerDialog";
	public ZmBOActDisclaimerDialog() {
		setCancelable(false);
	}

	/**
	 * The flag tells the conference context whether the user also left the meeting; nothing is
	 * sent when no default context exists.
	 */
	private void sendDisagree(boolean leaveMeeting) {
		IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
		if (confContext != null) {
			confContext.disAgreeViewBOActDisclaimer(leaveMeeting);
		}
	}

	/**
	 * Returns null when shouldShow declines, so callers must handle a missing dialog.
	 */
	public static ZmBOActDisclaimerDialog show(@Nullable FragmentManager fragmentManager) {
		if (!shouldShow(fragmentManager, TAG, null)) {
			return null;
		}

		ZmBOActDisclaimerDialog newDisclaimerDlg = new ZmBOActDisclaimerDialog();
		newDisclaimerDlg.showNow(fragmentManager, TAG);
		return newDisclaimerDlg;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return createEmptyDialog();
		}
		// The flag is true while the user is in a breakout room; it picks both the negative
		// button's label and what that button does.
		final boolean isHost = ConfHelper2.isInBORoom();
		int btnLeaveTextId = isHost
				? R.string.zm_bo_host_view_user_activity_dlg_leave_room_btn_331351
				: R.string.zm_bo_btn_leave_meeting;
		return new ZmAlertDialogBuilder(activity)
				.setMessage(R.string.zm_bo_host_view_user_activity_dlg_msg_331351)
				.setTitle(R.string.zm_bo_host_view_user_activity_dlg_title_331351)
				.setCancelable(false)
				.setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
						if(confContext != null) {
							confContext.agreeViewBOActDisclaimer();
						}
					}
				})
				.setNegativeButton(btnLeaveTextId, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// In a breakout room, the user leaves only the room, so the disagreement
						// is sent with false.
						if(isHost) {
							ConfHelper.leaveBORoom();
							sendDisagree(false);
						}else {
							FragmentActivity currentActivity = getActivity();
							// Leaving the meeting needs a ConfActivity; with any other activity
							// nothing happens and no disagreement is sent.
							if (currentActivity instanceof ConfActivity) {
								ConfActivity confActivity = (ConfActivity) currentActivity;
								MeetingHelper2.leaveCall(confActivity);
								sendDisagree(true);
							}
						}
					}
				}).create();
	}

}
