/*
 * Shows an alert built from a fixed title and message resource, with one OK button whose click
 * listener is empty.
 */
package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class InviteNotSupportDialog extends ZMDialogFragment {

    /**
     * No constructor sets cancelability here, so the fragment keeps the base class default.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(getActivity())
                .setTitle(us.zoom.videomeetings.R.string.zm_meeting_event_meeting_cannot_invite_title_167580)
                .setMessage(us.zoom.videomeetings.R.string.zm_meeting_event_meeting_cannot_invite_msg_167580)
                .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_ok,new DialogInterface.OnClickListener() {
                    public void onClick(
                            final DialogInterface dialog,
                            final int whichButton) {

                    }
                });
        return builder.create();
    }

}
