/*
 * Shows a cancelable alert telling the user an invite failed, with a single OK button whose click
 * listener does nothing of its own.
 */
package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class InviteFailedDialog extends ZMDialogFragment {
    public InviteFailedDialog() {
        // Cancelable, so the back key also closes the dialog.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(getActivity())
                .setTitle(us.zoom.videomeetings.R.string.zm_alert_invite_failed)
                .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_ok,new DialogInterface.OnClickListener() {
                    public void onClick(
                            final DialogInterface dialog,
                            final int whichButton) {

                    }
                });
        return builder.create();
    }

    /**
     * Adds nothing beyond the base onStart.
     */
    @Override
    public void onStart() {
        super.onStart();

    }
}
