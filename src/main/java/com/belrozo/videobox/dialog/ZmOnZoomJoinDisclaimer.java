/*
 * Shows a join disclaimer that cannot be cancelled, built from the on-join disclaimer info of the
 * default conference context, with agree-and-join and leave-meeting buttons. showIfNeeded adds the
 * fragment under its canonical class name when shouldShow allows it. onCreateDialog returns an
 * empty dialog when the activity, the conference context or the disclaimer info is missing.
 * Agreeing calls the agree method on the default conference instance. Leaving reports a leave
 * reason and leaves the call, but only when the host is a ConfActivity.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmOnZoomJoinDisclaimer extends ZMDialogFragment {
    /**
     * The canonical class name serves as the fragment tag for both the shouldShow check and
     * showNow.
     */
    private static String TAG = ZmOnZoomJoinDisclaimer.class.getCanonicalName();

    public ZmOnZoomJoinDisclaimer() {
        setCancelable(false);
    }


    public static void showIfNeeded(@NonNull FragmentManager fragmentManager) {
        // Nothing is created when shouldShow declines for this tag.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }


        ZmOnZoomJoinDisclaimer fragment = new ZmOnZoomJoinDisclaimer();

        Bundle bundle = new Bundle();
        // An empty arguments bundle is attached; onCreateDialog reads nothing from it.
        fragment.setArguments(bundle);

        fragment.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        IDefaultConfContext defaultConfContext =
                ConfInstMgr.getInstance().getDefaultConfContext();
        Activity activity = getActivity();
        // Either missing dependency leads to an empty dialog instead of a half-built one.
        if (activity == null || defaultConfContext == null) {
            return createEmptyDialog();
        }
        ConfAppProtos.RecordingReminderInfo disclaimerInfo = defaultConfContext.getOnZoomJoinDisclaimerInfo();
        // Without disclaimer info there is no title or text to show, so an empty dialog is
        // returned.
        if (disclaimerInfo == null) {
            return createEmptyDialog();
        }

        String title = StringUtils.safeString(disclaimerInfo.getTitle());
        String message = StringUtils.safeString(disclaimerInfo.getDescription());

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
        builder.setMessage(message)
                .setTitle(title)
                .setCancelable(false)
                .setNegativeButton(R.string.zm_btn_leave_meeting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here the leave reason is sent inside the ConfActivity check, so from any
                        // other host this button reports and leaves nothing.
                        if (activity instanceof ConfActivity) {
                            ConfInstMgr.getInstance()
                                    .getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1), true);
                            MeetingHelper2.leaveCall((ConfActivity) activity);
                        }
                    }
                })
                .setPositiveButton(R.string.zm_btn_agree_and_join_307959, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreement is sent straight to the default conference instance, with no
                        // mode check.
                        ConfInstMgr.getInstance().getDefaultConfInst().agreeOnZoomJoinDisclaimer();
                    }
                });
        return builder.create();
    }


}
