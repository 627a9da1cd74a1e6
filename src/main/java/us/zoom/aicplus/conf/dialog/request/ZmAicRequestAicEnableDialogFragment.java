/*
 * Asks the user to confirm a request to enable one AI Companion feature, chosen by the featureType
 * argument. showDialog stores the meeting and feature, and onCreate restores them. createDialog
 * maps the feature to a title and message pair, or falls back to an empty dialog. Tapping send
 * runs sendEnableRequest, which sends a one-item request list through the feature UI and may show
 * an email tip, depending on the result.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog.Builder;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicTipsManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.videomeetings.R;

public class ZmAicRequestAicEnableDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Feature code from the "aic_feature" argument; only 1, 2 and 4 have strings, and a missing
     * argument reads as 0.
     */
    private int featureType;

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo meeting, int featureType) {
        Bundle args = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(args, "conf_info", meeting);
        args.putInt("aic_feature", featureType);
        ZmAicRequestAicEnableDialogFragment dialogFragment = new ZmAicRequestAicEnableDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, ZmAicRequestAicEnableDialogFragment.class.getName());
    }


    /**
     * Sends nothing when the default instance has no user list or no entry for the local user. The
     * list always holds just this dialog's featureType.
     */
    private void sendEnableRequest(ConfInstInfo confInfo) {
        if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().getDefaultInst().getUserList() == null) {
            return;
        }

        if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself() == null) {
            return;
        }

        ArrayList<Integer> requestList = new ArrayList<>();
        requestList.add(featureType);

        int result = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().requestEnableAicFeature(confInfo, requestList);

        // Only result 2 triggers the email tip; any other result shows nothing.
        if (result == 2) {
            AicTipsManager.getInstance().showEnableEmailTips();
        }
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // 0 means no resource has been picked; both stay 0 for any featureType other than 1, 2 or
        // 4.
        int titleRes = 0;
        int messageRes = 0;

        // For example, featureType 1 selects the summary title and message, 2 the questions pair
        // and 4 the general AI Companion pair.
        if (featureType == 4) {
            titleRes = R.string.zm_aic_plus_ask_admin_enable_aic_title_806694;
            messageRes = R.string.zm_aic_plus_ask_admin_enable_aic_info_806694;
        } else if (featureType == 1) {
            titleRes = R.string.zm_aic_plus_ask_admin_enable_summary_title_806694;
            messageRes = R.string.zm_aic_plus_ask_admin_enable_summary_info_806694;
        } else if (featureType == 2) {
            titleRes = R.string.zm_aic_plus_ask_admin_enable_questions_title_806694;
            messageRes = R.string.zm_aic_plus_ask_admin_enable_questions_info_806694;
        }

        // The send action reads meeting again when tapped; this check ensures meeting was set when
        // the dialog was built.
        if (titleRes != 0 && messageRes != 0 && meeting != null) {
            return new Builder()
                    .setMessageRes(messageRes)
                    .setTitleRes(titleRes)
                    .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_cancel, null))
                    .setNeutralButton(new ButtonConfig(true, R.string.zm_qr_connect_btn_send_request_580145, () -> {
                        sendEnableRequest(meeting);
                    })).build().createDialog(this.getActivity());
        } else {
            return this.createEmptyDialog();
        }
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Restored before createDialog runs, so featureType and meeting are known when the
            // strings are chosen.
            this.meeting = ConfInstInfoKt.restoreConfInstInfo(arguments, "conf_info");
            this.featureType = arguments.getInt("aic_feature");
        }

    }
}
