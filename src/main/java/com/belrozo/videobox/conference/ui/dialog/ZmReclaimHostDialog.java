package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks me, the meeting's original host, whether to reclaim the host role; Reclaim Host does it as the more-action
 * sheet's reclaim item does, Cancel just closes. Shown once under its class-name tag.
 */
public class ZmReclaimHostDialog extends ZMDialogFragment {
    private static final String TAG = ZmReclaimHostDialog.class.getName();

    public ZmReclaimHostDialog() {
        setCancelable(true);
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        new ZmReclaimHostDialog().showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) {
            return createEmptyDialog();
        }
        return new ZmAlertDialogBuilder(context)
                .setMessage(R.string.zm_msg_reclaim_host_c)
                .setPositiveButton(R.string.zm_btn_reclaim_host, (d, w) -> MeetingUtils2.reclaimHost())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
