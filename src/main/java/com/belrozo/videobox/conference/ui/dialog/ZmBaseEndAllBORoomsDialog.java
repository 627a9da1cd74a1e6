/*
 * Builds a confirmation alert that back presses and outside taps cannot dismiss, so the user must
 * pick Cancel or End All. End All calls the subclass's endAllBOs, and Cancel only closes the
 * dialog.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Asks whether to end all breakout rooms; End All hands over to endAllBOs. */
public abstract class ZmBaseEndAllBORoomsDialog extends ZMDialogFragment {

    abstract void endAllBOs();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an attached activity the builder has no context, so an empty dialog is returned
        // and no button can reach endAllBOs.
        if (activity == null) {
            return createEmptyDialog();
        }
        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(getResources().getString(R.string.zm_bo_close_dialog_title_331718))
                .setMessage(getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_331718))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_bo_btn_end_all_bo_331718, (DialogInterface.OnClickListener) (dialog, which) -> endAllBOs())
                .create();
    }
}
