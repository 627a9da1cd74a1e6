/*
 * Two-step host confirmation before starting an enhanced multi-share. The first step offers Yes,
 * No and Cancel with automatic dismissal turned off. Yes or No records the choice through
 * onResult, which rewrites the message and rewires the buttons in place to form a Start/Cancel
 * step. Start calls startShare with the recorded choice. For the host only, startShare stops any
 * cloud whiteboard and the user's own docs share, sets the proctoring-mode context, and starts a
 * share only if that call succeeds. resultSet and allowShare carry the choice from the first step
 * to the second.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;
import com.belrozo.videobox.utils.ZoomDocsHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ConfirmStartEnhanceMultiShareDialog extends ZMDialogFragment {
    protected ConfLiveDataRegistry shareLiveData = new ConfLiveDataRegistry();

    private static final String TAG = "com.belrozo.videobox.dialog.ConfirmStartEnhanceMultiShareDialog";

    /**
     * Becomes true on the first Yes or No and is never reset. allowShare records which of the two
     * was pressed.
     */
    private boolean resultSet = false;
    private boolean allowShare = false;

    private void onResult(boolean allow){
        resultSet = true;
        allowShare = allow;
        updateButtons();
    }

    /**
     * Returns without dismissing when the user is missing or is not host, so in that case the
     * dialog stays open.
     */
    private void startShare(boolean allow) {
        CmmUser myself = ZmConfMultiInstHelper.getInstance().getMyself();
        if (null == myself || !myself.isHost()) {
            return;
        }

        if (CommonMeetingWebWbUtils.isSharingCloudWhiteboard()) {
            CommonMeetingWebWbUtils.stopCloudWhiteboardAndUi(true);
        }

        if (ZoomDocsHelper.DocsShareState.isPresenterOrHostSharing()) {
            ZoomDocsHelper.DocsShareActions.stopAllMyDocsShare();
        }
        // Maps the choice to the type passed to setProctoringModeContext: Yes gives 2, No gives 1.
        int proctoringType = allow ? 2 : 1;
        if (ZmConfMultiInstHelper.getInstance().setProctoringModeContext(true,
                proctoringType)) {
            // Runs only when setProctoringModeContext returns true. The conference instance comes
            // from the poll controller's instance type, and the fixed value 3 is passed to
            // startShare.
            MeetingSDKMgr.INSTANCE.getSdkContainer()
                    .getShareModule().getShareController()
                    .startShare(ConfInstInfoKt.getConfInstInfo(ShareBaseSingleton.INSTANCE.getDi()
                            .getPollController().getConfInstType()), 3);
        }
        // Dismisses whether or not the share started.
        dismiss();
    }

    /**
     * fragmentManager must be non-null here. The instanceof check skips a missing fragment or one
     * of another class.
     */
    public static void dismissDialog(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof ConfirmStartEnhanceMultiShareDialog) {
            ((ConfirmStartEnhanceMultiShareDialog)fragment).dismiss();
        }
    }

    /**
     * Does nothing before a choice is recorded, or when the activity or the dialog is gone.
     */
    private void updateButtons() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ZmDialog zmDialog = (ZmDialog) getDialog();
        if (zmDialog == null) {
            return;
        }
        if (resultSet) {
            String msg = context.getString(allowShare ?
                    R.string.zm_enhanced_multi_share_alert_msg_allow_552876 :
                    R.string.zm_enhanced_multi_share_alert_msg_disallow_552876);
            zmDialog.setMessage(msg);
            Button positiveBtn = ((ZmDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveBtn != null) {
                positiveBtn.setText(context.getString(R.string.zm_btn_start));
                // A View keeps only one click listener, so this replaces the earlier handling and
                // Start now calls startShare instead of onResult.
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startShare(allowShare);
                    }
                });
            }
            Button negativeBtn = ((ZmDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeBtn != null) {
                negativeBtn.setText(context.getString(R.string.zm_btn_cancel));
                // Cancel now dismisses directly, because automatic dismissal stays off.
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            // The No button is hidden in the second step, leaving Start and Cancel.
            View maybeBtn = ((ZmDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL);
            if (maybeBtn != null) {
                maybeBtn.setVisibility(View.GONE);
            }

            // Called after the message, texts and visibility change so the dialog lays out the new
            // content.
            zmDialog.refreshLayout();
        }
    }

    public static void showDialog(FragmentManager fragmentManager) {
        if (!MeetingUtils2.isInMeeting()) {
            return;
        }

        if (shouldShow(fragmentManager, TAG, null)) {
            ConfirmStartEnhanceMultiShareDialog dlg = new ConfirmStartEnhanceMultiShareDialog();
            dlg.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // Yes/No keep the dialog open and switch it to the confirmation step
        return new ZmAlertDialogBuilder(activity)
                .setCancelable(false)
                .setDismissOnButtonClick(false)
                .setMessage(R.string.zm_enhanced_multi_share_alert_msg_552876)
                .setPositiveButton(R.string.zm_btn_yes, (d, w) -> {
                    // Records Yes and turns the dialog into the Start step.
                    onResult(true);
                })
                .setNeutralButton(R.string.zm_btn_no, (d, w) -> {
                    onResult(false);
                })
                .setNegativeButton(R.string.zm_btn_cancel, (d, w) -> {
                    // Dismissal is explicit because automatic dismissal on button clicks is off.
                    dismiss();
                })
                .create();
    }
}
