/*
 * Shows a notice that cannot be cancelled and, when the user taps OK, reports RESULT_OK back to
 * the fragment that opened it. show attaches the dialog to that fragment's parent fragment manager
 * and records the fragment as target with the caller's request code, which the button later passes
 * to the target's onActivityResult.
 */
package us.zoom.zmsg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class MuteRecordMessageDialog extends ZMDialogFragment {
    public MuteRecordMessageDialog() {
        setCancelable(false);
    }

    /**
     * A null target means there is no fragment manager, so nothing is shown and no result will
     * arrive.
     */
    public static void show(Fragment targetFragment, int requestCode) {
        FragmentManager fragmentManager = null;
        if (targetFragment != null) {
            fragmentManager = targetFragment.getParentFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }

        MuteRecordMessageDialog dlg = new MuteRecordMessageDialog();
        dlg.setTargetFragment(targetFragment, requestCode);
        dlg.show(fragmentManager, MuteRecordMessageDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity the builder has no context, so an empty dialog is returned.
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(getActivity())
                .setTitle(getResources().getString(us.zoom.videomeetings.R.string.zm_mm_msg_rcd_muted_dialog_title_190017))
                .setMessage(getResources().getString(us.zoom.videomeetings.R.string.zm_mm_msg_rcd_muted_dialog_msg_190017))
                .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The target can be gone after recreation, in which case the tap sends no
                        // result.
                        Fragment target = getTargetFragment();
                        if (target != null) {
                            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                        }
                    }
                });
        Dialog alert = builder.create();
        // Together with setCancelable(false) in the constructor, this leaves the OK button as the
        // way to close the dialog.
        alert.setCanceledOnTouchOutside(false);
        return alert;
    }
}
