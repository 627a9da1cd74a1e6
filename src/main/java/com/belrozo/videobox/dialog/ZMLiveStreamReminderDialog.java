/*
 * Tells the user that the meeting is live streamed and records their answer through
 * agreeLiveStreamDisclaimer. The title and message are fixed localized strings. The message text
 * is registered with SDKDimensionMgr before the dialog is built, and the fragment is registered
 * once the dialog is shown, both under 4. Got it accepts the disclaimer. Leave meeting declines it
 * and, inside ConfActivity, exits through MeetingHelper2.exitCallWithReason.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.sdk.SDKDimensionMgr;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * show a live stream reminder dialog , this dialog has agree and disagree button
 */
public class ZMLiveStreamReminderDialog extends ZMDialogFragment {
    private final static String TAG = "ZMLiveStreamReminderDialog";

    /**
     * Not cancelable, so back press cannot skip the choice between staying and leaving.
     */
    public ZMLiveStreamReminderDialog() {
        setCancelable(false);
    }

    /**
     * A new instance is created and shown only when shouldShow passes for TAG.
     */
    public static void show(FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZMLiveStreamReminderDialog streamReminderDialog = new ZMLiveStreamReminderDialog();
            streamReminderDialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        final Activity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity)
                .setNegativeButton(R.string.zm_bo_btn_leave_meeting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The refusal is sent before any exit and regardless of the activity type;
                        // only the exit itself requires a ConfActivity.
                        ConfInstMgr.getInstance().getDefaultConfInst().agreeLiveStreamDisclaimer(false);
                        if (activity instanceof ConfActivity) {
                            MeetingHelper2.exitCallWithReason((ConfActivity) activity);
                        }
                    }
                })
                .setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Acceptance only informs the conference instance; the user stays in the
                        // meeting.
                        ConfInstMgr.getInstance().getDefaultConfInst().agreeLiveStreamDisclaimer(true);
                    }
                });
        builder.setTitle(R.string.zm_alert_remind_livestreamed_title_meeting_267230);
        builder.setMessage(R.string.zm_alert_remind_livestreamed_content_meeting_2_267230);

        // The same resource id that setMessage uses is resolved here, so the text registered with
        // SDKDimensionMgr matches the displayed message.
        int id = R.string.zm_alert_remind_livestreamed_content_meeting_2_267230;
        String message = activity.getString(id);

        SDKDimensionMgr.getInstance().registerContent(message,4);

        Dialog dialog = builder.create();
        // registerDialog is deferred until the dialog is shown, and uses the same value 4 as
        // registerContent.
        dialog.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface dialog) {
                SDKDimensionMgr.getInstance().registerDialog(ZMLiveStreamReminderDialog.this,4);
            }
        });

        return dialog;
    }
}
