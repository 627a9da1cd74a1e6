/*
 * Tells the user they cannot unmute, with a single OK button that dismisses the alert. showDialog
 * adds it under TAG only when shouldShow allows. The message is chosen as the dialog is built. If
 * the permission helper reports self-unmute blocked for the current conference's own user, the
 * cannot-unmute text is used; otherwise the microphone-disabled tip is shown.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfPermissionHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CannotUnmuteDialog extends ZMDialogFragment {
    private static final String TAG = "CannotUnmuteDialog";

    public static void showDialog(FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, TAG, null)) {
            new CannotUnmuteDialog().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // Evaluated in onCreateDialog, so a recreated dialog reads the current state again rather
        // than a saved one.
        int r = ConfPermissionHelper.isSelfUnmuteBlocked(ConfInstMgr.getInstance().getCurrentConfInst().getMyself())
                ? R.string.zm_msg_cannot_unmute_myself_150992
                : R.string.zm_lbl_microphone_disable_tip;

        return new ZmAlertDialogBuilder(activity)
                .setMessage(r)
                .setPositiveButton(R.string.zm_btn_ok, (d, w) -> dismiss())
                .create();
    }
}
