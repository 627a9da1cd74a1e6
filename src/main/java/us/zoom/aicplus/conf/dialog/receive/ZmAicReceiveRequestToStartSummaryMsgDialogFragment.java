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
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

/**
 * Summary counterpart of the query request dialog. It answers through
 * ConfHelper2.respondQueryRequest, and a null reqId skips the answer entirely.
 */
public class ZmAicReceiveRequestToStartSummaryMsgDialogFragment extends ZmAicBaseDialogFragment {

    private String reqId;
    private long sendId;
    private String description;
    ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo requestInfo;

    private int buttonRes;
    private int titleRes;
    private int queryId;

    private boolean aiEnabled = false;

    public static void show(FragmentManager manager, ConfInstInfo meeting, String reqId, long sendId) {
        Bundle args = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(args, "conf_info", meeting);
        args.putString("req_id", reqId);
        args.putLong("send_id", sendId);

        ZmAicReceiveRequestToStartSummaryMsgDialogFragment fragment = new ZmAicReceiveRequestToStartSummaryMsgDialogFragment();
        fragment.setArguments(args);
        fragment.show(manager, ZmAicReceiveRequestToStartSummaryMsgDialogFragment.class.getName());
    }

    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        if (!prepareContent()) {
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
                    if (reqId != null) {
                        // Both deny buttons pass true to respondQueryRequest, and the start button
                        // passes false.
                        ConfHelper2.respondQueryRequest(reqId, sendId, true);
                    }

                }))
                .setPositiveButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        R.string.zm_aic_plus_deny_all_806694, () -> {
                    // Deny-all disables AI Companion for the meeting before answering the request.
                    if (meeting != null) {
                        MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().setAiCompanionEnabled(meeting, false);
                    }
                    if (reqId != null) {
                        ConfHelper2.respondQueryRequest(reqId, sendId, true);
                    }
                }))
                .setNeutralButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        buttonRes, () -> {
                    if (reqId != null) {
                        ConfHelper2.respondQueryRequest(reqId, sendId, false);
                    }
                    // startAicRequest runs for any non-null meeting. startAic and the recommended
                    // query setting apply only when the AI feature is on, which is the reverse of
                    // the query dialog's conditions.
                    if (meeting != null) {
                        AicUniteManager.getInstance().startAicRequest(meeting);
                        if (aiEnabled) {
                            AicUniteManager.getInstance().startAic(meeting);
                            ConfHelper2.applyRecommendedSetting(queryId);
                        }
                    }
                }))
                .build();

        Dialog d = alertDialog.createDialog(getActivity());
        return d != null ? d : createEmptyDialog();
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveRequestToStartSummaryMsgDialogFragment;
    }

    /**
     * Requires a meeting, request info and an activity. description, titleRes and buttonRes are
     * reset on every run, so no text from a previous request carries over.
     */
    protected boolean prepareContent() {
        if (meeting == null) {
            return false;
        }
        requestInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getStartConfirmDialogInfo(meeting);

        if (requestInfo == null) {
            return false;
        }

        Context context = getActivity();
        if (context == null) {
            return false;
        }
        queryId = requestInfo.getRecommandQuerySettingId();
        boolean meetingHost = ConfHelper2.isMeetingHost();
        aiEnabled = ConfHelper2.isAiFeatureOn();
        boolean isOriginalHost = ConfHelper2.isOriginalHost();

        description = null;
        titleRes = 0;
        buttonRes = R.string.zm_btn_start;

        // When AI is on and the user is not the meeting host, the server descriptions are shown,
        // but only while AI Companion is inactive.
        if (aiEnabled && !meetingHost) {
            titleRes = ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_ask_start_ai_features_793510 : R.string.zm_aic_plus_receive_turn_on_features_title_806694;
            if (!MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().isAiCompanionActive(meeting)) {
                description = isOriginalHost ? requestInfo.getDescriptionForOriginalHost() : requestInfo.getDescriptionForNormalHost();
            }
            buttonRes = R.string.zm_aic_plus_start_806694;
        } else {
            titleRes = ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_ask_start_summary_793510 : R.string.zm_aic_plus_receive_start_meeting_summary_title_806694;
            // In the summary branch only the original host gets a description, taken from
            // resources.
            if (isOriginalHost) {
                description = context.getString(R.string.zm_aic_plus_receive_request_to_start_summary_806694);
            }
            buttonRes = R.string.zm_aic_plus_start_summary_806694;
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

    /**
     * Refreshes the shown dialog in place. When prepareContent fails the dialog is left untouched,
     * and only ZmDialog instances are updated.
     */
    public void updateDialog(ConfInstInfo meeting, String reqId, long sendId) {
        this.meeting = meeting;
        this.reqId = reqId;
        this.sendId = sendId;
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
            d.setMessageText("");
            d.setSubMessageText("");
        }
        TextView neutralButton = d.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setText(context.getString(buttonRes));
        }
    }
}
