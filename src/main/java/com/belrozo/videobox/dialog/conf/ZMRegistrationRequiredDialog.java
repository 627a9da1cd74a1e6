/*
 * Tells the user that registration is required, using meeting or webinar wording depending on
 * ConfHelper2.isWebinar, and offers Register or Cancel. Register opens the registration page
 * through MeetingUtils2. Cancel leaves the call when the host activity is a ConfActivity. show
 * adds one instance under the class-name tag when shouldShow allows it, and dismiss goes through
 * finishFragment(false).
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZMRegistrationRequiredDialog extends ZMDialogFragment {

    public static void show(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(fragmentManager, ZMRegistrationRequiredDialog.class.getName(), null)) {
            return;
        }
        new ZMRegistrationRequiredDialog()
                .showNow(fragmentManager, ZMRegistrationRequiredDialog.class.getName());
    }

    @Override
    public void dismiss() {
        finishFragment(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Meeting wording is the default, and only a webinar swaps in the webinar description.
        int descriptionId = R.string.zm_msg_registration_required_desc_meeting_192339;
        if (ConfHelper2.isWebinar()) {
            descriptionId = R.string.zm_msg_registration_required_desc_webinar_192339;
        }
        Dialog dlg = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setTitle(R.string.zm_msg_registration_required_title_192339)
                .setMessage(descriptionId)
                .setCancelable(false)
                .setVerticalOptionStyle(true)
                .setPositiveButton(R.string.zm_btn_register,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The activity is read when the button is clicked, not captured
                                // when the dialog is built.
                                MeetingUtils2.openRegistrationPage(getActivity());
                            }
                        }
                )
                .setNegativeButton(R.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FragmentActivity activity = getActivity();
                                // A host that is not a ConfActivity just closes the dialog without
                                // leaving the call.
                                if (activity instanceof ConfActivity) {
                                    MeetingHelper2.leaveCall((ConfActivity) activity);
                                }
                            }
                        }
                )
                .create();
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }
}
