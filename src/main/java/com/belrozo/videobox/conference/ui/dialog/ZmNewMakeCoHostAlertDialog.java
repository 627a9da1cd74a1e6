/*
 * Asks the user to confirm making a participant co-host. The participant id goes in the arguments
 * under "userId". onCreateDialog looks the user up and builds a yes/no alert naming them. Yes
 * reads the id from the arguments again to send the assign co-host command. A failed lookup sets
 * the inherited userId to 0, which onResume turns into a dismiss.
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

public class ZmNewMakeCoHostAlertDialog extends ZmNewUserDialogFragment {
    public ZmNewMakeCoHostAlertDialog() {
        this.setCancelable(true);
    }

    public static void showCoHostAlert(ZMActivity activity, long userId) {
        ZmNewMakeCoHostAlertDialog dialog = new ZmNewMakeCoHostAlertDialog();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ZmNewMakeCoHostAlertDialog.class.getName());
    }

    /**
     * Missing arguments send nothing.
     */
    private void sendAssignCoHost() {
        Bundle args = this.getArguments();
        if (args == null) {
            return;
        }
        long userId = args.getLong("userId");
        ZmPListMultiInstHelper.getInstance().sendAssignCoHostCmd(userId);
    }

    /**
     * Returns the id resolved in onCreateDialog, or 0 after a failed lookup.
     */
    public long getUserId() {
        return this.userId;
    }

    /**
     * Returns an empty dialog when the arguments are missing, the user is not found, or there is
     * no activity. Example: id 42 with no matching user gives userId 0, an empty dialog, and a
     * dismiss in onResume.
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
                String message = this.getString(R.string.zm_alert_change_cohost_confirm, new Object[]{user.getScreenName()});
                FragmentActivity activity = this.getActivity();
                // The No listener is empty, so only Yes sends a command.
                return (Dialog)(activity == null ? this.createEmptyDialog() : (new ZmAlertDialogBuilder(activity)).setMessage((CharSequence)message).setCancelable(true).setNegativeButton(R.string.zm_btn_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZmNewMakeCoHostAlertDialog.this.sendAssignCoHost();
                    }
                }).create());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.userId == 0L) {
            this.dismiss();
        }

    }
}
