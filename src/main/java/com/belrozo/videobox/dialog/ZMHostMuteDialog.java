/*
 * Asks the user whether the host may unmute them, naming the host in the message. showDialog packs
 * the host name into the fragment arguments and shows the fragment only when shouldShow passes for
 * TAG. onCreateDialog reads the name back and falls back to a generic host label. It wires the two
 * buttons to the default conference instance's allow or disallow privacy calls, and each of those
 * then dismisses. Cancelling the dialog is handled separately and leaves the call when the host
 * activity is ConfActivity.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZMHostMuteDialog extends ZMDialogFragment {
    private static final String TAG = "ZMHostMuteDialog";
    private static final String ARG_HOST = "host";

    /**
     * The arguments bundle is built before the shouldShow check, and showNow adds the fragment at
     * once rather than through a later transaction.
     */
    public static void showDialog(FragmentManager fragmentManager, String strHost) {
        Bundle args = new Bundle();
        args.putString(ARG_HOST, strHost);
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZMHostMuteDialog dialog = new ZMHostMuteDialog();
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Records consent on the default conference instance, then dismisses the fragment so the
     * prompt disappears together with its answer.
     */
    private void allowUnmuteAudio() {
        ConfInstMgr.getInstance().getDefaultConfInst().allowUnmuteAudioPrivacy();
        dismiss();
    }

    /**
     * Mirrors allowUnmuteAudio: the refusal is sent first and the fragment is dismissed
     * afterwards.
     */
    private void disallowUnmuteAudio() {
        ConfInstMgr.getInstance().getDefaultConfInst().disallowUnmuteAudioPrivacy();
        dismiss();
    }

    /**
     * A cancel counts as leaving the call, not as a third answer; if the host activity is not a
     * ConfActivity, a ClassCastException is passed to ThrowUtils.wrapAndThrow instead.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivity) {
            MeetingHelper2.leaveCall((ConfActivity) activity);
        } else {
            ThrowUtils.wrapAndThrow(new ClassCastException("onCancel"));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        Bundle args = getArguments();

        // Without an activity or arguments there is nothing to build from, so an empty dialog
        // keeps the @NonNull contract.
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        // When showDialog was given a null or empty name, the localized generic host label fills
        // the message, so the placeholder is never blank.
        String strHost = args.getString(ARG_HOST, "");
        if (StringUtils.isEmptyOrNull(strHost)) {
            strHost = getString(R.string.zm_allow_host_unmute_host_name_169817);
        }
        // The host name is the single format argument of the moderated-unmute message; the
        // positive button allows unmuting and the negative button refuses it.
        ZmDialog dialog = new ZmAlertDialogBuilder(activity)
                .setMessage(getString(R.string.zm_meeting_moderated_unmute_allow_host_cohost_unmute_you_msg_816866, strHost))
                .setPositiveButton(R.string.zm_allow_host_unmute_btn_169817, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        allowUnmuteAudio();
                    }
                })
                .setNegativeButton(R.string.zm_not_allow_host_unmute_btn_169817, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        disallowUnmuteAudio();
                    }
                }).create();
        return dialog;
    }


}
