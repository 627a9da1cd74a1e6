/*
 * Shows a host or co-host a request sent by another user (sendId) to turn on AI Companion
 * features, and sends back the chosen answer. showDialog packs the meeting and request details
 * into arguments. onCreate restores them and subscribes to view-model events. createDialog then
 * calls updateState, which reads the meeting's current feature state into the flag fields and
 * picks the title, subtitle and set of buttons. refreshDialog lets a caller reuse a shown dialog
 * for a newer request. The observers dismiss the dialog once host confirmation is no longer
 * needed.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog.Builder;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.utils.AiCompanionController;
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils;
import us.zoom.aicplus.conf.utils.AicPlusConfSdkHelper;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveTurnOnAiFeaturesDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Title chosen by updateState; while it stays null, createDialog falls back to the empty
     * dialog.
     */
    @Nullable
    private String titleText;

    /**
     * Optional message under the title; createDialog leaves it out and refreshDialog blanks it
     * while this is null.
     */
    @Nullable
    private String subtitleText;

    /**
     * Request identifier from the "req_id" argument or refreshDialog; every button action skips
     * sending a response while it is null.
     */
    @Nullable
    private String requestId;

    /**
     * Sender user id, passed back with every response to this request.
     */
    private long sendId;

    private long aicOption;

    /**
     * Value from the "swtich_action" argument or refreshDialog, passed unchanged into every
     * response.
     */
    private int switchAction;

    /**
     * Holds ConfHelper2.isSummaryEnabled() as of the last updateState; together with isWebinarFlag
     * being false it lets applyAicOptions set bit 32.
     */
    private boolean canStartAi = false;

    /**
     * Holds ConfHelper2.isQueryEnabled() from the last updateState; true rules out summary-only
     * mode, and with aicFlags false it lets applyAicOptions set bit 64.
     */
    private boolean isHostFlag = false;

    /**
     * Holds ConfHelper2.isSummaryStarted() from the last updateState; true rules out summary-only
     * mode and keeps bit 32 out of the general accept path.
     */
    private boolean isWebinarFlag = false;

    /**
     * Holds ConfHelper2.isQueryStarted() from the last updateState; true keeps bit 64 out of the
     * accept path.
     */
    private boolean aicFlags = false;

    /**
     * Confirmation data fetched for the meeting in updateState; it supplies recommendSettingId and
     * the non-summary subtitles, and a null value makes updateState return false.
     */
    ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo requestInfo;

    /**
     * Recommended query setting id read from requestInfo; applyAicOptions stores it through
     * ConfHelper2 only when bit 64 is requested.
     */
    private int recommendSettingId;

    /**
     * Summary-only mode: true when query is not enabled, summary is enabled and summary has not
     * started. It selects the summary title and an accept button that requests only bit 32.
     */
    private boolean summaryEnabled = false;


    /**
     * Stores the meeting and request details under fixed argument keys, so onCreate can restore
     * them even after the fragment is recreated; the fragment tag is the class name.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager,
            @NonNull ConfInstInfo meeting, @Nullable String reqId, long senderId, long aicOption, int switchAction) {
        Bundle args = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(args, "conf_info", meeting);
        args.putString("req_id", reqId);
        args.putLong("send_id", senderId);
        args.putLong("aic_option", aicOption);
        args.putInt("swtich_action", switchAction);
        ZmAicReceiveTurnOnAiFeaturesDialogFragment dialogFragment = new ZmAicReceiveTurnOnAiFeaturesDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, ZmAicReceiveTurnOnAiFeaturesDialogFragment.class.getName());
    }


    /**
     * Dismisses once needsHostConfirm reports that nothing is left to confirm.
     */
    private void dismissIfNotNeeded() {
        if (!needsHostConfirm()) {
            this.dismiss();
        }
    }

    /**
     * Observers are tied to the fragment's lifecycle. With no activity,
     * nothing is observed and the dialog never dismisses itself. Every event re-runs the same
     * check.
     */
    private void observeViewModel() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        AicPlusReceiveConfViewModel viewModel = ViewModelRegistry.getInstance().getViewModel(activity, AicPlusReceiveConfViewModel.class);
        viewModel.getHostChangeLiveData().observe(this, (hostChanged) -> {
            this.dismissIfNotNeeded();
        });

        viewModel.getAssignCoHostLiveData().observe(this, (asCoHost) -> {
            this.dismissIfNotNeeded();
        });

        viewModel.getMeetingStatusRefreshQueryLiveData().observe(this, changed -> {
            this.dismissIfNotNeeded();
        });

        viewModel.getMeetingStatusRefreshSummaryLiveData().observe(this, changed -> {
            this.dismissIfNotNeeded();
        });

        viewModel.getMeetingStatusQuerySettingLiveData().observe(this, changed -> {
            this.dismissIfNotNeeded();
        });
    }

    /**
     * Returns false when the current user is not host or co-host; otherwise returns true while
     * either summary or query has not started. Example: a co-host with summary started and query
     * not started still needs to confirm, so the dialog stays open.
     */
    private boolean needsHostConfirm() {
        if (!ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
            return false;
        }

        if (!ConfHelper2.isSummaryStarted()) {
            return true;
        }

        return !ConfHelper2.isQueryStarted();
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // updateState must run first, because it fills the title, subtitle and flags the buttons
        // use. If it fails or leaves no title, an empty dialog is returned instead.
        if (this.updateState() && this.titleText != null) {
            AicAlertDialog.Builder builder = new Builder().setTitle(this.titleText);
            if (this.subtitleText != null) {
                builder.setMessage(this.subtitleText);
            }
            if (summaryEnabled) {
                // Summary-only branch: same reject buttons as the general branch, but a different
                // accept label and fixed accept arguments.
                builder.setCancelable(true)
                        .setPositiveButton(new ButtonConfig(true, R.string.zm_aic_plus_deny_all_806694, () -> {
                            // Deny-all button: answers the request with false, then marks AI
                            // Companion as not allowed for the meeting; that second step runs even
                            // when requestId is null.
                            if (requestId != null && meeting != null) {
                                AicPlusConfSdkHelper.INSTANCE.sendRequestResponse(meeting, requestId, sendId, switchAction, false);
                            }
                            if (meeting != null) {
                                MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().setAicAllowed(meeting, false);
                            }
                        }))
                        .setNegativeButton(new ButtonConfig(true, R.string.zm_btn_deny_recording_460872, () -> {
                            // Rejects only this request and leaves the meeting's AI Companion
                            // permission unchanged.
                            if (requestId != null && meeting != null) {
                                AicPlusConfSdkHelper.INSTANCE.sendRequestResponse(meeting, requestId, sendId, switchAction, false);
                            }
                        }))
                        .setNeutralButton(new ButtonConfig(true, R.string.zm_aic_plus_start_summary_806694,() -> {
                            // Fixed arguments (true, false, false) make applyAicOptions set only
                            // bit 32 and mark feature 1 as started by this user.
                            if (requestId != null) {
                                applyAicOptions(requestId, sendId, switchAction, true, false, false, aicFlags, recommendSettingId);
                            }
                        }));;
            } else {
                // General branch: accepting passes the current flags, so applyAicOptions may set
                // bit 32, bit 64, both or neither.
                builder.setCancelable(true)
                        .setPositiveButton(new ButtonConfig(true, R.string.zm_aic_plus_deny_all_806694, () -> {
                            if (requestId != null && meeting != null) {
                                AicPlusConfSdkHelper.INSTANCE.sendRequestResponse(meeting, requestId, sendId, switchAction, false);
                            }
                            if (meeting != null) {
                                MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().setAicAllowed(meeting, false);
                            }
                        }))
                        .setNegativeButton(new ButtonConfig(true, R.string.zm_btn_deny_recording_460872, () -> {
                            if (requestId != null && meeting != null) {
                                AicPlusConfSdkHelper.INSTANCE.sendRequestResponse(meeting, requestId, sendId, switchAction, false);
                            }
                        }))
                        .setNeutralButton(new ButtonConfig(true, R.string.zm_aic_plus_start_806694,() -> {
                            if (requestId != null) {
                                applyAicOptions(requestId, sendId, switchAction, canStartAi, isWebinarFlag, isHostFlag, aicFlags, recommendSettingId);
                            }
                        }));;
            }

            return builder.build().createDialog(this.getActivity());
        } else {
            return this.createEmptyDialog();
        }
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveTurnOnAiFeaturesDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave meeting null, which makes updateState return false and yields
        // the empty dialog.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.meeting = ConfInstInfoKt.restoreConfInstInfo(arguments, "conf_info");
            this.requestId = arguments.getString("req_id");
            this.sendId = arguments.getLong("send_id");
            this.aicOption = arguments.getLong("aic_option");
            this.switchAction = arguments.getInt("swtich_action");
        }

        // Subscribed in onCreate with this fragment as lifecycle owner, so the observers stop
        // along with the fragment.
        this.observeViewModel();
    }

    /**
     * Returns true only when the meeting, its confirmation info and a front activity all exist,
     * and at least one AI Companion function is allowed for the meeting. The four flag fields are
     * refreshed before any of these checks, so they change even when the call returns false.
     */
    protected boolean updateState() {
        boolean needQueryFuncEnable = AiCompanionStateUtils.isCompanionSummaryAllowed(this.meeting);
        boolean needSummaryFuncEnable = AiCompanionStateUtils.isCompanionQueryAllowed(this.meeting);

        this.canStartAi = ConfHelper2.isSummaryEnabled();

        this.isHostFlag = ConfHelper2.isQueryEnabled();

        this.isWebinarFlag = ConfHelper2.isSummaryStarted();

        this.aicFlags = ConfHelper2.isQueryStarted();

        boolean isOriginalHost = ConfHelper2.isOriginalHost();

        if (this.meeting == null) {
            return false;
        } else {
            this.requestInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getStartConfirmDialogInfo(this.meeting);
            if (this.requestInfo == null) {
                return false;
            } else {
                this.recommendSettingId = this.requestInfo.getRecommandQuerySettingId();

                // With neither function allowed there is nothing to offer, so no title is set.
                if (!needQueryFuncEnable && !needSummaryFuncEnable) {
                    return false;
                } else {
                    // The strings come from the front activity's resources; without one, the call
                    // returns false.
                    Context context = ZMActivity.getFrontActivity();
                    if (context == null) {
                        return false;
                    } else {

                        // Example: summary enabled and not started with query not enabled gives
                        // true. Enabling query, or an already started summary, gives false and the
                        // general title.
                        this.summaryEnabled = !isHostFlag && this.canStartAi && !this.isWebinarFlag;

                        if (summaryEnabled) {
                            this.titleText = context.getResources().getString(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_ask_start_summary_793510 : R.string.zm_aic_plus_receive_start_meeting_summary_title_806694);
                            // In summary mode this call sets a subtitle only for the original
                            // host.
                            if (isOriginalHost) {
                                this.subtitleText = context.getResources().getString(R.string.zm_aic_plus_receive_request_to_start_summary_806694);
                            }
                        } else {
                            this.titleText = context.getResources().getString(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_ask_start_ai_features_793510 : R.string.zm_aic_plus_receive_turn_on_features_title_806694);
                            // Unless the controller hides request descriptions for this meeting,
                            // the subtitle is the requestInfo description for either an original
                            // host or any other host.
                            if (!MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().isRequestDescriptionHidden(this.meeting)) {
                                this.subtitleText = isOriginalHost ? this.requestInfo.getDescriptionForOriginalHost() : this.requestInfo.getDescriptionForNormalHost();
                            }
                        }

                        return true;
                    }
                }
            }
        }
    }

    /**
     * Points the shown dialog at a newer request and returns whether the caller must rebuild it.
     * If the mode is unchanged, the title and message are updated in place and false is returned.
     * If the mode switched, true is returned because the button set differs. False is also
     * returned when the current dialog is not a ZmDialog.
     */
    public boolean refreshDialog(@Nullable ConfInstInfo meeting, @Nullable String requestId, long senderUserId, long aicSetting,int switchAction) {
        boolean needRefresh = true;
        this.meeting = meeting;
        this.requestId = requestId;
        this.sendId = senderUserId;
        this.aicOption = aicSetting;
        this.switchAction = switchAction;

        // Mode from the previous updateState, computed before the fields are refreshed so it can
        // be compared with the new mode.
        boolean summaryEnabled = !isHostFlag && this.canStartAi && !this.isWebinarFlag;

        this.updateState();
        if (summaryEnabled == this.summaryEnabled) {
            Dialog dialog = this.getDialog();
            if (!(dialog instanceof ZmDialog)) {
                return false;
            }
            ZmDialog zmDialog = (ZmDialog) dialog;
            zmDialog.updateTitle(this.titleText);
            if (this.subtitleText != null) {
                zmDialog.updateMessage(this.subtitleText);
            } else {
                // Clears the message left from the earlier request when the new one has no
                // subtitle.
                zmDialog.updateMessageText("");
            }
            needRefresh = false;
        }
        return needRefresh;
    }

    /**
     * Builds the option bits for the accept path. Bit 32 is set when canStartAi holds and
     * isWebinar does not; bit 64 when isHost holds and aicFlags does not. Each set bit marks
     * feature 1 or 2 as started by this user. Example: summary enabled and not started, query
     * enabled and not started gives 32 | 64 = 96.
     */
    private void applyAicOptions(@Nullable String requestId,
            long senderUserId, int switchAction, boolean canStartAi, boolean isWebinar, boolean isHost, boolean aicFlags, int recommendSettingId) {
        int aicOption = 0;
        if (canStartAi && !isWebinar) {
            aicOption |= 32;
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(1, true);
        }

        if (isHost && !aicFlags) {
            aicOption |= 64;
            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(2, true);
            ConfHelper2.setRecommendQuerySettingId(recommendSettingId);
        }

        // The request is answered only when meeting is set, but turnOnAiCompanion runs in every
        // case, even with an option of 0.
        if (this.meeting != null) {
            AicPlusConfSdkHelper.INSTANCE.respondToRequest(requestId, senderUserId, switchAction, true);
        }
        AiCompanionController.turnOnAiCompanion(aicOption);
    }
}
