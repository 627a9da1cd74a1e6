/*
 * Shows the disclaimer a panelist must answer before joining a webinar, then reports the answer to
 * the default conference instance. onCreateDialog starts from a localized title containing the
 * meeting topic and a fixed localized message. Each is replaced by the conference's custom
 * panelist disclaimer text when that text is non-empty. The final message is registered with
 * SDKDimensionMgr, and once shown the fragment is registered too, both under 6. OK agrees; Leave
 * declines and, inside ConfActivity, sends a leave reason and leaves the call.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZMJoinWebinearAsPanelistDialog extends ZMDialogFragment {
    private final static String TAG = "ZMJoinWebinearAsPanelistDialog";

    /**
     * Cancel is disabled from construction, so back press cannot close the prompt without an
     * answer; the builder repeats this on the dialog itself.
     */
    public ZMJoinWebinearAsPanelistDialog() {
        setCancelable(false);
    }

    /**
     * The instance is created before shouldShow runs and is simply dropped when the check fails.
     */
    public static void show(FragmentManager fragmentManager) {
        ZMJoinWebinearAsPanelistDialog dialog = new ZMJoinWebinearAsPanelistDialog();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        final Activity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // The default title formats the meeting topic from MeetingUtils2 into its string; the
        // default message takes no arguments.
        String title = getResources().getString(R.string.zm_alert_remind_join_webinear_title_267230, MeetingUtils2.getMeetingTopic());
        String message = getResources().getString(R.string.zm_ai_alert_join_webinar_578995);

        // The title and description override independently: a disclaimer with a title but an empty
        // description changes only the title and keeps the default message. getDefaultConfContext
        // is fetched once for the null check and again for use.
        if (ConfInstMgr.getInstance().getDefaultConfContext() != null) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext.getWebinarPanelistJoinDisclaimer() != null) {
                CustomizeInfo customizeInfo = defaultConfContext.getWebinarPanelistJoinDisclaimer();
                if (customizeInfo != null && !TextUtils.isEmpty(customizeInfo.getTitle())) {
                    title = customizeInfo.getTitle();
                }

                if (customizeInfo != null && !TextUtils.isEmpty(customizeInfo.getDescription())) {
                    message = customizeInfo.getDescription();
                }
            }
        }

        // The registered text is the one the dialog will show, custom or default, and uses the
        // same value 6 as the later registerDialog call.
        SDKDimensionMgr.getInstance().registerContent(message,6);

        ZmDialog dialog = new ZmAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Acceptance is reported only to the conference instance, and the dialog
                        // stays in the meeting flow.
                        ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinWebinarDisclaimer(true);
                    }
                })
                .setNegativeButton(R.string.zm_btn_leave_conf, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The refusal is reported even when the host activity is not a
                        // ConfActivity; only the leave reason and leaving the call depend on the
                        // activity type.
                        ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinWebinarDisclaimer(false);
                        if (activity instanceof ConfActivity) {
                            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1),true);
                            MeetingHelper2.leaveCall((ConfActivity) activity);
                        }
                    }
                }).create();
        // Registration waits for onShow, so the fragment is registered only once its dialog is
        // actually displayed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface dialog) {
                SDKDimensionMgr.getInstance().registerDialog(ZMJoinWebinearAsPanelistDialog.this,6);
            }
        });

        return dialog;
    }

}
