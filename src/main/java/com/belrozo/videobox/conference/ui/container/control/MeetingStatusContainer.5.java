package com.belrozo.videobox.conference.ui.container.control;

import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.model.data.AudioStatusChangedInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.GalleryPlusChangeInfo;
import com.belrozo.videobox.conference.model.data.BooleanFlagPair;
import com.belrozo.videobox.conference.model.data.UserStatusChangedInfo;
import com.belrozo.videobox.conference.model.data.ZmCMARegionChangeEvent;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmRealTimeMediaStreamNoticeBottomSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.AppsViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveRefreshData;
import com.belrozo.videobox.dialog.ZmAudioBroadcastIndicatorBottomSheet;
import com.belrozo.videobox.utils.ZoomDocsHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.tips.TipHelper;
import java.util.HashMap;
import java.util.List;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.plist.model.ZmPlistViewModel;
import us.zoom.share.base.data.ShareSourceInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/*
 * Meeting status container. Wires live data and observers for conference UI
 * commands, document sharing, language and proctoring state, and the toolbar
 * and SIP call visibility.
 */
public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {

    private static final String TAG = "ZmMeetingStatusContainer";

    private static final int MAX_DISPLAY_LENGTH = 120;

    private LinearLayout avatarContainer;
    private AvatarView avatarView2;
    private TextView avatarNameView;
    private AppCompatImageView iconView;
    private TextView statusTextView;
    private TextView durationView;
    private View interpretationButton;
    private View closeTipButton;
    private View archiveView2;

    /**
     * Builds one map from UI command type to observer and registers the whole map in a single call
     * through confObserverHelper.
     */
    private void initConfUICmdLiveData(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> maps = new HashMap<>();
        // The payload is ignored. The toolbar hint is hidden and the talk status updated on every
        // change.
        maps.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                hideToolbarHint();
                updateTalkStatus(false);
            }
        });
        maps.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                // Null payloads are reported as unexpected and dropped. The same pattern repeats
                // in the observers below.
                if (cmd == null) {
                    ThrowUtils.reportUnexpected("initConfUICmdLiveData");
                    return;
                }
                onRequestConfAppList(cmd);
            }
        });
        maps.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<ZmMoveGrResultInfo>() {
            @Override
            public void onChanged(ZmMoveGrResultInfo info) {
                if (info == null) {
                    ThrowUtils.reportUnexpected("initConfUICmdLiveData");
                    return;
                }
                // The backstage flag is set for every result, including joins and failed moves. It
                // is set before the share, recording and avatar refreshes below run.
                ConfMultiInstStorageManagerForJava.getSharedStorage().setUserBePromoteToBackStageFlag(true);
                updateShareAction();
                refreshRecordingStatus();
                ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
                AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AppsViewModel.class.getName());
                IConfContext conf = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
                if ((appsViewModel != null) && (conf != null)) {
                    // The first argument is always true. The prompt flag is true only when a
                    // disclaimer is pending and the user has successfully left backstage. For
                    // example, if needPromptArchiveDisclaimer() is true, isJoin() is false and
                    // isSuccess() is true, the flag is true. The same result with isJoin() true
                    // gives false.
                    appsViewModel.setArchiveRefreshData(new ArchiveRefreshData(true,
                            ((
                                    ConfInstMgr.getInstance().getDefaultConfInst().needPromptZoomPhoneACRDisclaimer()
                                            || conf.needPromptArchiveDisclaimer()
                            )
                                    && !info.isJoin() && info.isSuccess())));
                }
            }
        });
        maps.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED, new Observer<ConfAppProtos.IndicatorTabReceivedProto>() {
            @Override
            public void onChanged(ConfAppProtos.IndicatorTabReceivedProto proto) {
                if (proto == null) {
                    ThrowUtils.reportUnexpected("initConfUICmdLiveData");
                    return;
                }
                if (StringUtils.isEmptyOrNull(proto.getTabId())) {
                    return;
                }
                AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, AppsViewModel.class.getName());
                if (appsViewModel == null) {
                    return;
                }
                List<String> confAppsList = appsViewModel.getConfAppsList();
                // Each tab id is added to the conf apps list at most once, so
                // onIndicatorTabReceived runs only for ids not seen before. Empty or null ids are
                // dropped earlier without a report.
                if (confAppsList.contains(proto.getTabId())) {
                    return;
                }
                confAppsList.add(proto.getTabId());
                onIndicatorTabReceived(proto.getTabId());
            }
        });
        maps.put(ZmConfUICmdType.ON_INDICATOR_TAB_DELETED, new Observer<String>() {
            @Override
            public void onChanged(String tabId) {
                if (tabId == null) {
                    ThrowUtils.reportUnexpected("initConfUICmdLiveData");
                    return;
                }
                // This reads the current activity instead of the one captured at registration. If
                // the container is detached, it returns quietly.
                AppCompatActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, AppsViewModel.class.getName());
                if (appsViewModel == null) {
                    return;
                }
                List<String> confAppsList = appsViewModel.getConfAppsList();
                // Only ids already in the list are handled. An unknown id neither reaches
                // onIndicatorTabDeleted nor dismisses the media stream notice sheet.
                if (confAppsList.contains(tabId)) {
                    onIndicatorTabDeleted(tabId, confAppsList);
                    ZmRealTimeMediaStreamNoticeBottomSheet.checkAndDismiss(activity.getSupportFragmentManager());
                }
            }
        });
        maps.put(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, new Observer<ShareSourceInfo>() {
            @Override
            public void onChanged(ShareSourceInfo shareSource) {
                updateShareAction();
                ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
            }
        });
        maps.put(ZmConfUICmdType.ON_ZOOM_EVENT_LOBBY_PREPARING, new Observer<Integer>() {
            @Override
            public void onChanged(Integer zoomEvent) {
                if (zoomEvent == null) {
                    ThrowUtils.reportUnexpected("ON_ZOOM_EVENT_LOBBY_PREPARING");
                    return;
                }
                updateLobbyPreparing(true, zoomEvent);
            }
        });
        maps.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                refreshShareIcon();
            }
        });
        maps.put(ZmConfUICmdType.ON_ZR_STATE_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                if (cmd == null) {
                    ThrowUtils.reportUnexpected("ON_ZR_STATE_CHANGE");
                    return;
                }
                onZoomRoomStateChanged();
            }
        });
        maps.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new Observer<ZmCMARegionChangeEvent>() {
            @Override
            public void onChanged(ZmCMARegionChangeEvent event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("ZmCMARegionChangeEvent");
                    return;
                }
                onCmaRegionStatusChanged(event);
            }
        });
        maps.put(ZmConfUICmdType.ON_REQUEST_SMART_RECORDING_RESULT, new Observer<BooleanFlagPair>() {
            @Override
            public void onChanged(BooleanFlagPair event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("ZmCMARegionChangeEvent");
                    return;
                }
                onSmartRecordingResult(event);
            }
        });
        maps.put(ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED, new Observer<ConfAppProtos.CmmProctoringModeContext>() {
            @Override
            public void onChanged(ConfAppProtos.CmmProctoringModeContext event) {
                AppCompatActivity activity = getActivity();
                // The handler needs the event, an activity and the conf view model. If any is
                // missing it reports and returns without touching the indicators.
                if ((event == null) || (activity == null)) {
                    ThrowUtils.reportUnexpected("ON_PROCTORING_MODE_STATUS_CHANGED");
                    return;
                }
                ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(getActivity());
                if (viewModel == null) {
                    ThrowUtils.reportUnexpected("ON_PROCTORING_MODE_STATUS_CHANGED");
                    return;
                }
                boolean isEnable = event.getEnabled();
                // The new mode is applied before the status indicators refresh, so the refresh
                // sees it.
                onProctoringModeChanged(isEnable);
                refreshStatusIndicators();
            }
        });
        maps.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED, new Observer<GalleryPlusChangeInfo>() {
            @Override
            public void onChanged(GalleryPlusChangeInfo event) {
                AppCompatActivity activity = getActivity();
                if ((event == null) || (activity == null)) {
                    ThrowUtils.reportUnexpected("ON_GALLERY_PLUS_WALLPAPER_CHANGED");
                    return;
                }
                // The suppression check runs first, so a suppressed tip never triggers a user
                // lookup.
                if (ConfHelper2.isWallpaperTipSuppressed()) {
                    return;
                }
                String senderName;
                // With no sender id, the host title label is the sender name. If a sender id is
                // present but the user is not found or has a blank screen name, no tip is shown at
                // all.
                if (!event.hasSenderId()) {
                    senderName = activity.getString(R.string.zm_lbl_waiting_room_chat_title_host);
                } else {
                    CmmUser sender = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(event.getSenderId());
                    if (sender == null) {
                        return;
                    }
                    senderName = sender.getScreenName();
                    if (StringUtils.isEmptyOrNull(senderName)) {
                        return;
                    }
                }
                String tipContent = activity.getString(R.string.zm_meeting_wallpaper_changed_645296, senderName);
                TipHelper.showTip(activity.getSupportFragmentManager(), false, tipContent, true, 4000L);
            }
        });
        maps.put(ZmConfUICmdType.ON_RECEIVE_TURN_OFF_AI_RSP_MSG, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                // Without an activity or a response code, the response is reported and dropped.
                if (getActivity() == null || cmd == null) {
                    ThrowUtils.reportUnexpected("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                onTurnOffAiResponse(cmd);
            }
        });
        maps.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                Logger2.debug(TAG, "onChanged: ON_CLINICAL_NOTE_STATUS_CHANGED");
                // The indicator follows the helper's started state. The Boolean payload is not
                // used.
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteStarted()) {
                    addIndicator(ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                } else {
                    removeIndicator(ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                }
            }
        });
        confObserverHelper.addConfUICmdObservers(activity, activity, maps);
    }

    /**
     * Only the green-room share state change is observed here.
     */
    private void initShareLiveData(ZMActivity activity) {
        HashMap<ZmShareLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                // The presenter avatar refreshes only when the current conf instance type is 4.
                // For every other type this event does nothing.
                if (ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType() == 4) {
                    ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
                }
            }
        });
        shareObserverHelper.addShareObservers(activity, activity, map);
    }

    private void initUserStatusObservers(ZMActivity activity) {
        SparseArray<Observer> observers = new SparseArray<>();
        // The keys are conf command ids. The observers for 53, 54 and 1 all do the same thing: a
        // null event is reported, and anything else refreshes user status.
        observers.put(11, new Observer<AudioStatusChangedInfo>() {
            @Override
            public void onChanged(AudioStatusChangedInfo event) {
                if ((event == null)) {
                    ThrowUtils.reportUnexpected("CMD_AUDIO_STATUS");
                    return;
                }
                Logger2.debug(getLogTag(), "CMD_AUDIO_STATUS start");
                AudioConfPipModel model = (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
                if (model == null) {
                    return;
                }
                model.onAudioStatusAndPipState();
            }
        });
        observers.put(105, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                if ((event == null)) {
                    ThrowUtils.reportUnexpected("CMD_AUDIO_STATUS");
                    return;
                }
                Logger2.debug(getLogTag(), "CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED start");
                updateLiveStreamStatus(false);
            }
        });
        observers.put(53, new Observer<UserStatusChangedInfo>() {
            @Override
            public void onChanged(UserStatusChangedInfo event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("USER_STATUS_CHANGED");
                    return;
                }
                onUserStatusChanged();
            }
        });
        observers.put(54, new Observer<UserStatusChangedInfo>() {
            @Override
            public void onChanged(UserStatusChangedInfo event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("USER_STATUS_CHANGED");
                    return;
                }
                onUserStatusChanged();
            }
        });
        observers.put(1, new Observer<UserStatusChangedInfo>() {
            @Override
            public void onChanged(UserStatusChangedInfo event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("USER_STATUS_CHANGED");
                    return;
                }
                onUserStatusChanged();
            }
        });
        confObserverHelper.addConfCmdObservers(activity, activity, observers);
    }

    /**
     * Field initializers run when the object is constructed, so this observer exists before
     * initData registers it. A null value is ignored without a report.
     */
    private final Observer<Boolean> toolbarVisibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean visibility) {
            if (visibility == null) {
                return;
            }
            // The field is updated before the callback, so anything that reads isToolbarVisible
            // during the callback sees the new value.
            isToolbarVisible = visibility.booleanValue();
            onToolbarVisibilityChanged(visibility.booleanValue());
        }
    };

    private void initDocumentAndLanguageObservers(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> maps = new HashMap<>();
        maps.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_SHARE_ICON, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                refreshShareIcon();
            }
        });
        maps.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                Logger2.info("MeetingStatusViewDelegate", "checkMeetingStatusView wb start=" + cmd);
                // Only true triggers a status view check. The false path comes from
                // CLOUD_DOCUMENT_REALLY_CLOSED, not from this command.
                if (cmd) {
                    checkMeetingStatusView(true);
                }
            }
        });
        maps.put(ZmConfUICmdType.CLOUD_DOCUMENT_REALLY_CLOSED, new Observer<Object>() {
            @Override
            public void onChanged(Object cmd) {
                Logger2.info("MeetingStatusViewDelegate", "checkMeetingStatusView wb really close");
                // The status view check runs with false only once the document is reported as
                // really closed.
                checkMeetingStatusView(false);
            }
        });
        maps.put(ZmConfUICmdType.ON_MEETING_SPEAKINGLANGUAGE_UPDATED_BY_ROSTER, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                if ((cmd == null) || getActivity() == null) {
                    ThrowUtils.reportUnexpected("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                updateSpeakingLanguage();
            }
        });
        maps.put(ZmConfUICmdType.ON_ASR_IDENTIFIED_SPEAKINGLANGUAGE, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                if (cmd == null || getActivity() == null) {
                    ThrowUtils.reportUnexpected("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                // The identified language is applied before the indicator refreshes, so the
                // indicator shows the new value.
                onSpeakingLanguageIdentified(cmd);
                refreshLanguageIndicator();
            }
        });
        maps.put(ZmConfUICmdType.CC_SPEAKING_LANGUAGED_UPDATED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                if (cmd == null || getActivity() == null) {
                    ThrowUtils.reportUnexpected("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                updateSpeakingLanguage();
            }
        });
        confObserverHelper.addConfUICmdObservers(activity, activity, maps);
    }

    private void initDocLiveData(ZMActivity activity) {
        LiveData<Boolean> refreshShareIconLiveData = ZoomDocsHelper.DocsLiveDataHelper.getRefreshShareIconLiveData(activity);
        if (refreshShareIconLiveData != null) {
            // Each docs live data may be null, and then it is skipped. These observers are bound
            // to the activity lifecycle rather than registered through confObserverHelper.
            refreshShareIconLiveData.observe(activity, value -> {
                refreshStatusIndicators();
            });
        }
        LiveData<String> docStartedLiveData = ZoomDocsHelper.DocsLiveDataHelper.getStartLiveData(activity);
        LiveData<String> docStopedLiveData = ZoomDocsHelper.DocsLiveDataHelper.getStopLiveData(activity);
        if (docStartedLiveData != null) {
            docStartedLiveData.observe(activity, value -> {
                Logger2.info("MeetingStatusViewDelegate", "checkMeetingStatusView doc started");
                checkMeetingStatusView(true);
            });
        }
        if (docStopedLiveData != null) {
            docStopedLiveData.observe(activity, value -> {
                Logger2.info("MeetingStatusViewDelegate", "checkMeetingStatusView doc stoped");
                checkMeetingStatusView(false);
            });
        }
    }

    private void updateCmaIconInPlist(ZMActivity activity) {
        Logger2.debug(getLogTag(), "updateCMAIconInPlist: =");
        // ViewModelProvider returns the instance already held in the activity's store for this
        // class, or creates one with the no-argument constructor. The CMA icon flag therefore
        // reaches every observer of that same instance.
        ZmPlistViewModel plistViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(ZmPlistViewModel.class);
        plistViewModel.getUpdateCmaIconLiveData().setValue(true);
        int confType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        // The same conf type is used for both the status payload and the command data, so the
        // dispatched command targets the current conf instance.
        ConfStatusData confStatusData = new ConfStatusData(confType, 281, 0L);

        ConfUICommand<ConfStatusData> confUICommand = new ConfUICommand<>(
                new ConfUICmdData(confType, ZmConfUICmdType.ON_CMA_STATUS_CHANGED),
                confStatusData);
        ConfStateManager.getInstance().getUICmdDispatcher().dispatch(confUICommand);
    }

    /**
     * Returns null when the pip model is unavailable. Callers must check before use.
     */
    private RecordStatusInfo getPipState() {
        AudioConfPipModel model = (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
        if (model == null) {
            return null;
        }
        return model.getPipInfo();
    }

    private void resetView() {
        // The archive view is hidden even when there is no activity. The status refresh needs one,
        // so it is skipped in that case.
        if (archiveView2 != null) {
            archiveView2.setVisibility(View.GONE);
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        onConfStatusChanged(activity);
    }

    private void hideToolbarHint() {
        RecordStatusInfo state = getPipState();
        if (state == null) {
            return;
        }
        applyPipState(state);
        // This only turns talking off. Nothing here turns it back on.
        if (!state.isTalkEnabled()) {
            AudioStatusMgrFactory.getInstance().getMgr().setTalkEnabled(false);
        }
        if (durationView != null) {
            // INVISIBLE keeps the duration view's layout space, unlike GONE, so neighbouring views
            // do not shift.
            durationView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers every observer for this container. Without an activity it reports the problem and
     * registers nothing. A missing ConfAppViewModel is reported, but registration still continues.
     */
    private void initData() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.reportUnexpected("initData");
            return;
        }
        ConfAppViewModel viewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfAppViewModel.class.getName());
        if (viewModel != null) {
            viewModel.loadData();
        } else {
            ThrowUtils.reportUnexpected("initData");
        }
        initConfLiveData(activity);
        initConfCmdLiveData(activity);
        initConfUICmdLiveData(activity);
        initDocLiveData(activity);
        initDocumentAndLanguageObservers(activity);
        initSceneLiveData(activity);
        initUserLiveData(activity);
        initUserStatusObservers(activity);
        initShareLiveData(activity);
        ZmBaseConfViewModel confViewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        // Without a conf view model, the SIP call and toolbar observers are skipped silently. A
        // missing live data for either one is reported.
        if (confViewModel != null) {
            MutableState2 sipCallEvent = confViewModel.getLiveDataCenter().getConfUICmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT);
            if (sipCallEvent != null) {
                // Both the state and the handle returned by addObserver go to the helper, together
                // with the other observers it holds.
                confObserverHelper.register(sipCallEvent, sipCallEvent.addObserver(sipCallObserver));
            } else {
                ThrowUtils.reportUnexpected("initData");
            }
            MutableState2 toolbarVisibilityEvent = confViewModel.getLiveDataCenter().getConfLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);
            if (toolbarVisibilityEvent != null) {
                confObserverHelper.register(toolbarVisibilityEvent, toolbarVisibilityEvent.addObserver(toolbarVisibilityObserver));
            } else {
                ThrowUtils.reportUnexpected("initData");
            }
        }
    }

    /**
     * True shows the SIP call button and false hides it with GONE. A null value is reported. A
     * missing button makes this a no-op.
     */
    private final Observer<Boolean> sipCallObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean event) {
            if (event == null) {
                ThrowUtils.reportUnexpected("SIP_CALL_EVENT");
                return;
            }
            View view = sipCallButton;
            if (view != null) {
                view.setVisibility(event ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Without an activity there is no fragment manager, so the sheet is not shown.
     */
    private void showBroadcastIndicator() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmAudioBroadcastIndicatorBottomSheet.show(activity.getSupportFragmentManager());
    }
}
