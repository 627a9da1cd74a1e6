package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

/**
 * Asks the host to accept or deny a participant's request, reqId from sendId, to start AI
 * Companion queries. All three buttons answer the request and differ only in their extra steps.
 */
public class ZmAicReceiveRequestToStartQueryDialogFragment extends ZmAicBaseDialogFragment {

    private String reqId;
    private long sendId;
    private String description;

    private int titleRes;
    private int buttonRes;
    private int queryId;

    private boolean aiEnabled = false;

    public static void show(FragmentManager manager, ConfInstInfo meeting, String reqId, long sendId) {

        Bundle args = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(args, "conf_info", meeting);
        args.putString("req_id", reqId);
        args.putLong("send_id", sendId);

        ZmAicReceiveRequestToStartQueryDialogFragment fragment = new ZmAicReceiveRequestToStartQueryDialogFragment();
        fragment.setArguments(args);
        fragment.show(manager, ZmAicReceiveRequestToStartQueryDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        if (!prepareContent() || meeting == null) {
            return createEmptyDialog();
        }
        AicDialogManager.AicAlertDialog.Builder dialog = new AicDialogManager.AicAlertDialog.Builder().setTitleRes(titleRes);
        if (description != null) {
            dialog.setMessage(description);
        }

        AicDialogManager.AicAlertDialog alertDialog = dialog
                .setCancelable(true)
                .setNegativeButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        R.string.zm_btn_deny_recording_460872, () -> {
                    // reqId can be null when restored from arguments, so nullToEmpty passes an
                    // empty string instead.
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().agreeRequest(meeting, StringUtils.safeString(reqId), sendId, false);

                }))
                .setPositiveButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        R.string.zm_aic_plus_deny_all_806694, () -> {
                    // Deny-all turns AI Companion off for the whole meeting before rejecting this
                    // one request.
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().setAiCompanionEnabled(meeting, false);

                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().agreeRequest(meeting, StringUtils.safeString(reqId), sendId, false);
                }))
                .setNeutralButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        buttonRes, () -> {
                    // The request is answered first. AIC is then started and the request's
                    // recommended query setting applied; a start request is sent only when
                    // companion summary is allowed.
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().agreeRequest(meeting, StringUtils.safeString(reqId), sendId, true);
                    AicUniteManager.getInstance().startAic(meeting);
                    ConfHelper2.applyRecommendedSetting(queryId);
                    if (aiEnabled) {
                        AicUniteManager.getInstance().startAicRequest(meeting);
                    }
                }))
                .build();

        Dialog d = alertDialog.createDialog(getActivity());
        return d != null ? d : createEmptyDialog();
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveRequestToStartQueryDialogFragment;
    }

    /**
     * Fails only when the meeting or the request info is missing. No activity is needed because
     * only resource ids and server text are stored.
     */
    protected boolean prepareContent() {
        if (meeting == null) {
            return false;
        }
        ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo requestInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getStartConfirmDialogInfo(meeting);

        if (requestInfo == null) {
            return false;
        }

        queryId = requestInfo.getRecommandQuerySettingId();
        boolean meetingHost = ConfHelper2.isMeetingHost();
        aiEnabled = AiCompanionStateUtils.isCompanionSummaryAllowed(meeting);
        boolean isOriginalHost = ConfHelper2.isOriginalHost();

        // description is assigned only while AI Companion is inactive. Otherwise it is null.
        description = null;
        if (!MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().isAiCompanionActive(meeting)) {
            description = isOriginalHost ? requestInfo.getDescriptionForOriginalHost() : requestInfo.getDescriptionForNormalHost();
        }
        buttonRes = R.string.zm_btn_start;

        // Non-hosts for whom AI is allowed get the turn-on-features title and the start label.
        // Everyone else gets the query title with the generic start label. Webinars use the
        // webinar variants of both titles.
        if (aiEnabled && !meetingHost) {
            titleRes = ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_ask_start_ai_features_793510 : R.string.zm_aic_plus_receive_turn_on_features_title_806694;
            buttonRes = R.string.zm_aic_plus_start_806694;
        } else {
            titleRes = ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_ask_start_questions_793510 : R.string.zm_aic_plus_receive_start_meeting_query_title_806694;
        }

        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            meeting = ConfInstInfoKt.restoreConfInstInfo(arguments, "conf_info");
            reqId = arguments.getString("req_id");
            sendId = arguments.getLong("send_id");
        }
    }

    public void updateDialog(ConfInstInfo meeting, String reqId, long sendId) {
        this.meeting = meeting;
        this.reqId = reqId;
        this.sendId = sendId;
        // The dialog already shown stays unchanged when content cannot be built.
        if (!prepareContent()) {
            return;
        }

        Dialog dialog = getDialog();
        if (!(dialog instanceof ZmDialog)) {
            return;
        }

        Context context = getActivity();
        if (context == null) {
            return;
        }
        ZmDialog d = (ZmDialog) dialog;
        d.setTitleText(context.getString(titleRes));

        if (description != null) {
            d.setMessageText(description);
        } else {
            // Without a description both the message and the sub-message are cleared.
            d.setMessageText("");
            d.setSubMessageText("");
        }

        TextView neutralButton = d.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setText(context.getString(buttonRes));
        }
    }
}
