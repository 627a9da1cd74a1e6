/*
 * Shows a one-button focus mode notice chosen by a type code, and only when MeetingUtils2 reports
 * focus mode as supported. showMessage wraps the type in a ZMDialogParam, passes it to shouldShow
 * and stores it in the arguments under "dialog_fragment_parameters". onCreateDialog reads the
 * param back and maps it to a message string. For TYPE_MODE_CHANGED the text depends on host
 * status and the current focus mode status. With no arguments, no param, no activity or a
 * ZmConfPipActivity host, an empty dialog is returned instead.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.dialog.ZMDialogParam;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class FocusModeMsgDialog extends ZMDialogFragment {
    /**
     * These codes travel as ZMDialogParam.intParam; onCreateDialog switches on them.
     */
    public static final int TYPE_START = 1;
    public static final int TYPE_MODE_CHANGED = 2;
    public static final int TYPE_MY_SHARE_VISIBLE = 3;
    public static final int TYPE_ENDING = 4;

    private static final String TAG = "FocusModeMsgDialog";

    public static void showMessage(FragmentManager fm, int type) {
        if (!MeetingUtils2.isFocusModeSupported()) {
            return;
        }

        ZMDialogParam params = new ZMDialogParam(type);
        // shouldShow receives the same param object that is stored in the arguments.
        if (shouldShow(fm, TAG, params)) {
            Bundle args = new Bundle();
            args.putParcelable("dialog_fragment_parameters", params);

            FocusModeMsgDialog dialog = new FocusModeMsgDialog();
            dialog.setArguments(args);
            dialog.showNow(fm, TAG);
        }
    }

    private int getMessageResId() {
        boolean isHost = ConfHelper2.isHost();
        // The status is read for the conference instance whose type comes from the poll
        // controller. A value of 2 selects the "all" message variants, and any other value selects
        // the "host" variants.
        boolean isShareAllMode = MeetingSDKMgr.INSTANCE.getSdkContainer().getConfApi()
                .getFocusApi()
                .getFocusModeStatus(ConfInstInfoKt.getConfInstInfo(
                        ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType()))
                == 2;

        // Every branch below assigns a string id, so 0 is never returned.
        int resId = 0;
        // Example: a non-host with status 2 gets
        // zm_alert_focus_mode_click_icon_msg_nonhost_all_303038, and a host with status 1 gets
        // zm_alert_focus_mode_click_icon_msg_host_host_303038.
        if (isHost) {
            if (isShareAllMode) {
                resId = R.string.zm_alert_focus_mode_click_icon_msg_host_all_303038;
            } else {
                resId = R.string.zm_alert_focus_mode_click_icon_msg_host_host_303038;
            }
        } else {
            if (isShareAllMode) {
                resId = R.string.zm_alert_focus_mode_click_icon_msg_nonhost_all_303038;
            } else {
                resId = R.string.zm_alert_focus_mode_click_icon_msg_nonhost_host_303038;
            }
        }

        return resId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }

        ZMDialogParam params = arguments.getParcelable("dialog_fragment_parameters");
        if (params == null) {
            return createEmptyDialog();
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // No notice is built while hosted by ZmConfPipActivity.
        if (activity instanceof ZmConfPipActivity) {
            return createEmptyDialog();
        }

        // TYPE_START and any unlisted code keep this default, so an intParam of 7 still shows the
        // started message.
        int msgResId = R.string.zm_alert_focus_mode_started_msg_271149;
        switch (params.intParam) {
            case TYPE_MODE_CHANGED:
                msgResId = getMessageResId();
                break;
            case TYPE_MY_SHARE_VISIBLE:
                msgResId = R.string.zm_alert_focus_mode_my_share_can_be_seen_by_hosts_msg_271149;
                break;
            case TYPE_ENDING:
                msgResId = R.string.zm_tip_focus_mode_is_ending_293661;
                break;
        }

        // The button is given no handler of its own, so the dialog carries no follow-up action.
        return new ZmAlertDialogBuilder(activity)
                .setMessage(msgResId)
                .setPositiveButton(R.string.zm_btn_got_it, null)
                .create();
    }

    /**
     * Null-safe, and looks up by the same TAG that showMessage uses.
     */
    public static void dismissDialog(@Nullable FragmentManager fm) {
        if (fm == null) {
            return;
        }
        FocusModeMsgDialog startDialog =
                (FocusModeMsgDialog) fm.findFragmentByTag(TAG);
        if (startDialog != null) {
            startDialog.dismiss();
        }
    }
}
