package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

/**
 * Dialog shown when the participant identified by sendId asks this user to enable the meeting
 * summary. It appears only for AIC status 1 or 2, and each status sets its own description and
 * neutral action.
 */
public class ZmAicReceiveEnableSummaryDialogFragment extends ZmAicBaseDialogFragment {
    private long sendId;
    private String titleText;
    private String descriptionText;
    private int buttonTextRes;
    private int statusCode;

    public static void show(FragmentManager manager,
                            ConfInstInfo meeting, long sendId) {
        Bundle args = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(args, "conf_info", meeting);
        args.putLong("send_id", sendId);

        ZmAicReceiveEnableSummaryDialogFragment fragment = new ZmAicReceiveEnableSummaryDialogFragment();
        fragment.setArguments(args);
        fragment.show(manager, ZmAicReceiveEnableSummaryDialogFragment.class.getName());
    }

    /**
     * Fails when there is no activity or meeting, when the status is 0 or 3, or when the sender is
     * unknown or has an empty screen name. statusCode is stored even when the method returns
     * false.
     */
    private boolean prepareContent() {
        Context context = getActivity();
        if (context == null) {
            return false;
        }

        if (meeting == null) {
            return false;
        }
        statusCode = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getAicStatus(meeting);

        // A status outside 0 to 3 falls through the switch and is treated like status 2 below.
        switch (statusCode) {
            case 0:
            case 3:
                return false;
            case 1:
            case 2:
                break;
        }

        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(sendId);
        if (user == null) {
            return false;
        }
        final String name = user.getScreenName();
        if (StringUtils.isEmptyOrNull(name)) {
            return false;
        }

        titleText = context.getString(
                R.string.zm_aic_plus_receive_meeting_summary_title_806694,
                name);

        // Status 1 gets the single-feature text and the enable label. Every other status that
        // reaches here gets the web-settings text and the open-settings label.
        if (statusCode == 1) {
            descriptionText = context.getString(R.string.zm_aic_plus_enable_single_feature_info_806694);
            buttonTextRes = R.string.zm_btn_enable_254512;
        } else {
            descriptionText = context.getString(R.string.zm_aic_plus_enable_summary_in_web_info_806694);
            buttonTextRes = R.string.zm_btn_open_settings_33300;
        }
        return true;

    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        if (!prepareContent() || descriptionText == null || meeting == null) {
            return createEmptyDialog();
        }

        AicDialogManager.AicAlertDialog dialog = new AicDialogManager.AicAlertDialog.Builder()
                .setMessage(descriptionText)
                .setTitle(titleText)
                .setCancelable(true)
                .setNegativeButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        R.string.zm_btn_not_now_87408, () -> {
                    // The unite request is sent before the checks, so it goes out even when the
                    // approval below is skipped.
                    AicUniteManager.getInstance().sendUniteRequest(5, false, false, sendId, 1, "");

                    // Approval requires conference instance type 1 and a local meeting account
                    // admin.
                    if (MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo().getConfInstType() != 1) {
                        return;
                    }
                    CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
                    if (myself == null || !myself.isMeetingAccountAdmin()) {
                        return;
                    }

                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().approveAiEnableRequest(meeting, sendId);
                }))
                .setPositiveButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        R.string.zm_btn_close, () -> {
                    // Close only reports the choice; it never approves or changes features.
                    AicUniteManager.getInstance().sendUniteRequest(6, false, false, sendId, 1, "");
                }))
                .setNeutralButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        buttonTextRes, () -> {

                    // Nothing is sent, not even the unite request, unless the instance type is 1
                    // and the user is an admin.
                    if (MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo().getConfInstType() != 1) {
                        return;
                    }
                    CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
                    if (myself == null || !myself.isMeetingAccountAdmin()) {
                        return;
                    }
                    AicUniteManager.getInstance().sendUniteRequest(3, false, false, sendId, 1, "");

                    // statusCode is the value read by the last prepareContent, not one re-read at
                    // press time.
                    if (statusCode == 1) {
                        ArrayList<Integer> featureList = new ArrayList<>();
                        featureList.add(1);
                        MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().requestStartAicFeature(meeting, featureList);
                    }
                    if (statusCode == 2) {
                        String url = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getAicUrl(meeting);
                        if (StringUtils.isEmptyOrNull(url)) {
                            return;
                        }
                        UiUtils.openUrl(getActivity(), url);
                    }
                }))
                .build();

        Dialog d = dialog.createDialog(getActivity());
        return d != null ? d : createEmptyDialog();
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableSummaryDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            meeting = ConfInstInfoKt.restoreConfInstInfo(arguments, "conf_info");
            sendId = arguments.getLong("send_id");
        }
    }

    /**
     * Refreshes the dialog in place. The result of prepareContent is ignored, so a failed run
     * leaves the earlier texts. Only ZmDialog instances are updated.
     */
    public void updateDialog(ConfInstInfo meeting, long sendId) {
        this.meeting = meeting;
        this.sendId = sendId;
        prepareContent();
        Dialog dialog = getDialog();
        if (!(dialog instanceof ZmDialog)) {
            return;
        }

        Context context = getActivity();
        if (context == null) {
            return;
        }
        ZmDialog d = (ZmDialog) dialog;
        d.setTitleText(titleText);
        d.setMessageText(descriptionText);

        TextView neutralButton = d.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setText(context.getString(buttonTextRes));
        }
    }
}
