/*
 * Confirms passing the host role to a participant, with the same flow as the plain make-host
 * alert. The id travels under "userId", and onCreateDialog resolves the user into a yes/no alert
 * naming them. Yes sends the pass-host command. A failed lookup zeroes the inherited userId, so
 * onResume dismisses.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.videomeetings.R;

public class ZmNewMakeHostAlertDialogForUUI extends ZmNewUserDialogFragment {
    public ZmNewMakeHostAlertDialogForUUI() {
        this.setCancelable(true);
    }

    /**
     * Only userId goes into the arguments, and the class name is the fragment tag.
     */
    public static void showMakeHostAlertForUUI(ZMActivity activity, int confStatus, long userId) {
        ZmNewMakeHostAlertDialogForUUI dialog = new ZmNewMakeHostAlertDialogForUUI();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ZmNewMakeHostAlertDialogForUUI.class.getName());
    }

    /**
     * Re-reads the id from the arguments rather than the field; missing arguments send nothing.
     */
    private void sendMakeHostCmd() {
        Bundle args = this.getArguments();
        if (args == null) {
            return;
        }
        long userId = args.getLong("userId");
        ZmPListMultiInstHelper.getInstance().sendUserPassHostCmd(userId);
    }

    /**
     * Returns an empty dialog when the arguments, the user or the activity is missing. Example: id
     * 15 not found sets userId to 0, and the empty dialog is dismissed in onResume.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        if (args == null) {
            return this.createEmptyDialog();
        } else {
            this.userId = args.getLong("userId");
            CmmUser user = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(this.userId);
            if (user == null) {
                this.userId = 0L;
                return this.createEmptyDialog();
            } else {
                String message = this.getString(R.string.zm_alert_change_host_confirm, new Object[]{user.getScreenName()});
                FragmentActivity activity = this.getActivity();
                // The negative button has an empty listener, so it sends no command.
                return (Dialog)(activity == null ? this.createEmptyDialog() : (new ZmAlertDialogBuilder(activity)).setMessage((CharSequence)message).setCancelable(true).setNegativeButton(R.string.zm_btn_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZmNewMakeHostAlertDialogForUUI.this.sendMakeHostCmd();
                    }
                }).create());
            }
        }
    }

    /**
     * Dismisses when userId is 0, the marker of a failed lookup.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.userId == 0L) {
            this.dismiss();
        }

    }
}
