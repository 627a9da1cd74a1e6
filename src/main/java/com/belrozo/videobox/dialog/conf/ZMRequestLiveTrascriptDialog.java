/*
 * Lets the user ask for live transcription to be started, either plainly or anonymously, or
 * cancel. The two request buttons call sendStartLiveTranscriptRequest on the default conference
 * instance. The button labelled request passes false, and the one labelled request anonymously
 * passes true. Cancel has a null listener. show adds one instance under the class-name tag when
 * shouldShow allows it, and dismiss goes through finishFragment(false).
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZMRequestLiveTrascriptDialog extends ZMDialogFragment {

    public static void show(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(fragmentManager, ZMRequestLiveTrascriptDialog.class.getName(), null)) {
            return;
        }
        new ZMRequestLiveTrascriptDialog()
                .showNow(fragmentManager, ZMRequestLiveTrascriptDialog.class.getName());
    }

    @Override
    public void dismiss() {
        finishFragment(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // The dialog has a title but no message, and its three buttons use the vertical option
        // style.
        Dialog dlg = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_dialog_title_request_live_transcription_254512)
                .setPositiveButton(R.string.zm_dialog_btn_request_254512, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A fresh ConfInstMgr lookup happens on every click, so the request goes
                        // to whichever instance is the default at that moment.
                        ConfInstMgr.getInstance().getDefaultConfInst().sendStartLiveTranscriptRequest(false);
                    }
                }).setNeutralButton(R.string.zm_dialog_btn_request_anonymously_254512, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfInstMgr.getInstance().getDefaultConfInst().sendStartLiveTranscriptRequest(true);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setVerticalOptionStyle(true)
                .create();

        // Outside touches are off, so a tap beside the dialog does not cancel it.
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }
}
