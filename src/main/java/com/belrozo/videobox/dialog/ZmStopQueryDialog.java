/*
 * Confirms turning off the AI companion query feature. The turn-off button disables meeting query
 * through ConfHelper2 and then records a tracking event; the cancel button has no listener.
 * newInstance only returns a new fragment, with no arguments.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmStopQueryDialog extends ZMDialogFragment {

    private final static String TAG = "ZmStopQueryDialog";

    public ZmStopQueryDialog() {
        setCancelable(false);
    }
    public static ZmStopQueryDialog newInstance() {
        return new ZmStopQueryDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // The builder is created cancelable, and the dialog is set cancelable again after create,
        // while touches outside are ignored.
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setCancelable(true)
                .setTitleCentered(true)
                .setPositiveButton(R.string.zm_turn_off_647125, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfHelper2.enableMeetingQuery(false);
                        // The tracking event is recorded only after the disable call has been
                        // made.
                        TrackingHelper.trackEvent(31, 423, 207);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null);

        builder.setVerticalOptionStyle(true);
        builder.setTitleResId(R.string.zm_ai_companion_stop_647125);
        // This comes after the earlier setTitleCentered(true), so false is the last value set on
        // the builder before create.
        builder.setMessageResId(R.string.zm_ai_companion_stop_msg_647125)
                    .setTitleCentered(false);
        ZmDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(true);
        return dlg;
    }

}
