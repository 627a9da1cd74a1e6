/*
 * Shows a title-only notice about the host and live transcription, with a single OK button. show
 * takes the activity's support fragment manager and adds one instance under the class-name tag
 * when shouldShow allows it. The OK button is given a null listener, so pressing it runs no code
 * of this class. Outside touches do not close the dialog.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZMHostDeclineRequestLiveTrascriptDialog extends ZMDialogFragment {

    public static void show(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(fragmentManager, ZMHostDeclineRequestLiveTrascriptDialog.class.getName(), null)) {
            return;
        }
        new ZMHostDeclineRequestLiveTrascriptDialog()
                .showNow(fragmentManager, ZMHostDeclineRequestLiveTrascriptDialog.class.getName());
    }

    /**
     * dismiss goes through finishFragment(false).
     */
    @Override
    public void dismiss() {
        finishFragment(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity, an empty dialog stands in so onCreateDialog still returns a Dialog.
        if (activity == null) {
            return createEmptyDialog();
        }

        Dialog dlg = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_title_host_disable_live_transcription_254512)
                .setPositiveButton(R.string.zm_btn_ok_88102, null)
                .create();
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }
}
