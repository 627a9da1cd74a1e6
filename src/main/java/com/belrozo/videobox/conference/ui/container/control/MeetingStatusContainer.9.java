package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.LobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.MeetingStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.StartRecordInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogData;
import com.belrozo.videobox.conference.viewmodel.model.ui.LobbyUIInfo;
import com.belrozo.videobox.utils.meeting.MeetingToastUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.tips.TipsHelper;
import us.zoom.business.BusinessConstants;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {


    private View archiveView;

    private AppCompatImageView aiOffAnchorIcon;
    private AppCompatImageView recordIcon;
    private AppCompatImageView iconView;

    private ZMCommonTextView backstageText;
    private TextView aicTurnOnText;
    private TextView statusTextView;
    private TextView archiveTextView;
    private TextView durationView;
    private LinearLayout bottomBar;
    private View archiveContainer;

    private View lobbyView;

    @NonNull
    private final Handler handler = new Handler();

    private final int recordIndicatorAnim = R.anim.zm_red_dot_shark_anim;

    private void refreshArchive(MeetingStatusInfo meetingStatusInfo) {
        ZMActivity zMActivity = getActivity();
        if (zMActivity == null) {
            return;
        }

        // In GR the archive indicator is always hidden, whatever the archive options are, and the
        // archive model is not read.
        if (GRMgr.getInstance().isInGR()) {
            if (this.archiveView != null) {
                this.archiveView.setVisibility(8);
            }
            return;
        }

        ArchiveStateModel archiveModel = (ArchiveStateModel) ConfViewModelProvider.getInstance().getModel(zMActivity, ArchiveStateModel.class.getName());

        // With archiving off, only options 0 hide the indicator and dismiss its tip; any other
        // options value leaves the indicator's visibility as it was.
        if (!meetingStatusInfo.isArchiveEnabled()) {
            if (meetingStatusInfo.getArchiveOptions() == 0) {
                TipsHelper.dismissTip(zMActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
                if (this.archiveView != null) {
                    this.archiveView.setVisibility(8);
                    return;
                }
            }
            return;
        }

        // Options 0 outside the phone ACR state use the fixed archive tip text and return here, so
        // they never reach the reminder dialogs below.
        if (meetingStatusInfo.getArchiveOptions() == 0
                && !ConfInstMgr.getInstance().getCurrentConfInst().isInZoomPhoneACRState()) {
            String string = zMActivity.getString(R.string.zm_archive_tip_185482);
            if (archiveModel != null) {
                archiveModel.setArchiveTip((CharSequence) string);
            }
            if (this.archiveView != null) {
                this.archiveView.setVisibility(0);
            } else {
                ThrowUtils.throwNullPointer("refreshArchive");
            }
            if (TipsHelper.isTipShown(zMActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                showArchiveTip();
            }

            if (meetingStatusInfo.isShowReminder()) {
                showArchiveTip();
            }
            return;
        }

        // From here on the tip text is built from the scene's conf status; if that status or the
        // indicator view is null, nothing is changed.
        CmmConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus != null && this.archiveView != null) {
            String archiveContent = MeetingUtils.getArchiveContent(zMActivity, confStatus, meetingStatusInfo.getArchiveOptions(), true);
            // Empty archive content hides the indicator, and the reminder check below then returns
            // early for the same empty content.
            if (!StringUtils.isEmptyOrNull(archiveContent)) {
                CharSequence tipContent = ConfLayoutHelper.getArchiveTipContent(zMActivity, confStatus, meetingStatusInfo.getArchiveOptions(), archiveContent);
                ArchiveStateModel tipModel = (ArchiveStateModel) ConfViewModelProvider.getInstance().getModel(zMActivity, ArchiveStateModel.class.getName());
                if (tipModel != null) {
                    tipModel.setArchiveTip(tipContent);
                }

                this.archiveView.setVisibility(0);

                if (TipsHelper.isTipShown(zMActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    showArchiveTip();
                }
            } else {
                this.archiveView.setVisibility(8);
            }

            if (meetingStatusInfo.isShowReminder()) {
                if (ConfHelper2.isArchiveReminderDisabled() || StringUtils.isEmptyOrNull(archiveContent)) {
                    return;
                }

                showArchiveTip();

                // The anchored tip has already been shown at this point, so a skipped reminder or
                // a missing model only drops the dialog.
                if (MeetingUtils.shouldSkipArchiveReminder(confStatus, meetingStatusInfo.getArchiveOptions())
                        || archiveModel == null) {
                    return;
                }

                // Only these two desc types open a dialog; any other desc type shows the tip
                // alone.
                if (StringUtils.isSameString(meetingStatusInfo.getDescType(), "normal_archive_des")) {
                    String reminderContent = MeetingUtils.getArchiveContent(zMActivity, confStatus, meetingStatusInfo.getArchiveOptions(), false);
                    if (StringUtils.isEmptyOrNull(reminderContent)) {
                        return;
                    }
                    archiveModel.showDialog(new DialogData(ZmDialogFragmentType.ARCHIVE_REMINDER, reminderContent));
                } else if (StringUtils.isSameString(meetingStatusInfo.getDescType(), "zoom_phone_acr_des")) {
                    archiveModel.showDialog(new DialogData(ZmDialogFragmentType.ACR_REMINDER, zMActivity.getString(R.string.zm_archive_audio_236360)));
                }
            } else if (meetingStatusInfo.isArchiveEnabled() && ConfHelper2.isWebinar()) {
                checkWebinarArchiveTip(zMActivity);
            }
        }
    }

    private boolean archiveTipShown = false;

    private void checkAndShowAIOffToast(boolean isFromAIMeetingQuestions) {
        Logger2.i(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isFromAIMeetingQuestions==" + isFromAIMeetingQuestions);
        boolean needShowAICEntryToast;
        // The toast compares against the other AI feature: a call from meeting questions checks
        // the summary, and any other call checks meeting questions.
        if (!isFromAIMeetingQuestions) {
            boolean isMeetingQuestionsStarted = ConfHelper2.isMeetingQuestionsStarted();
            needShowAICEntryToast = !isMeetingQuestionsStarted;
            Logger2.i(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isMeetingQuestionsStarted==" + isMeetingQuestionsStarted);
        } else {
            boolean isSummaryStarted = MeetingUtils.isSummaryStarted();
            needShowAICEntryToast = !isSummaryStarted;
            Logger2.i(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isSummaryStarted==" + isSummaryStarted);
        }
        Logger2.i(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast needShowTurnOffToast==" + needShowAICEntryToast);
        if (needShowAICEntryToast) {
            Context context = getActivity();
            if (context == null) {
                return;
            }
            String content = context.getString(R.string.zm_ai_turn_off_toast_647125);
            // Without the anchor icon, the same text falls back to a plain toast.
            if (aiOffAnchorIcon != null) {
                MeetingToastUtils.showAnchoredToast(content, aiOffAnchorIcon, context);
            } else {
                ToastHelper.ToastWithIconHelper.show(content, 1);
            }
        }
    }

    private void refreshRecordingStatus(StartRecordInfo startRecordInfo) {
        if (startRecordInfo.isShow()) {
            if (durationView != null) {
                durationView.setText(VideoBoxApplication.getNonNullInstance().
                        getString(R.string.zm_lbl_starting_record,
                                StringUtils.safeString(startRecordInfo.getText())));
                durationView.setVisibility(View.VISIBLE);
            }
        } else {
            if (durationView != null) {
                // INVISIBLE keeps the duration view's space in the layout, so the bar does not
                // shift when the text disappears.
                durationView.setVisibility(View.INVISIBLE);
            }
        }

        // Posted on every call, whether the starting text is shown or hidden, so repeated calls
        // queue repeated onActiveRecordControl runs. The handler uses the looper of the thread
        // that built this container.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onActiveRecordControl();
            }
        }, BusinessConstants.CONNECT_TIMEOUT_MS);
    }

    private void showLobbyPrepareOrStoping(boolean isShow, Integer actionType) {
        Logger2.e("showLobbyPrepareOrStoping", "show/actionType:" + isShow + "/" + actionType);
        if (getActivity() == null) {
            return;
        }
        if (isShow) {
            // The null check must come before the comparisons below, which unbox actionType.
            // Values other than 0 and 1 show no toast.
            if (actionType == null) {
                return;
            }
            if (actionType == 1) {
                showToast(getActivity().getString(R.string.zm_lobby_preparing_livesteam_335919));
            } else if (actionType == 0) {
                showToast(getActivity().getString(R.string.zm_lobby_stoping_livesteam_335919));
            }
        } else {
            dismissLobbyDialog();
        }
    }

    private void showPromptDialog(int promptType, long userId) {
        // Sharing state is cleared even when there is no activity to show the prompt in.
        setSharingState(false);
        AppCompatActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        ConfLayoutHelper.showPrompt(promptType, userId, zmActivity.getSupportFragmentManager());
    }


    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed.
        return false;
    }

    private void refreshRecordView(RecordStatusInfo recordStatusInfo) {
        if (recordIcon == null) {
            return;
        }

        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }

        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
        if (switchSceneViewModel == null) {
            return;
        }
        // The drive scene hides the icon even while recording, but the enabled state, listener and
        // animation below are still updated.
        if (switchSceneViewModel.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)
                || !recordStatusInfo.isShowRecordIcon()) {
            recordIcon.setVisibility(View.GONE);
        } else {
            recordIcon.setVisibility(View.VISIBLE);
        }
        Context context = VideoBoxApplication.getNonNullSelfInstance();


        if (recordStatusInfo.isRecording()) {
            // While preparing, the icon takes no clicks, and its description joins the preparing
            // and recording strings.
            if (recordStatusInfo.isPreparing()) {
                recordIcon.setEnabled(false);
                recordIcon.setOnClickListener(null);
                recordIcon.setContentDescription(context.getString(R.string.zm_record_status_preparing) + context.getString(R.string.zm_lbl_recording));
            } else {
                recordIcon.setEnabled(true);
                recordIcon.setOnClickListener(this);
                if (recordStatusInfo.isPaused()) {
                    recordIcon.clearAnimation();
                    recordIcon.setContentDescription(context.getString(R.string.zm_record_status_paused));
                } else {
                    // The blinking animation is reloaded and restarted on every refresh while
                    // recording is not paused.
                    Animation anim = AnimationUtils.loadAnimation(context, recordIndicatorAnim);
                    recordIcon.startAnimation(anim);
                    recordIcon.setContentDescription(context.getString(R.string.zm_record_status_recording));
                }
            }
        } else {
            // When not recording, the icon is disabled and left without a click listener, and it
            // still gets the recording description.
            recordIcon.clearAnimation();
            recordIcon.setEnabled(false);
            recordIcon.setOnClickListener(null);
            recordIcon.setContentDescription(context.getString(R.string.zm_record_status_recording));
        }
    }

    private void refreshInvitations(Intent intent) {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null || intent == null) {
            return;
        }
        // A missing extra gives 0, and a count of 0 is still passed on to showInvitationsSent.
        final int count = intent.getIntExtra("invitations_count", 0);
        // With spoken feedback on, the message is delayed by 1000 ms; otherwise it is shown at
        // once.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(zmActivity)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvitationsSent(count);
                }
            }, 1000);
        } else {
            showInvitationsSent(count);
        }
    }

    private void showWaitingDialog(boolean isShow, String oprModeTitle) {
        ZmBaseConfViewModel model = ConfViewModelProvider.getInstance().getConfViewModel(getActivity());
        if (model == null) {
            ThrowUtils.throwNullPointer("");
            return;
        }

        // isShow only chooses the show or hide channel; the title is posted to either one.
        MutableState2 liveData = model.getConfDialogLiveData().
                getSingleMutableLiveData(isShow ? ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG : ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG);
        if (liveData == null) {
            return;
        }
        liveData.setValue(oprModeTitle);
    }

    private void refreshLobbyView(boolean onlyRefreshTransAIContent, boolean needShowStreamEndTip) {

        final ZMActivity zMActivity = getActivity();
        if (lobbyView == null || zMActivity == null) {
            return;
        }

        LobbyModel lobbyModel =
                (LobbyModel) ConfViewModelProvider.getInstance().getModel(zMActivity, LobbyModel.class.getName());
        if (lobbyModel == null) {
            ThrowUtils.throwNullPointer("refreshLobbyView");
            return;
        }

        final LobbyUIInfo lobbyUIInfo = lobbyModel.getLobbyUIInfo();
        if (lobbyUIInfo.isLobbyEnabled()) {
            boolean isSwitchOn = MeetingUtils.isLobbyStarted();
            String lsType = MeetingUtils.getLobbyStreamType();
            // Visibility follows whether the lobby is started, not only whether it is enabled.
            lobbyView.setVisibility(isSwitchOn ? View.VISIBLE : View.GONE);
            if (aicTurnOnText != null) {
                aicTurnOnText.setText(lsType);
            }
            // With onlyRefreshTransAIContent set, only visibility and the stream type text change,
            // and no tip is shown.
            if (!onlyRefreshTransAIContent) {
                if (isSwitchOn) {
                    // The start tip is shown once, for 4000 ms, and a flag in shared storage stops
                    // it from being shown again.
                    if (!ConfMultiInstStorageManagerForJava.getSharedStorage().isLobbyTipShown()) {
                        String content = lobbyUIInfo.isWebinar()
                                ? zMActivity.getString(R.string.zm_lobby_tips_webniar_livestream_started_377018, lsType)
                                : zMActivity.getString(R.string.zm_lobby_tips_meeting_livestream_started_377018, lsType);
                        TipsHelper.showTip(zMActivity.getSupportFragmentManager(), false, content, true, 4000);
                        ConfMultiInstStorageManagerForJava.getSharedStorage().setLobbyTipShown(true);
                    }
                } else {
                    // The stream end tip has no once-only flag and is shown only in meetings,
                    // never in webinars.
                    if (needShowStreamEndTip) {
                        if (!lobbyUIInfo.isWebinar()) {
                            String content = zMActivity.getString(R.string.zm_lobby_tips_stream_stoped_335919);
                            TipsHelper.showTip(zMActivity.getSupportFragmentManager(), false, content, true, 4000);
                        }
                    }
                }
            }
        } else {
            lobbyView.setVisibility(View.GONE);
        }
    }


}
