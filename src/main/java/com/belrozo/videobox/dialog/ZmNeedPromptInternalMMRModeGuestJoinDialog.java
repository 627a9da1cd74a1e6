/*
 * Shows a disclaimer that cannot be cancelled when a guest joins an internal MMR-mode meeting. The
 * guest can either join or leave. showIfNeeded adds the fragment only when shouldShow allows it
 * for TAG. onCreateDialog reads the disclaimer from the default conference context and uses
 * built-in webinar or meeting strings when the title or description is empty. The join button
 * reports agreement through one of two agree calls, chosen by the meeting connector mode check;
 * the leave button reports a leave reason and leaves the call. The same mode check picks the value
 * given to SDKDimensionMgr for the message and for the shown dialog.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.sdk.SDKDimensionMgr;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * disclaimer for internal meeting when guest join an internal mmr mode meeting.
 */
public class ZmNeedPromptInternalMMRModeGuestJoinDialog extends ZMDialogFragment {

    /**
     * Used both for the shouldShow check and as the fragment tag in showNow, so lookups and the
     * duplicate check depend on the same string.
     */
    private static final String TAG = "NeedPromptInternalMMRModeGuestJoinDialog";

    public static void showIfNeeded(FragmentManager fragmentManager) {
        // When shouldShow declines for this tag, no fragment is created at all.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZmNeedPromptInternalMMRModeGuestJoinDialog fragment = new ZmNeedPromptInternalMMRModeGuestJoinDialog();
        // showNow commits the fragment transaction synchronously, so the fragment is already in
        // the manager when this method returns.
        fragment.showNow(fragmentManager, TAG);
    }

    public ZmNeedPromptInternalMMRModeGuestJoinDialog() {
        // Back press cannot dismiss the fragment; the user has to choose join or leave.
        this.setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an attached activity or a default conference context there is nothing to show,
        // so an empty dialog keeps the non-null return contract.
        if (activity == null) {
            return createEmptyDialog();
        }

        IDefaultConfContext defaultConfContext =
                ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return createEmptyDialog();
        }

        // The disclaimer may be null; the title and description helpers fall back to resource
        // strings in that case.
        ConfAppProtos.DisclaimerPrivacy disclaimer =
                defaultConfContext.getInternalMMRModeDisclaimer();

        // isWebinar is read once and drives both fallback texts and the leave-button label, so
        // they always describe the same kind of session.
        boolean isWebinar = ConfHelper2.isWebinar();
        String title = getDisclaimerTitle(isWebinar, disclaimer);
        String desc = getDisclaimerDescription(isWebinar, disclaimer);

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(desc)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.zm_btn_join, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agreeGuestJoinDisclaimer();
                    }
                }).setNegativeButton(isWebinar ? R.string.zm_btn_leave_webinar_150183 : R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The leave reason is sent before the activity check, so it is reported
                        // even when the host is not a ConfActivity and no leave call follows.
                        ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1), true);
                        FragmentActivity activity = getActivity();
                        if (activity instanceof ConfActivity) {
                            MeetingHelper2.leaveCall((ConfActivity) activity);
                        }
                    }
                });
        Dialog alertDialog = builder.create();
        // Connector mode registers with 15, otherwise 11; each branch uses the same value for
        // registerContent now and registerDialog later.
        if (ConfHelper2.isMeetingConnectorMode()) {
            SDKDimensionMgr.getInstance().registerContent(desc, 15);

            // Dialog registration waits for the show listener, so it happens only once the dialog
            // window is actually shown.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    SDKDimensionMgr.getInstance().registerDialog(
                            ZmNeedPromptInternalMMRModeGuestJoinDialog.this, 15);
                }
            });
        } else {
            SDKDimensionMgr.getInstance().registerContent(desc, 11);

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    SDKDimensionMgr.getInstance().registerDialog(
                            ZmNeedPromptInternalMMRModeGuestJoinDialog.this, 11);
                }
            });
        }
        return alertDialog;
    }

    /**
     * A non-empty description from the disclaimer wins, and a null disclaimer counts as an empty
     * one. For example, a null disclaimer during a webinar returns the webinar fail message
     * resource.
     */
    private String getDisclaimerDescription(boolean isWebinar, ConfAppProtos.DisclaimerPrivacy disclaimerPrivacy) {
        String description = disclaimerPrivacy != null ? disclaimerPrivacy.getDescription() : "";
        if (!StringUtils.isEmptyOrNull(description)) {
            return description;
        }
        if (isWebinar) {
            return getResources().getString(R.string.zm_internal_meeting_allow_join_in_join_webinar_fail_msg_675518);
        } else {
            return getResources().getString(R.string.zm_internal_meeting_allow_join_in_join_meeting_fail_msg_675518);
        }
    }

    /**
     * Uses the same fallback rule as the description: a non-empty disclaimer title wins, otherwise
     * the webinar or meeting title resource is used.
     */
    private String getDisclaimerTitle(boolean isWebinar, ConfAppProtos.DisclaimerPrivacy disclaimerPrivacy) {
        String title = (disclaimerPrivacy != null ? disclaimerPrivacy.getTitle() : "");
        if (!StringUtils.isEmptyOrNull(title)) {
            return title;
        }
        if (isWebinar) {
            return getResources().getString(R.string.zm_internal_meeting_allow_join_in_join_webinar_fail_title_675518);
        } else {
            return getResources().getString(R.string.zm_internal_meeting_allow_join_in_join_meeting_fail_title_675518);
        }
    }

    private void resetState() {
    }

    private void agreeGuestJoinDisclaimer() {
        // Mirrors the connector mode check in onCreateDialog, so agreement goes to the same
        // disclaimer kind whose SDKDimensionMgr value was registered.
        if (ConfHelper2.isMeetingConnectorMode()) {
            ConfInstMgr.getInstance().getDefaultConfInst().agreeMeetingConnectorGuestJoinDisclaimer(true);
        } else {
            ConfInstMgr.getInstance().getDefaultConfInst().agreeInternalMMRModeGuestJoinDisclaimer(true);
        }
    }

}
