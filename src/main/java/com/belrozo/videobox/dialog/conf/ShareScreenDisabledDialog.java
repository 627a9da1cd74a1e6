/*
 * Tells the user that screen sharing is disabled, and stops presenting to the room when the user
 * leaves the dialog. Pressing OK or cancelling both reach disableScreenShare, which calls
 * MeetingCommonUtils.stopPresentingToRoom(true). showDialog adds one instance under the class-name
 * tag when shouldShow allows it.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ShareScreenDisabledDialog extends ZMDialogFragment {

    private void disableScreenShare() {
        MeetingCommonUtils.stopPresentingToRoom(true);
    }

    public static void showDialog(FragmentManager fragmentManager) {
        if (!shouldShow(fragmentManager, ShareScreenDisabledDialog.class.getName(), null)) {
            return;
        }
        new ShareScreenDisabledDialog()
                .showNow(fragmentManager, ShareScreenDisabledDialog.class.getName());
    }

    /**
     * dismiss is routed through finishFragment(false) instead of the default fragment dismissal.
     */
    @Override
    public void dismiss() {
        finishFragment(false);
    }

    /**
     * Makes the fragment cancelable, so a back press ends in onCancel and stops the share.
     */
    public void enableCancelable() {
        setCancelable(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // super.onCancel runs first, and then the share stops. OK and cancel therefore have the
        // same effect.
        super.onCancel(dialog);
        disableScreenShare();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Dialog dlg = new ZmDialog.ZmAlertDialogBuilder(activity).setTitle(R.string.zm_title_share_screen_disabled_117294).setMessage(R.string.zm_hint_share_screen_disabled_117294).setCancelable(true).setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                disableScreenShare();
            }
        }).create();
        // The builder marks the dialog cancelable, but outside touches are turned off, so only
        // back or OK closes it.
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

}
