package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.module.ConfActiveVideoModule;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.DispatchingStatusViewOwner;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.LanguageConfirmState;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveRefreshData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ElapsedInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.MeetingStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.StartRecordInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.model.AppsViewModel;
import com.belrozo.videobox.dialog.ZmArchiveReminderDialog;
import com.belrozo.videobox.util.ZmdbPreferenceStore;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.tips.TipHelper;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;
import us.zoom.aicplus.conf.data.AiCompanionState;
import us.zoom.captions.LiveTranslationHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastHelper;

/**
 * 会议录制、直播等状态栏
 */
public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {

    @NonNull
    private static final String TAG = "ZmMeetingStatusContainer";

    private static final int DELAY_MS = 120;

    @Nullable
    private LinearLayout avatarContainer;

    @Nullable
    private AvatarView avatarView2;

    @Nullable
    private TextView avatarNameView;

    @Nullable
    private TextView statusTextView;

    @Nullable
    private AppCompatImageView statusIconView;

    @Nullable
    private View statusIconPanel;

    @Nullable
    private AppCompatImageView indicatorIconView;

    @Nullable
    private View indicatorPanel;

    @Nullable
    private View aicPanel;

    @Nullable
    private TextView audioWatermarkText;

    @Nullable
    private AppCompatImageView badgeIconView;

    @Nullable
    private View badgePanel;

    @Nullable
    private TextView badgeTextView;

    @Nullable
    private LinearLayout bottomBar;

    @Nullable
    private View secondaryPanel;

    @Nullable
    private View accessoryPanel;

    @Nullable
    private ZmPairRoomPanel pairRoomPanel;

    @Nullable
    private View overlayPanel;

    @Nullable
    private View archiveView;

    @Nullable
    private View auxiliaryPanel;

    @Nullable
    private View panelSimulive;

    @NonNull
    private final Handler handler = new Handler();

    /**
     * Status owners whose dispatchers are switched together by setDispatchersActive.
     */
    @NonNull
    private final ArrayList<DispatchingStatusViewOwner> meetingStatusItems = new ArrayList<>();

    /**
     * Also reused for the blinking speaking-language label while a confirmation is pending.
     */
    private final int recordIndicatorAnim = us.zoom.videomeetings.R.anim.zm_red_dot_shark_anim;

    private boolean hasShownTip = false;

    /**
     * Returns without touching visibility when there is no activity, when the speaking-language
     * label is disabled, or when either label view is missing. A label shown earlier stays as it
     * was in those cases.
     */
    private void updateLanguageLabel(int lid) {
        Context context = getConfActivity();
        if (context == null) {
            return;
        }
        if (!com.belrozo.videobox.conference.helper.CaptionHelper.isSpeakingLanguageLabelEnabled()) {
            return;
        }
        if (aicPanel == null || audioWatermarkText == null) {
            return;
        }
        LanguageConfirmState languageConfirmState = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModel(getConfActivity(), LanguageConfirmState.class.getName());
        // A missing LanguageConfirmState counts as not pending.
        boolean b2 = languageConfirmState != null ? languageConfirmState.isConfirmPending() : false;
        aicPanel.setVisibility(View.VISIBLE);
        audioWatermarkText.setVisibility(View.VISIBLE);
        audioWatermarkText.setText(StringUtils.safeString(com.belrozo.videobox.conference.helper.CaptionHelper.getLanguageShortName(lid)));
        audioWatermarkText.setContentDescription(context.getString(us.zoom.videomeetings.R.string.zm_caption_lid_confirm_speaking_language_icon_ax_940554, LiveTranslationHelper.getLanguageTextFromLangId2(lid)));
        // A pending language confirmation shows the label in orange with the blinking
        // record-indicator animation. Otherwise it goes white and any running animation is
        // cleared, so an earlier blink stops once the language is confirmed.
        if (b2) {
            audioWatermarkText.setTextColor(context.getResources().getColor(us.zoom.videomeetings.R.color.zm_v1_orange_500));
            Animation animation = AnimationUtils.loadAnimation(context, recordIndicatorAnim);
            audioWatermarkText.startAnimation(animation);
        } else {
            audioWatermarkText.setTextColor(context.getResources().getColor(us.zoom.videomeetings.R.color.zm_v1_white));
            audioWatermarkText.clearAnimation();
        }
    }

    /**
     * Activates or deactivates every registered status owner's dispatcher together. An empty list
     * does nothing.
     */
    private void setDispatchersActive(boolean active) {
        meetingStatusItems.forEach(new Consumer<DispatchingStatusViewOwner>() {
            @Override
            public void accept(DispatchingStatusViewOwner owner) {
                if (active) {
                    owner.getViewDispatcher().activate();
                } else {
                    owner.getViewDispatcher().deactivate();
                }
            }
        });
    }

    private void registerConfObservers(@NonNull ZMActivity activity) {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        // Keys are conf UI command ids. Each observer reports a null value through ThrowUtils with
        // the command's name, and the return keeps the refresh from running if that report does
        // not throw.
        observerSparseArray.put(59,  new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                  return;
              }
              // Lobby status is refreshed before the layout is updated.
              updateLobbyStatus(false);
              updateLayout(false, true);
          }
        });
        observerSparseArray.put(60, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_START_TIMEOUT");
                    return;
                }
                // Start timeout, start failure and stop failure are routed through onLobbyEvent
                // with their command id. A stop timeout only refreshes the lobby status.
                onLobbyEvent(60, t);
            }
        });
        observerSparseArray.put(61,  new Observer<Long>() {
          @Override
          public void onChanged(@Nullable Long t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STOP_TIMEOUT");
                  return;
              }
              updateLobbyStatus(false);
          }
        });
        observerSparseArray.put(62,  new Observer<Long>() {
          @Override
          public void onChanged(@Nullable Long t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_START_FAIL");
                  return;
              }
              onLobbyEvent(62, t);
          }
        });
        observerSparseArray.put(63,  new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STOP_FAIL");
                    return;
                }
                onLobbyEvent(63, t);
            }
        });
        observerSparseArray.put(216,  new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                onVideoFocusModeChanged();
            }
        });
        observerSparseArray.put(182,  new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("CMD_CONF_BANDWIDTH_LIMIT_STATUS_CHANGED");
                  return;
              }
              refreshBandwidthLimitStatus(false);
          }
        });
        observerSparseArray.put(180,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_NDI_BROADCAST_STATUS_CHANGED");
                    return;
                }
                refreshNdiBroadcastStatus();
            }
        });

        observerSparseArray.put(54,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity a2 = getConfActivity();
                // Observers that need the activity treat a missing activity like a null value: it
                // is reported under the same command name and the refresh is skipped.
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                    return;
                }
                refreshLiveStreamStatus(false);
            }
          });

        observerSparseArray.put(28,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // This runs before the null check, so the conf status is updated even for a null
                // value. Null and false both pass true; only an explicit true passes false.
                ConfInstMgr.getInstance().getConfStatusC().updatePracticeSessionState(t == null || !t);

                ZMActivity a2 = getConfActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                    return;
                }
                refreshPracticeSessionStatus();
            }
        });


        observerSparseArray.put(38,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity a2 = getConfActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_PARCTICE_SESSION_CHANGED_FOR_ATTENDEE");
                    return;
                }
                refreshPracticeSessionStatus();
            }
        });


        observerSparseArray.put(153, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity a2 = getConfActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                    return;
                }
                // Avatar permission changes and focus mode changes both redraw the avatar with the
                // same views.
                ConfLayoutHelper.refreshAvatar(getConfActivity(), avatarContainer, avatarView2, avatarNameView);
            }
        });

        observerSparseArray.put(233, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity a2 = getConfActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_FOCUS_MODE_CHANGED");
                    return;
                }
                ConfLayoutHelper.refreshAvatar(getConfActivity(), avatarContainer, avatarView2, avatarNameView);
            }
        });

        observerSparseArray.put(25,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SPEECH_TO_BO_STATUS_CHANGED");
                    return;
                }
                refreshSpeechToBoStatus();
            }
        });

        observerSparseArray.put(259, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_PS_CURRENT_PRODUCER_LIVING");
                    return;
                }
                // Producer living and producer changed both end in the same producer status
                // refresh.
                updateProducerStatus();
            }
        });

        observerSparseArray.put(257, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_PS_CURRENT_PRODUCER_CHANGED");
                    return;
                }
                updateProducerStatus();
            }
        });


        // No null check here, so the practice session status is refreshed for any value, including
        // null.
        observerSparseArray.put(235, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                refreshPracticeSessionStatus();
            }
        });

        // The map is local and passed once, so observers must be added before this call to take
        // effect.
        observerRegistry.registerConfUICmdObservers(activity, activity, observerSparseArray);
    }

    private void registerDialogObservers(@NonNull ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG,  new Observer<ElapsedInfo>() {
          @Override
          public void onChanged(@Nullable ElapsedInfo t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("SHOW_ARCHIVE_ERROR_DIALOG");
                  return;
              }

              // The archive error payload is only checked for null; its contents are not used, and
              // the archive view is simply hidden.
              if (archiveView != null) {
                  archiveView.setVisibility(View.GONE);
              }
          }
        });
        observerRegistry.registerConfDialogObservers(activity, activity, observerHashMap);
    }

    private void registerLiveDataObservers(@NonNull ZMActivity activity){
        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(@Nullable PollingStatusData t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("ON_POLLING_STATUS_CHANGED");
                    return;
                }
                // The polling indicator follows MeetingUtils2.hasActivePolling() rather than the
                // payload. onPollingStarted runs only when the payload reports a start.
                refreshPollingStatus(MeetingUtils2.hasActivePolling());
                if (t.isPollingStarted()) {
                    onPollingStarted();
                }
            }
        });
        // No null check: the record status view is hidden for any value.
        observerHashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                hideRecordStatusView();
            }
        });
        // The payload goes to showStartingRecord unchecked and may be null.
        observerHashMap.put(ZmConfLiveDataType.CENTER_STARTING_RECORD,  new Observer<StartRecordInfo>() {
            @Override
            public void onChanged(@Nullable StartRecordInfo t) {
                showStartingRecord(t);
            }
        });
        observerHashMap.put(ZmConfLiveDataType.CONF_APP_LIST_UPDATED,  new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("initConfUICmdLiveData");
                  return;
              }
              refreshAppList();
          }
        });
        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE, new Observer<ArchiveRefreshData>() {
            @Override
            public void onChanged(@Nullable ArchiveRefreshData t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_REFRESH_ARCHIVE");
                    return;
                }
                // The apps view model sees the archive data before the views refresh. Status and
                // icon are refreshed only while an activity is attached; the view model update
                // does not depend on that.
                AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModel(getConfActivity(), AppsViewModel.class.getName());
                if (appsViewModel != null) {
                    appsViewModel.onArchiveRefresh(t);
                }
                ZMActivity a2 = getConfActivity();
                if (a2 != null) {
                    refreshArchiveStatus(a2);
                    refreshArchiveIcon(a2);
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_CMA_OPTION_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enable) {
                onCmaOptionChanged(enable);
            }
        });
        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_REFRESH_SUMMARY");
                    return;
                }
                refreshSummaryState();
                // Summary state and indicator are always refreshed. The panel is refreshed only
                // when summaries are unrestricted or the AI companion is active.
                if (!ConfHelper2.isSummaryRestricted() || AiCompanionState.isActive()) {
                    refreshSummaryPanel();
                }
                refreshSummaryIndicator();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_QUERY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_REFRESH_QUERY");
                    return;
                }
                refreshSummaryState();
                // Same gating as the summary refresh: state and indicator always, the query panel
                // only when unrestricted or the AI companion is active.
                if (!ConfHelper2.isSummaryRestricted() || AiCompanionState.isActive()) {
                    refreshQueryPanel();
                }
                refreshQueryIndicator();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.CMD_CONF_CMR_RECORDING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_RECORD_STATUS");
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.CMD_CONF_AI_COMPANION_NOTICE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_AI_COMPANION_NOTICE_CHANGED");
                    return;
                }
                refreshSummaryState();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // Every view is refreshed on session ready, whatever the value, including null.
                refreshAllViews();
            }
        });

        // Interpretation changes refresh both spoken and sign language interpretation, in that
        // order, for any value.
        observerHashMap.put(ZmConfLiveDataType.INTERPRETATION_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean consumed) {
                refreshInterpretation();
                updateSignLanguageInterpreter();
            }
        });

        observerHashMap.put(ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean consumed) {
                refreshSignLanguage();
            }
        });

        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE, new Observer<MeetingStatusInfo>() {
            @Override
            public void onChanged(@Nullable MeetingStatusInfo t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                handleArchiveStatus(t);
            }
        });

        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ACR, new Observer<MeetingStatusInfo>() {
            @Override
            public void onChanged(@Nullable MeetingStatusInfo t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_HANDLE_ACR");
                    return;
                }
                handleArchiveStatus(t);
                // Archive status is handled first either way. The reminder dialog is shown only
                // when needPromptZoomPhoneACRDisclaimer() returns false.
                if (!ConfInstMgr.getInstance().getConfContext().needPromptZoomPhoneACRDisclaimer()) {
                    ZmArchiveReminderDialog.show(activity, "zoom_phone_acr_des");
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                updateAudioStatus();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(@Nullable ConfViewState t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                // Only event type 1 refreshes the live stream status; other user UI events are
                // ignored here.
                if (t.getEventType() == 1) {
                    refreshLiveStreamStatus(false);
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_CONF_SIMULIVE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean simuliveStatus) {
                refreshSimuliveStatus();
                // Only the switch to a non-live simulive state dismisses the simulive tip, shows
                // the live toast and, with spoken feedback on, announces the same text. The status
                // panel is refreshed first for every value.
                if (!simuliveStatus) {
                    ZMActivity a2 = getConfActivity();
                    if (a2 == null) {
                        return;
                    }
                    TipHelper.dismissTip(a2.getSupportFragmentManager(),
                            TipMessageType.TIP_SIMULIVE.name());
                    ToastHelper.ToastWithIconHelper.show(a2, a2.getString(us.zoom.videomeetings.R.string.zm_msg_webinar_live_tip_748839), 1);
                    if (AccessibilityUtils.isSpokenFeedbackEnabled(a2) && panelSimulive != null) {
                        AccessibilityUtils.announceForAccessibility(panelSimulive, a2.getString(us.zoom.videomeetings.R.string.zm_msg_webinar_live_tip_748839));
                    }
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_CONF_SIMULIVE_COUNTDOWN_REMIDER_CHANGED, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long countdownStarttime) {
                onSimuliveCountdownChanged(countdownStarttime);
            }
        });
        observerHashMap.put(ZmConfLiveDataType.SHOW_SIMULIVE_TIP, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean tip) {
                // The simulive tip is shown only in a simulive meeting and only while
                // "have_show_simulive" is false. The default of false means a missing key still
                // allows the tip.
                if (!ZmdbPreferenceStore.getBoolean("have_show_simulive", false)
                        && ConfHelper2.isSimuliveMeeting()) {
                    showSimuliveTip();
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_RESUME_STH_AFTER_SWITCH, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isAudio) {
                ZMActivity a2 = getConfActivity();
                if (a2 == null) {
                    return;
                }
                // Own video is resumed whenever an activity is attached; the isAudio payload is
                // not read.
                ConfActiveVideoModule.getInstance().checkAndResumeMyVideo(a2);
            }
        });
        observerRegistry.registerConfLiveDataObservers(activity, activity, observerHashMap);
    }
}
