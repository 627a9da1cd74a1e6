/*
 * Keeps the meeting's top status strip in step with meeting state. It drives four parts: a
 * backstage hint, a prompt naming who shares pure computer audio, a short-lived panel showing
 * another user's audio connection progress, and a sign-language "waiting" hint. bindView looks up
 * the views and registers LiveData observers whose callbacks call the refresh methods. refresh
 * reapplies all four parts, and onSceneChanging hides or refreshes them when the scene switches.
 * The audio sharing prompt and the connecting panel take turns: showing the prompt hides the panel
 * and sets audioPanelHiddenBySharing, and hiding the prompt clears the flag and asks for a fresh
 * audio status check.
 */
package com.belrozo.videobox.conference.ui.container.control.status;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.AudioConnectInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class TopMeetingStatusContainer extends BaseContainer {
    /**
     * Visible only while in GR and an archive model reports the meeting as not archived;
     * refreshInBackstageHint sets it on every refresh.
     */
    private TextView backstageHintView;

    private ImageView audioConnectIcon;

    private View audioConnectingPanel;

    @Nullable
    private TextView audioSharingInfoView;

    /**
     * True only while the connecting panel was hidden to make room for the sharing prompt. When
     * the prompt hides, this flag decides whether audio status is re-checked so the panel can
     * return.
     */
    private boolean audioPanelHiddenBySharing = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the container. Its
     * only job is to post hideAudioConnectRunnable after a connect result.
     */
    private Handler handler = new Handler();

    @Nullable
    private TextView audioConnectText;

    @Nullable
    private TextView videoBroadcastingHintView;

    @Override
    public void onHide() {
        // A null token removes every pending post, so a scheduled panel hide cannot run after the
        // container is hidden.
        if (!initialized) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        super.onHide();
    }

    @CallSuper
    @Override
    public void refresh() {
        // Passing false makes any change to the sharing prompt's visibility happen without the
        // fade animation. refreshMainVideoAudioStatus can only hide the connecting panel, never
        // show it.
        refreshInBackstageHint();
        refreshAudioSharingPrompt(false);
        refreshMainVideoAudioStatus();
        refreshSignLanguageHint();

        //check audio status.
        AudioConfPipModel audioConnectViewModel = (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
        if (audioConnectViewModel != null) {
            audioConnectViewModel.checkAudioConnectStatus();
        }
    }

    @Override
    public void bindView(ViewGroup parent) {
        super.bindView(parent);
        // The views are looked up before any observer is registered, because every callback reads
        // these fields.
        backstageHintView = parent.findViewById(R.id.txtInBackstageHint);
        audioSharingInfoView = parent.findViewById(R.id.txtAudioShareInfo);
        videoBroadcastingHintView = parent.findViewById(R.id.txtVideoBroadcastingHint);
        audioConnectText = parent.findViewById(R.id.txtAudioConnect);
        audioConnectIcon = parent.findViewById(R.id.imgAudioConnect);
        audioConnectingPanel = parent.findViewById(R.id.panelAudioConnecting);

        ZMActivity zmActivity = getActivity();
        // Without an activity no observers are registered, and the views change only through
        // refresh and onSceneChanging.
        if (zmActivity == null) {
            ThrowUtils.throwNullPointer("initData");
            return;
        }

        observeLiveData(zmActivity);
        observeConfUICmd(zmActivity);
        observePureComputerAudio(zmActivity);
        observeVideoStatus(zmActivity);
    }

    private void observeLiveData(@NonNull ZMActivity zmActivity) {
        HashMap<ZmConfLiveDataType, Observer> liveDataTypeMap = new HashMap<>();
        // Each non-null AudioConnectInfo goes to onAudioConnectStatusChange, which owns the
        // connecting panel's text, icon and timing.
        liveDataTypeMap.put(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS, new Observer<AudioConnectInfo>() {
            @Override
            public void onChanged(@Nullable AudioConnectInfo audioConnectInfo) {
                if (audioConnectInfo == null) {
                    ThrowUtils.throwNullPointer("SHOW_AUDIO_CONNECT_STATUS");
                    return;
                }

                onAudioConnectStatusChange(audioConnectInfo);
            }
        });

        // The Boolean's value is ignored; any non-null update recomputes the sign-language hint.
        liveDataTypeMap.put(ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isInterpreter) {
                if (isInterpreter == null) {
                    return;
                }
                refreshSignLanguageHint();
            }
        });

        liveDataTypeMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(@Nullable ConfViewState viewState) {
                if (viewState == null) {
                    ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                // Only a view state of exactly one row triggers a sign-language refresh; other row
                // counts are ignored.
                if (viewState.getRows() == 1) {
                    refreshSignLanguageHint();
                }
            }
        });

        liveDataRegistry.addConfLiveDataObservers(zmActivity, zmActivity, liveDataTypeMap);
    }

    private void observeConfUICmd(@NonNull ZMActivity zmActivity) {
        HashMap<ZmConfUICmdType, Observer> confUICmdTypeMap = new HashMap<>();
        // The result is only checked for null; it changes nothing on screen.
        confUICmdTypeMap.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<ZmMoveGrResultInfo>() {
            @Override
            public void onChanged(@Nullable ZmMoveGrResultInfo grResultInfo) {
                if (grResultInfo == null) {
                    ThrowUtils.throwNullPointer("initConfUICmdLiveData");
                    return;
                }
            }
        });
        liveDataRegistry.addConfUICmdObservers(zmActivity, zmActivity, confUICmdTypeMap);
    }

    private void observeVideoStatus(@NonNull ZMActivity activity) {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        // video status command
        observerSparseArray.put(5, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(@Nullable UserInstTypeInfos userInstTypeInfos) {
                // The payload is only null-checked; any video status update re-evaluates the
                // sign-language hint.
                if (userInstTypeInfos == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_STATUS");
                    return;
                }
                refreshSignLanguageHint();
            }
        });
        liveDataRegistry.addConfCmdObservers(activity, activity, observerSparseArray);
    }

    private void observePureComputerAudio(@NonNull ZMActivity zmActivity) {
        HashMap<ZmShareLiveDataType, Observer> liveDataTypeMap = new HashMap<>();
        // Start and stop both lead to the same full re-evaluation. force is true so the prompt
        // fades when its visibility changes, and the user id itself is only null-checked.
        liveDataTypeMap.put(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long userIds) {
                ZMActivity zmActivity = getActivity();
                if (userIds == null || zmActivity == null) {
                    ThrowUtils.throwNullPointer("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }
                refreshAudioSharingPrompt(true);
            }
        });

        liveDataTypeMap.put(ZmShareLiveDataType.STOP_VIEW_PURE_COMPUTER_AUDIO, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long stoppedUserId) {
                ZMActivity zmActivity = getActivity();
                if (stoppedUserId == null || zmActivity == null) {
                    ThrowUtils.throwNullPointer("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }

                refreshAudioSharingPrompt(true);
            }
        });

        liveDataRegistry.addShareLiveDataObservers(zmActivity, zmActivity, liveDataTypeMap);
    }

    /**
     * Only hides the panel, and only when the meeting is archived. A missing archive model leaves
     * the panel as it is.
     */
    private void refreshMainVideoAudioStatus() {
        if (audioConnectingPanel == null) {
            ThrowUtils.throwNullPointer("refreshMainVideoAudioStatus");
            return;
        }

        ArchiveStateModel archiveStateModel =
                (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ArchiveStateModel.class.getName());
        if (archiveStateModel != null && archiveStateModel.isArchived()) {
            audioConnectingPanel.setVisibility(View.GONE);
            Logger2.info(getLogTag(), "mPanelAudioConnecting.setVisibility  View.GONE refreshMainVideoAudioStatus");
        }
    }

    private void refreshInBackstageHint() {
        if (backstageHintView == null) {
            ThrowUtils.throwNullPointer("refreshInBackstageHint");
            return;
        }
        // A missing archive model counts as "not shown", so the hint needs both GR and a model
        // that says not archived.
        ArchiveStateModel archiveStateModel =
                (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ArchiveStateModel.class.getName());
        if (GRMgr.getInstance().isInGR()
                && (archiveStateModel != null && !archiveStateModel.isArchived())) {
            backstageHintView.setVisibility(View.VISIBLE);
        } else {
            backstageHintView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示正在共享音频的用户
     */
    private void refreshAudioSharingPrompt(boolean force) {
        // A sharing user id of 0 means nobody is sharing pure computer audio, so the prompt hides
        // without animation whatever force is.
        long userId = MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getStatus()
                .getPureComputerAudioSharingUserId(ConfInstInfoKt.getConfInstInfo(ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType()));
        if (0 == userId) {
            showAudioSharingPrompt(false, false);
            return;
        }

        // The user is looked up in the current conference instance; if the id is not found there,
        // the prompt hides.
        CmmUser user = ConfInstMgr.getInstance().getConfInst(ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType())
            .getUserById(userId);
        if (null == user) {
            showAudioSharingPrompt(false, false);
            return;
        }

        // With no sharing view, or in the checks below when the activity, archive model or scene
        // view model is missing, the method returns and leaves the prompt as it was.
        if (audioSharingInfoView == null) {
            return;
        }

        if (!isAudioSharing()) {
            showAudioSharingPrompt(false, false);
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ArchiveStateModel archiveStateModel =
                (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
        if (archiveStateModel == null) {
            return;
        }

        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return;
        }

        // The prompt is allowed only in the speaker scene or in either immersive scene. For
        // example, if the share-immersive scene is showing, audio is being shared and the meeting
        // is not archived, the prompt shows with the user's name.
        boolean isSpeakerVideoScene = switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene);
        boolean isShareImmVideoScene = switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.ImmersiveShareScene);
        boolean isNormalImmVideoScene = switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.NormalImmersiveScene);
        boolean isImmersiveVideoScene = isShareImmVideoScene || isNormalImmVideoScene;

        if ((isSpeakerVideoScene || isImmersiveVideoScene) && isAudioSharing() && !archiveStateModel.isArchived()) {
            showAudioSharingPrompt(true, force);
            String userName = user.getScreenName();
            // An empty or null screen name falls back to the user's email as the whole text,
            // without the "is sharing audio" wording.
            if (StringUtils.isEmptyOrNull(userName)) {
                audioSharingInfoView.setText(user.getEmail());
            } else {
                audioSharingInfoView.setText(activity.getString(R.string.zm_lbl_someone_is_sharing_audio_41468, userName));
            }
            // Clears any icons on the text view so only the text shows.
            audioSharingInfoView.setCompoundDrawables(null, null, null, null);
        } else {
            showAudioSharingPrompt(false, force);
        }
    }

    private boolean isAudioSharing() {
        ShareBaseSingleton shareBase = ShareBaseSingleton.INSTANCE;
        return shareBase.getDi().getAudioShareRepository().isSharingAudio(shareBase.getDi().getPollController().getConfInstType());
    }

    /**
     * Any scene other than main/speaker hides the prompt and panel directly, not through
     * showAudioSharingPrompt, so audioPanelHiddenBySharing is left as it is. The speaker scene
     * runs a full refresh, which already includes the sign hint, so that path evaluates the sign
     * hint twice.
     */
    public void onSceneChanging(@NonNull PrincipleScene newScene, @Nullable InsideScene insideScene) {
        if (getActivity() == null) {
            return;
        }
        boolean isNotShowSpeakerUI;
        if (newScene == PrincipleScene.MainScene
                && insideScene == MainInsideScene.SpeakerScene) {
            isNotShowSpeakerUI = false;
        } else {
            isNotShowSpeakerUI = true;
        }
        Logger2.info(getLogTag(), "ON_SCENE_CHANGING start. isNotShowSpeakerUI=" + isNotShowSpeakerUI);
        if (isNotShowSpeakerUI) {
            if (audioSharingInfoView != null) {
                audioSharingInfoView.setVisibility(View.GONE);
            }

            if (audioConnectingPanel != null) {
                audioConnectingPanel.setVisibility(View.GONE);
            }

            Logger2.info(getLogTag(), "mPanelAudioConnecting.setVisibility  View.GONE ON_SCENE_CHANGING");
        } else {
            refresh();
        }
        refreshSignLanguageHint();
    }

    /**
     * Shows the waiting hint only when every check passes: sign interpretation is available, a
     * sign language id is stored, interpretation is not active, no present interpreter covers that
     * language, and the sign-language scene is showing.
     */
    private void refreshSignLanguageHint() {
        if (videoBroadcastingHintView == null) {
            ThrowUtils.throwNullPointer("refreshInBackstageHint");
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Hidden first so that every early return below leaves the hint hidden rather than stale.
        videoBroadcastingHintView.setVisibility(View.GONE);
        SignInterpretationMgr signInterpretationMgr =
                ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();
        if (!MeetingUtils2.isSignInterpretationAvailable(signInterpretationMgr)) {
            return;
        }
        String signLanguageId =
                ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
        if (StringUtils.isEmptyOrNull(signLanguageId)) {
            return;
        }
        if (signInterpretationMgr == null) {
            return;
        }
        boolean isSignActive = MeetingUtils2.isSignInterpretationActive();
        if (isSignActive) {
            return;
        }
        int currentInst = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        // The interpreter list covers all users unless the scene setting marks the meeting as
        // view-only.
        boolean isAllowAll = !com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting();
        // If the stored language id equals any listed interpreter's language, an interpreter is
        // present and the hint stays hidden.
        for (CmmUser item : ZmNativeUIMgr.getInstance().getSLInterpreters(currentInst, isAllowAll)) {
            String language = item.getSignLanguageInterpreterLanguage();
            if (signLanguageId.equals(language)) {
                return;
            }
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return;
        }
        boolean inSignScene = switchSceneViewModel.isSceneShowingByPrinciple(PrincipleScene.SignLanguageScene);
        if (!inSignScene) {
            return;
        }
        // Reads the string through getActivity() again; activity was already checked non-null
        // above.
        String hint = getActivity().getResources().getString(R.string.zm_language_interpretation_interpreter_waiting_to_join_330759);
        videoBroadcastingHintView.setVisibility(View.VISIBLE);
        // The hint is announced only when spoken feedback is enabled, and on every call that
        // reaches this point.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            AccessibilityUtils.announceForAccessibility(videoBroadcastingHintView, hint);
        }
    }

    /**
     * Handles connect status by type. Type 1 shows the panel as "connecting" with an animated
     * icon; type 2 shows success and type 3 failure, each hiding a visible panel after 1000 ms;
     * any other type hides the panel at once. Nothing changes when the meeting is archived or the
     * speaker scene is not showing.
     */
    private void onAudioConnectStatusChange(@NonNull final AudioConnectInfo audioConnectInfo) {
        Logger2.info(getLogTag(), "onAudioConnectStatusChange curAudioConnectStatus=%s", audioConnectInfo.toString());
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null || audioConnectingPanel == null || audioConnectText == null || audioConnectIcon == null) {
            ThrowUtils.throwNullPointer("onAudioConnectStatusChange");
            return;
        }

        ArchiveStateModel archiveStateModel =
                (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ArchiveStateModel.class.getName());
        if (archiveStateModel != null && archiveStateModel.isArchived()) {
            return;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
        if (switchSceneViewModel == null) {
            return;
        }
        if (!switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene)) {
            return;
        }

        // While the sharing prompt is visible the panel stays hidden, and the flag makes a later
        // hide of the prompt trigger a status re-check.
        if (audioSharingInfoView != null && audioSharingInfoView.getVisibility() == View.VISIBLE) {
            audioConnectingPanel.setVisibility(View.GONE);
            Logger2.info(getLogTag(), "mPanelAudioConnecting.setVisibility  View.GONE onAudioConnectStatusChange");
            audioPanelHiddenBySharing = true;
            return;
        } else {
            Logger2.info(getLogTag(), "onAudioConnectStatusChange mTxtAudioSharing=%s" + audioSharingInfoView);
        }

        // The text before the update is kept so the panel is announced only when the wording
        // actually changes.
        String preText = null;
        if (audioConnectText.getText() != null) {
            preText = audioConnectText.getText().toString();
        }
        // The name is passed through StringUtils.truncate with a limit of 32 before it goes into
        // any of the three messages.
        String name = StringUtils.truncate(audioConnectInfo.getName(), 32);
        if (audioConnectInfo.getType() == 1) {
            // Cancels a hide scheduled by an earlier success or failure, so a new connection
            // attempt is not hidden by that older timer.
            handler.removeCallbacks(hideAudioConnectRunnable);
            audioConnectingPanel.setVisibility(View.VISIBLE);
            Logger2.info(getLogTag(), "mPanelAudioConnecting.setVisibility  View.VISIBLE onAudioConnectStatusChange");
            audioConnectText.setText(zmActivity.getResources().getString(R.string.zm_lbl_someone_is_connecting_audio_and_not_hear_123338, name));
            Drawable audioIconDrawable = audioConnectIcon.getDrawable();
            // The animation restarts only if the icon is not already a running AnimationDrawable,
            // so repeated type-1 events do not reset its frames.
            if (!(audioIconDrawable instanceof AnimationDrawable)
                    || !((AnimationDrawable) audioIconDrawable).isRunning()) {
                audioConnectIcon.setImageResource(R.drawable.zm_audio_connecting);
                audioIconDrawable = audioConnectIcon.getDrawable();
                if (audioIconDrawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) audioIconDrawable).start();
                }
            }
        } else if (audioConnectInfo.getType() == 2) {
            audioConnectText.setText(zmActivity.getResources().getString(R.string.zm_lbl_someone_connected_audio_123338, name));
            audioConnectIcon.setImageResource(R.drawable.ic_audio_connect_status_success);
            // A hide is scheduled only if the panel is visible. Removing the pending one first
            // keeps a single timer, measured from the latest result: a success at 0 s and a
            // failure at 0.5 s hide the panel at 1.5 s.
            if (audioConnectingPanel.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideAudioConnectRunnable);
                handler.postDelayed(hideAudioConnectRunnable, 1000L);
            }
        } else if (audioConnectInfo.getType() == 3) {
            audioConnectText.setText(zmActivity.getResources().getString(R.string.zm_lbl_someone_did_not_connect_audio_123338, name));
            audioConnectIcon.setImageResource(R.drawable.ic_audio_connect_status_fail);
            if (audioConnectingPanel.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideAudioConnectRunnable);
                handler.postDelayed(hideAudioConnectRunnable, 1000L);
            }
        } else {
            // Runs on the calling thread at once, not through the handler.
            hideAudioConnectRunnable.run();
        }

        String newText = null;
        if (audioConnectText.getText() != null) {
            newText = audioConnectText.getText().toString();
        }
        // For example, two type-1 events for the same name give the same text, so only the first
        // is announced.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(zmActivity) && !StringUtils.isSameString(preText, newText)) {
            AccessibilityUtils.announceForAccessibility(audioConnectingPanel, audioConnectText.getText());
        }
    }

    /**
     * The same instance is passed to removeCallbacks and postDelayed, and removal matches by
     * identity; a new Runnable per call could not be cancelled.
     */
    private Runnable hideAudioConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (audioConnectingPanel != null) {
                audioConnectingPanel.setVisibility(View.GONE);
            }
            Logger2.info(getLogTag(), "mPanelAudioConnecting.setVisibility View.GONE mHideAudioConnectStatusRunnable");
        }
    };

    /**
     * Acts only on a real visibility change, so calling it with the current state does nothing and
     * onAudioSharingChanged fires once per transition. force only adds the fade in or fade out.
     */
    private void showAudioSharingPrompt(boolean isShow, boolean force) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (audioSharingInfoView == null) {
            ThrowUtils.throwNullPointer("showAudioSharingPrompt");
            return;
        }
        if (isShow && audioSharingInfoView.getVisibility() != View.VISIBLE) {
            audioSharingInfoView.setVisibility(View.VISIBLE);
            if (force) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zm_fade_in);
                audioSharingInfoView.startAnimation(animation);
            }
            onAudioSharingChanged(true);

        } else if (!isShow && audioSharingInfoView.getVisibility() == View.VISIBLE) {
            audioSharingInfoView.setVisibility(View.GONE);
            if (force) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zm_fade_out);
                audioSharingInfoView.startAnimation(animation);
            }
            onAudioSharingChanged(false);
        }
    }

    /**
     * When sharing starts, a visible connecting panel is hidden and remembered. When sharing
     * stops, status is re-checked only if that panel had been hidden this way.
     */
    private void onAudioSharingChanged(boolean isSharing) {
        if (isSharing) {
            if (audioConnectingPanel != null && audioConnectingPanel.getVisibility() == View.VISIBLE) {
                audioPanelHiddenBySharing = true;
                audioConnectingPanel.setVisibility(View.GONE);
                Logger2.info(getLogTag(), "mPanelAudioConnecting.setVisibility  View.GONE onAudioSharing");
            }
        } else {
            if (audioPanelHiddenBySharing) {
                audioPanelHiddenBySharing = false;
                // Clearing the flag first means a second hide of the prompt does not re-check
                // again.
                AudioConfPipModel audioConnectViewModel = (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
                if (audioConnectViewModel != null) {
                    audioConnectViewModel.checkAudioConnectStatus();
                }
            }
        }
    }

    @Override
    protected String getLogTag() {
        return "ZmTopMeetingStatusContainer";
    }
}
