/*
 * Holds back a meeting action while a phone call is active or Cci is using audio.
 * confirmBeforeMeeting calls the listener's onPositiveClick at once when there is no active call
 * and Cci is not using audio, or when CmmSIPCallManager already has meetings; otherwise it shows
 * this dialog. The title, message and positive label change when the current call can be
 * monitored. Continue releases Cci audio if it is in use, clears PhoneStateManager's pending
 * meeting check, and then forwards onPositiveClick. Cancel forwards onNegativeClick.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.cci.CciHelper;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;

public class MeetingCheckingOtherVoiceAppConfirmDialog extends ZMDialogFragment {

    private DialogClickListener listener;

    public MeetingCheckingOtherVoiceAppConfirmDialog() {
        setCancelable(false);
    }

    /**
     * listener is called without a null check on the direct path, so it must be non-null.
     */
    public static void confirmBeforeMeeting(Context context, DialogClickListener listener) {
        // Example: an active call with no meetings shows the dialog, and no call with Cci not
        // using audio proceeds at once.
        if ((!CmmSIPCallManager.getInstance().hasActiveCall() && !CciHelper.isCciUsingAudio()) || CmmSIPCallManager.getInstance().hasMeetings()) {
            // If not in call, or already in meeting, we move on with meeting operation.
            listener.onPositiveClick();
        } else {
            showConfirmDialog(context, listener);
        }
    }

    public static void showConfirmDialog(Context context, DialogClickListener listener) {
        FragmentManager fm = null;
        // Only a ZMActivity can host the dialog; for any other context this returns and the
        // listener is never called.
        if (context instanceof ZMActivity) {
            fm = ((ZMActivity) context).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }

        MeetingCheckingOtherVoiceAppConfirmDialog dialog = new MeetingCheckingOtherVoiceAppConfirmDialog();
        dialog.setOnButtonClickListener(listener);
        // show commits asynchronously, under the class-name tag.
        dialog.show(fm, MeetingCheckingOtherVoiceAppConfirmDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        int title = R.string.zm_sip_incall_start_meeting_dialog_title_108086;
        int msg = R.string.zm_sip_incall_start_meeting_dialog_msg_108086;
        int positiveButtonResId = R.string.zm_btn_continue;
        // Computed once at creation and captured by the positive handler, so the action matches
        // the text the user saw.
        boolean inMonitor = CmmSIPMonitorManager.getInstance().canMonitorCurrentCall();
        if (inMonitor) {
            title = R.string.zm_sip_title_start_meeting_in_monitor_148065;
            msg = R.string.zm_sip_msg_end_call_in_monitor_148065;
            positiveButtonResId = R.string.zm_sip_end_and_continue_148065;
        }

        return new ZmAlertDialogBuilder(activity)
                .setCanceledOnTouchOutside(false)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                    }
                })
                .setPositiveButton(positiveButtonResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (inMonitor) {
                            CmmSIPCallManager.getInstance().hasCallFlag(44);
                        }

                        // The Cci audio release and the pending-check reset both happen before the
                        // listener, so the caller continues with that state already updated.
                        if (CciHelper.isCciUsingAudio()) {
                            CciHelper.notifyCciAudioChange(false);
                        }

                        PhoneStateManager.getInstance().setMeetingCheckPending(false);
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                })
                .create();
    }

    @Override
    public void setOnButtonClickListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
