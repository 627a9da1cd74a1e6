/*
 * Manages the overlay panels on the meeting control layer: language interpretation, legal
 * transcription notice, closed captions, live webinar banner, IDP verify panel and summary notice.
 * bindView registers observers for conference live data and UI commands, and each callback decides
 * whether containerFactory creates, refreshes or removes a panel. containerFactory keys panels by
 * layout id and attaches every panel to containerView. Caption display also sets the caption area
 * of the advisory message container, using a bottom offset built from toolbar and webinar heights
 * kept in ArchiveStateModel. Two delayed tasks on uiHandler share state with the observers: a
 * caption timeout that clears captions, and an interpretation-end tip that reads and resets
 * pendingEndFlags.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.model.data.ControlBarUIInfo;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet;
import com.belrozo.videobox.conference.ui.container.AdvisoryMessageCenterContainerHelper;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.LanguageConfirmState;
import com.belrozo.videobox.conference.viewmodel.model.ui.CcMessageUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingModeUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.tips.InterpretationTip;
import com.belrozo.videobox.view.tips.MicrophoneTip;
import com.belrozo.videobox.view.tips.TipHelper;
import com.belrozo.videobox.view.tips.TipType;
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.business.BusinessConfig;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.meeting.advisory.helper.AdvisoryMessageCenterHelper;
import us.zoom.meeting.advisory.intent.AdvisoryMessageIntent;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.meeting.advisory.viewmodel.AdvisoryMessageCenterViewModel;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.share.base.data.ShareSource;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.view.CaptionView;
import us.zoom.videomeetings.R;

/**
 * Implements DynamicContainerHost so hosted panels can ask for a panel by layout id; both host
 * calls go straight to containerFactory.
 */
public class DynamicControlContainers extends BaseContainer implements DynamicContainerHost {

    /**
     * The end markers are bit values combined with OR in pendingEndFlags, so audio and sign
     * endings that arrive within one 300 ms window merge into one tip; audio then sign gives 1 | 2
     * = 3.
     */
    private static final int INTERPRETATION_AUDIO_END = 1;
    private static final int INTERPRETATION_VIDEO_END = 2;
    private static final int INTERPRETATION_SIGN_END = 3;


    private static final String TAG = "ZmDynamicControlContainers";

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs this container; it carries the caption timeout and the interpretation-end tip,
     * and release drops everything still queued on it.
     */
    private Handler uiHandler = new Handler();
    /**
     * 按位记录已结束的同传类型
     */
    private int pendingEndFlags = 0;

    /**
     * Single factory behind every create, get, refresh and remove call in this class, so a layout
     * id maps to at most the one panel it tracks.
     */
    private DynamicContainers containerFactory = new DynamicContainers() {
        @Override
        protected String getTag() {
            return "ZmDynamicControlContainerFactory in " + TAG;
        }

        @Override
        protected ViewGroup getViewGroup(int layoutId) {
            // Layouts with no view id entry are reported and give null. The six known layouts all
            // attach to containerView, and any other id is reported.
            if (viewIds.get(layoutId) == 0) {
                ThrowUtils.throwNullPointer("ZmDynamicControlContainerFactory " + "getViewGroup");
                return null;
            }
            if (layoutId == R.layout.zm_dynamic_conf_language_interpretation) {
                return containerView;
            }
            if (layoutId == R.layout.zm_dynamic_conf_legal_transcription_panel) {
                return containerView;
            }
            if (layoutId == R.layout.zm_dynamic_caption_panel) {
                return containerView;
            }
            if (layoutId == R.layout.zm_dynamic_live_webinar) {
                return containerView;
            }
            if (layoutId == R.layout.zm_dynamic_idp_verify_panel) {
                return containerView;
            }
            if (layoutId == R.layout.zm_summary_notification_panel) {
                return containerView;
            }
            ThrowUtils.throwNullPointer("ZmDynamicControlContainerFactory " + "getViewGroup");
            return null;
        }

        @Override
        protected ViewGroup getContainerView() {
            // Hands out the same containerView that getViewGroup returns for each known layout.
            return containerView;
        }
    };

    /**
     * Runs CAPTION_DISPLAY_DURATION after the latest captioned message; it clears both the stored
     * caption text and the stored caption message so a later refreshCaption has nothing to
     * redisplay, then resets the advisory caption area and removes the caption panel.
     */
    private Runnable captionTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }

            // With spoken feedback on, captions stay until replaced; scheduleCaptionTimeout skips
            // posting in that case too, and this check covers spoken feedback turned on after the
            // post.
            if (AccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                return;
            }

            LanguageConfirmState languageConfirmState = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(activity, LanguageConfirmState.class.getName());

            if (languageConfirmState != null) {
                languageConfirmState.setCaptionText((String) null);
                languageConfirmState.clearCaptionMessage();
            }

            hideAdvisoryMessage();

            containerFactory.removePanel(R.layout.zm_dynamic_caption_panel);

        }
    };

    private final Runnable interpretationEndTipRunnable = new Runnable() {
        @Override
        public void run() {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            // Starts from the all-ended text and narrows it only when exactly one marker is set.
            String tip = activity.getString(R.string.zm_language_interpretation_all_end_tip_330759);

            // Reads the merged markers once: 1 picks the audio tip, 2 picks the video tip, and any
            // other value, such as 3 after both ended within the window, keeps the all-ended tip.
            int endFlags = pendingEndFlags;
            if (endFlags == INTERPRETATION_AUDIO_END) {
                tip = activity.getString(R.string.zm_language_interpretation_audio_end_tip_330759);
            } else if (endFlags == INTERPRETATION_VIDEO_END) {
                tip = activity.getString(R.string.zm_language_interpretation_video_end_tip_330759);
            }

            ArchiveStateModel archiveModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                activity, ArchiveStateModel.class.getName()
            );
            if (archiveModel != null) {
                archiveModel.showTip(tip);
            }

            // Clears the markers after the tip is shown, so the next ending starts a fresh
            // combination instead of merging with this one.
            pendingEndFlags = 0;

        }
    };

    /**
     * caption如果有了高度之后，需要回收执行对应的逻辑
     */
    private final Runnable captionLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (containerView == null || !containerView.isAttachedToWindow()) {
                hideAdvisoryMessage();
                return;
            }

            CaptionView captionView = (CaptionView) containerView.findViewById(R.id.dynamicClosedCaption);
            if (captionView == null) {
                hideAdvisoryMessage();
            } else {
                updateAdvisoryMessagePosition(captionView, captionView.getMeasuredHeight(), null);
            }
        }
    };

    /**
     * Attached to the caption view in showCaptionText; each height change moves the advisory
     * message area, passing a null pair so the offset is read from the caption's current layout
     * params.
     */
    private final CaptionView.OnHeightChangedListener captionHeightListener = new CaptionView.OnHeightChangedListener() {
        @Override
        public void onHeightChanged(int height, CaptionView captionView) {
            updateAdvisoryMessagePosition(captionView, height, null);
        }
    };

    public DynamicControlContainers() {

    }

    /**
     * Registers the legal transcript, live data and UI command observers in that order, then
     * defers the first caption and webinar refresh; with no activity nothing is registered and the
     * container stays inert.
     */
    @Override
    public void bindView(ViewGroup viewGroup) {
        super.bindView(viewGroup);

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        initLegalTranscriptObserver(activity);
        initLiveDataObservers(activity);
        initConfUICmdObservers(activity);

        // The first refresh waits until ConfLayoutHelper reports the layout ready, so panel
        // creation and the webinar banner measurement run against a prepared layout.
        ConfLayoutHelper.runWhenReady(activity, new Runnable() {
            @Override
            public void run() {
                refreshCaption();
                refreshWebinarPanel();
            }
        });

    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void refresh() {

    }

    /**
     * removeCallbacksAndMessages(null) drops both the caption timeout and the interpretation-end
     * tip, so neither runs after release.
     */
    @Override
    public void release() {
        super.release();

        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Re-lays out all panels, then re-posts the caption measurement; removing the earlier post
     * first keeps at most one caption measurement queued.
     */
    public void refreshCaptionLayout() {

        // Runs before the post so the measurement sees panels already refreshed.
        containerFactory.refreshPanels();

        if (containerView != null) {
            containerView.removeCallbacks(captionLayoutRunnable);
            containerView.post(captionLayoutRunnable);
        }
    }

    @Override
    public View createPanelView(Context context, int layoutId) {
        return containerFactory.createPanelView(context, layoutId);
    }

    @Override
    public void showPanel(int layoutId) {
        containerFactory.removePanel(layoutId);
    }

    /**
     * Both scene values are ignored; any scene change recomputes captions and the webinar banner,
     * whose visibility depends on whether DriveScene is showing.
     */
    public void onSceneChanged(PrincipleScene principleScene, InsideScene insideScene) {
        refreshCaption();
        refreshWebinarPanel();
    }

    /**
     * Listens on conference command 95 with the activity as lifecycle owner; any value, including
     * null, reruns refreshLegalTranscript.
     */
    private void initLegalTranscriptObserver(ZMActivity act) {
        SparseArray<Observer> confUI = new SparseArray<>();
        confUI.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshLegalTranscript();
            }
        });

        liveDataRegistry.addConfCmdObservers(act, act, confUI);
    }

    /**
     * When interpretation has not started, marks the interpreter tip as owed and drops any open
     * panel. Once started, the owed tip is shown a single time, then the existing panel is
     * refreshed or a new one is created and refreshed.
     */
    private void showInterpreterTip(ZMActivity activity, InterpretationMgr interpretationMgr) {
        if (interpretationMgr == null) {

            return;
        }
        int layout = R.layout.zm_dynamic_conf_language_interpretation;
        boolean read = MeetingUtils2.isInterpretationStarted(interpretationMgr);
        // Both paths of this branch return; the panel lookup only decides whether a removal is
        // needed.
        if (!read) {
            interpretationMgr.setNeedShowInterpreterTip(true);
            BaseContainer panel = containerFactory.getPanel(layout);
            if (panel != null) {
                containerFactory.removePanel(layout);

                return;
            }

            return;
        }
        // The flag is cleared before showing, so later refreshes while interpretation runs do not
        // repeat the tip.
        if (interpretationMgr.isNeedShowInterpreterTip()) {
            interpretationMgr.setNeedShowInterpreterTip(false);
            ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
            if (archiveStateModel != null) {
                archiveStateModel.showInterpreterTip();
            }
        }
        BaseContainer panel = containerFactory.getPanel(layout);
        if (panel != null) {
            panel.refresh();
            return;
        }

        // createPanelView returns the panel's view, not its container, so the container is looked
        // up again and refreshed only when it is a LanguageInterpretationPanel.
        containerFactory.createPanelView(activity, layout);

        panel = containerFactory.getPanel(layout);
        if (panel instanceof LanguageInterpretationPanel) {
            panel.refresh();
        }

    }

    /**
     * Skipped entirely when conference panels are hidden or this client is a direct share client.
     * Otherwise it signals INTERPRETATION_CHANGE, updates the audio and sign interpretation panel
     * and flags, then shows or dismisses the toolbar interpretation tip.
     */
    private void showInterpretationTip() {
        if (ConfHelper2.shouldHideConfPanels()) {
            return;
        }
        if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {

            return;
        }

        ZmBaseConfViewModel confViewModel = ConfViewModelMgr.getInstance().getViewModel(activity);

        if (confViewModel != null) {
            MutableState2 changelivedata = confViewModel.getMutableLiveData(ZmConfLiveDataType.INTERPRETATION_CHANGE);
            if (changelivedata != null) {
                // Setting TRUE on each call notifies observers of INTERPRETATION_CHANGE each time
                // this path runs, not only on a transition.
                changelivedata.setValue(Boolean.TRUE);
            }
        }

        InterpretationMgr interpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        showInterpreterTip(activity, interpretationMgr);

        SignInterpretationMgr signInterpretationMgr = ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();

        if (signInterpretationMgr != null) {
            updateSignInterpretationTip(activity, signInterpretationMgr);
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // When the tip may not be shown, the else branch dismisses any interpretation tip fragment
        // already on screen.
        if (InterpretationTip.canShowTip(fragmentManager)) {
            String typeName = TipType.TIP_INTERPRETATION.name();
            // An interpretation tip already on screen ends the call here, before the toolbar
            // intent and the webinar tip dismissal.
            if (TipHelper.isTipShown(fragmentManager, typeName)) {

                return;
            }
            ToolbarController.sendIntent(getActivity(), ToolbarIntents.ShowInterpretationTip.INSTANCE);

            // Dismisses the webinar scene-changed meeting tip before the interpretation tip is
            // shown.
            ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(
                    new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_DISMISS_MEETING_TIP),
                    MeetingTipsID.TIP_WEBINAR_SCENE_CHANGED)
            );

            // The old toolbar anchors the tip to btnMore. The new toolbar shows a message tip
            // whose text follows which interpretation UIs need updating: both gives the all tip,
            // audio only or neither gives the audio tip, sign only gives the sign tip.
            if (!ConfigOptionUtils.shouldUseNewToolbar(activity)) {
                TipHelper.showTip(fragmentManager, R.id.btnMore, typeName);
            } else {
                boolean needShowAudioTip = InterpretationTip.getUpdateInterpretationUI();
                boolean needShowSignTip = InterpretationTip.getUpdateSignInterpretationUI();

                String tip = activity.getString(R.string.zm_language_interpretation_tip_audio_330759);

                if (needShowAudioTip && needShowSignTip) {
                    tip = activity.getString(R.string.zm_language_interpretation_tip_all_330759);
                } else if (needShowAudioTip) {
                    tip = activity.getString(R.string.zm_language_interpretation_tip_audio_330759);
                } else if (needShowSignTip) {
                    tip = activity.getString(R.string.zm_language_interpretation_tip_sign_330759);
                }

                MessageTipInfo info = new MessageTipInfo.MessageTipBuilder(
                        typeName, 0L

                ).withMessage(tip).build();

                NormalMessageButtonTipNew.show(activity.getSupportFragmentManager(), info);
            }
        } else {
            String typeName = TipType.TIP_INTERPRETATION.name();
            Fragment f = fragmentManager.findFragmentByTag(typeName);
            if (f instanceof NormalMessageButtonTipNew) {
                ((NormalMessageButtonTipNew) f).dismiss();
            }
        }
    }

    /**
     * Collects one observer per live data type and registers the whole map in one call with the
     * activity as lifecycle owner.
     */
    private void initLiveDataObservers(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();

        hashMap.put(ZmConfLiveDataType.REFRESH_INTERPRETATION, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                showInterpretationTip();
            }
        }
        );
        hashMap.put(ZmConfLiveDataType.ON_CC_OPTION_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                onCcOptionChanged(value);
            }
        }
        );
        // Interpretation starting or stopping always dismisses the tablet more-action sheet; only
        // stopping records the audio marker and schedules the end tip.
        hashMap.put(ZmConfLiveDataType.ON_INTERPRETATION_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean started) {
                AppCompatActivity act = getActivity();
                if (started == null || act == null) {
                    return;
                }

                if (started) {
                    ZmTabletMoreActionSheet.dismissSheet(act.getSupportFragmentManager());
                    return;
                }
                ZmTabletMoreActionSheet.dismissSheet(act.getSupportFragmentManager());
                pendingEndFlags |= INTERPRETATION_AUDIO_END;
                // Removing before posting restarts the 300 ms window: audio ending at t=0 and sign
                // ending at t=100 give one tip at t=400 with markers 3.
                uiHandler.removeCallbacks(interpretationEndTipRunnable);
                uiHandler.postDelayed(interpretationEndTipRunnable, 300L);

            }
        }
        );
        hashMap.put(ZmConfLiveDataType.ON_SIGNLANGUAGE_INTERPRETATION_STATUS_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean start) {

                AppCompatActivity act = getActivity();
                if (start == null || act == null) {
                    return;
                }

                if (start) {
                    ZmTabletMoreActionSheet.dismissSheet(act.getSupportFragmentManager());
                    return;
                }

                // Sign-language interpretation ending also dismisses the microphone tip before
                // recording the video marker.
                TipHelper.dismissTip(act.getSupportFragmentManager(), TipType.TIP_MICROPHONE.name());
                ZmTabletMoreActionSheet.dismissSheet(act.getSupportFragmentManager());
                pendingEndFlags |= INTERPRETATION_VIDEO_END;
                uiHandler.removeCallbacks(interpretationEndTipRunnable);
                uiHandler.postDelayed(interpretationEndTipRunnable, 300L);

            }
        }
        );
        hashMap.put(ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                showInterpretationTip();
            }
        }
        );
        // A false value dismisses the microphone tip. If the local user of conference instance 1
        // is allowed to talk as a sign-language interpreter the observer stops there; otherwise it
        // reaches showMicrophoneTip.
        hashMap.put(ZmConfLiveDataType.ON_SIGNLANGUAGE_INTERPRETATION_USER_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                AppCompatActivity act = getActivity();
                if (aBoolean == null || act == null) {
                    return;
                }
                if (aBoolean == false) {
                    TipHelper.dismissTip(act.getSupportFragmentManager(), TipType.TIP_MICROPHONE.name());
                }
                CmmUser user = ConfInstMgr.getInstance().getConfInst(1).getMyself();
                if (user != null) {
                    if (user.isSignLanguageInterpreterAllowedToTalk() == true) {
                        return;
                    }
                }
                showMicrophoneTip(!aBoolean);
            }
        });

        // A null value is ignored; any other value goes to showMicrophoneTip.
        hashMap.put(ZmConfLiveDataType.ON_SIGN_LANGUAGE_INTERPRETER_ALLOWED_TO_TALK, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                if (enable == null) {
                    return;
                }
                showMicrophoneTip(enable);
            }
        });

        // Only a switch into CONF_VIEW acts: the interpretation tip is re-shown on the old toolbar
        // only, and the IDP verify panel is re-evaluated on both toolbars.
        hashMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode mode) {
                if (mode == null) {
                    return;
                }
                if (mode == ZmConfViewMode.CONF_VIEW) {
                    if (!ConfigOptionUtils.shouldUseNewToolbar(activity)) {
                        showInterpretationTip();
                    }
                    refreshIdpVerifyPanel(activity);
                }
            }
        });

        // Non-null caption messages go through handleClosedCaptionMessage, which applies the
        // display conditions.
        hashMap.put(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED, new Observer<CcMessageUIInfo>() {
            @Override
            public void onChanged(CcMessageUIInfo ccMessageUIInfo) {
                if (ccMessageUIInfo == null) {
                    return;
                }
                handleClosedCaptionMessage(ccMessageUIInfo);
            }
        });

        // Stores IDP panel mode 1 when verification is required and 0 otherwise; mode 0 makes
        // refreshIdpVerifyPanel remove the panel.
        hashMap.put(ZmConfLiveDataType.CONF_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                if (enable == null) {
                    return;
                }
                ConfMultiInstStorageManagerForJava.getSharedStorage().setIdpVerifyPanelMode(ConfHelper2.isIdpVerifyRequired() ? 1 : 0);
                refreshIdpVerifyPanel(activity);
            }
        });
        // The result value is not read; the stored mode becomes 3 or 2 depending on whether
        // verification is still required, and both are non-zero, so the panel is created or
        // refreshed.
        hashMap.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setIdpVerifyPanelMode(ConfHelper2.isIdpVerifyRequired() ? 3 : 2);
                refreshIdpVerifyPanel(activity);
            }
        });

        hashMap.put(ZmConfLiveDataType.ON_CAPTION_TIPS_SHOW, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                // Fetches the activity again rather than using the one captured at registration,
                // and any non-null value rechecks the advisory message center.
                ZMActivity activity = getActivity();
                if (aBoolean != null && activity != null) {
                    checkAdvisoryMessageCenter();
                }
            }
        });

        // Null is reported through ThrowUtils. When the legal transcript should be hidden,
        // showLegalTranscriptPanel takes the legal transcription panel off through removePanel.
        hashMap.put(ZmConfLiveDataType.ON_CAPTION_STATUS_UPDATE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("ON_CAPTION_STATUS_UPDATE");
                    return;
                }
                if (CaptionHelper.shouldHideLegalTranscript()) {
                    showLegalTranscriptPanel();
                }
            }
        });

        // The value is not read; any toolbar visibility change recomputes the caption margin,
        // because that margin is built from the toolbar's visible height.
        hashMap.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (containerView == null) {
                    return;
                }
                CaptionView closedCaption = (CaptionView) containerView.findViewById(R.id.dynamicClosedCaption);
                if (closedCaption == null) {
                    return;
                }
                updateCaptionMargin(closedCaption);
            }
        });

        liveDataRegistry.addConfLiveDataObservers(activity, activity, hashMap);
    }

    /**
     * Both UI commands end in refreshWebinarPanel; only the presenting command reports a null
     * value through ThrowUtils first.
     */
    private void initConfUICmdObservers(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();

        hashMap.put(ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("initConfUICmdLiveData " + "ON_REFRESH_PRESENTING_AND_WATCHWEBINAR");
                    return;
                }
                refreshWebinarPanel();
            }
        });

        hashMap.put(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, new Observer<ShareSource>() {
            @Override
            public void onChanged(ShareSource shareSource) {
                refreshWebinarPanel();
            }
        });
        liveDataRegistry.addConfUICmdObservers(activity, activity, hashMap);
    }

    /**
     * The banner is kept only when GR is enabled, backstage is on air, and a scene view model
     * exists that is not showing DriveScene by principle. In that case its height becomes the
     * caption bottom offset; every other path sets the offset to 0 and removes the banner.
     */
    private void refreshWebinarPanel() {
        if (!GRMgr.getInstance().isGREnable()) {
            setCaptionBottomOffset(0);
            return;
        }

        if (MeetingCommonUtils.isGRBackstageOnAir()) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                if (switchSceneViewModel != null && !switchSceneViewModel.isSceneShowingByPrinciple(PrincipleScene.DriveScene)) {
                    View container = containerFactory.createPanelView(getActivity(), R.layout.zm_dynamic_live_webinar);
                    if (container != null) {
                        // A height of 0 means the banner has not been laid out yet, so it is
                        // measured with at-most bounds in both directions to get its content
                        // height.
                        int height = container.getHeight();
                        if (height == 0) {
                            container.measure(
                                    View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
                                            View.MeasureSpec.AT_MOST),
                                    View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
                                            View.MeasureSpec.AT_MOST)
                            );
                            height = container.getMeasuredHeight();
                        }
                        // A banner measured at 120 px stores 120 as the webinar panel height,
                        // which getCaptionMarginPair adds to the visible toolbar height.
                        setCaptionBottomOffset(height);
                    }

                    return;
                }
            }
        }
        setCaptionBottomOffset(0);
        containerFactory.removePanel(R.layout.zm_dynamic_live_webinar);

    }

    /**
     * Removes the IDP verify panel when the default conference is not connected, panels are
     * hidden, this is a direct share client, or the stored mode is 0; any other mode creates the
     * panel and refreshes it.
     */
    private void refreshIdpVerifyPanel(ZMActivity activity) {
        Logger2.e(getLogTag(), "refreshIdpVerifyPanel");

        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            containerFactory.removePanel(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }

        if (ConfHelper2.shouldHideConfPanels()) {
            containerFactory.removePanel(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }
        if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
            containerFactory.removePanel(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }

        if (ConfMultiInstStorageManagerForJava.getSharedStorage().getIdpVerifyPanelMode() == 0) {
            containerFactory.removePanel(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }
        containerFactory.createPanelView(activity, R.layout.zm_dynamic_idp_verify_panel);
        // Looked up after creation because createPanelView returns the view, while refresh is
        // called on the container.
        BaseContainer panel = containerFactory.getPanel(R.layout.zm_dynamic_idp_verify_panel);
        if (panel != null) {
            panel.refresh();
        }
    }

    /**
     * Returns (visible toolbar height plus webinar panel height, total toolbar height), or null
     * when the activity or ArchiveStateModel is missing, in which case callers use the
     * toolbar-only default. A hidden toolbar of total height 150 with a 120 px banner gives (120,
     * 150).
     */
    @Nullable
    private Pair<Integer, Integer> getCaptionMarginPair() {
        ZMActivity activity = getActivity();
        if (activity != null) {
            ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
            if (archiveStateModel != null) {
                ControlBarUIInfo info = archiveStateModel.getControlBarUIInfo();
                int visibleATDHeight = info.getToolbarVisibleHeight() + archiveStateModel.getWebinarPanelHeight();
                int totalGap = info.getToolbarHeight();
                return new Pair<>(visibleATDHeight, totalGap);
            }
        }

        return null;
    }

    /**
     * With captions disabled only the advisory caption area is reset and the panel is left as is.
     * Otherwise a stored caption message takes precedence over stored text, and only the message
     * path restarts the timeout; empty text removes the caption panel.
     */
    private void refreshCaption() {

        if (!CaptionHelper.isCaptionsEnabled()) {
            hideAdvisoryMessage();

            return;
        }

        ConfViewModelMgr confViewModelMgr = ConfViewModelMgr.getInstance();

        // Runs before the caption is restored, so the live stream advisory or the legal
        // transcription panel is settled first.
        checkAdvisoryMessageCenter();

        LanguageConfirmState languageConfirmState = (LanguageConfirmState) confViewModelMgr.getViewModelByKey(getActivity(), LanguageConfirmState.class.getName());
        String content = null;
        CcMessageUIInfo ccMessageUIInfo = null;
        if (languageConfirmState != null) {
            content = languageConfirmState.getCaptionText();
            ccMessageUIInfo = languageConfirmState.getCaptionMessage();
        }

        if (ccMessageUIInfo != null) {
            showCaptionMessage(ccMessageUIInfo);
            scheduleCaptionTimeout(ccMessageUIInfo);
            return;
        }

        if (StringUtils.isEmptyOrNull(content)) {
            hideAdvisoryMessage();
            containerFactory.removePanel(R.layout.zm_dynamic_caption_panel);
            return;
        }
        showCaptionText(content, false);
    }

    /**
     * Without a FragmentActivity behind containerView it falls back to the legal transcription
     * panel, and when advisory messages are skipped it does nothing. Otherwise it asks the
     * advisory center to show the live stream message; if it is not shown, the legal transcription
     * panel is used instead.
     */
    private void checkAdvisoryMessageCenter() {
        FragmentActivity activity = UiUtils.getFragmentActivity(containerView);
        if (activity == null) {
            showLegalTranscriptView();
            return;
        }
        if (MeetingModeUtils.shouldSkipAdvisoryMessage()) {
            return;
        }

        boolean showed =
                AdvisoryMessageCenterHelper.INSTANCE.showMessage(activity,
                AdvisoryMessage.LiveStreamMessage.INSTANCE,
                new Function1<AdvisoryMessageCenterViewModel, Unit>() {
                    @Override
                    public Unit invoke(AdvisoryMessageCenterViewModel viewModel) {
                        // When the advisory center shows the message, the legal transcription
                        // panel is removed so only one of the two is on screen, and the view model
                        // is told to refresh its messages.
                        containerFactory.removePanel(R.layout.zm_dynamic_conf_legal_transcription_panel);
                        viewModel.sendIntent(AdvisoryMessageIntent.RefreshMessage.INSTANCE);
                        return Unit.INSTANCE;
                    }
                });
        if (!showed) {
            showLegalTranscriptView();
        }
    }

    /**
     * Shows the legal transcription panel only when the captions disclaimer is needed and no legal
     * notice dialog of type 4 is open; either failed condition removes the panel.
     */
    private void showLegalTranscriptView() {
        Logger2.e(getLogTag(), "showcLegalTranscriptView");
        AppUtils.logCallStack("showcLegalTranscriptView");
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!MeetingHelper2.shouldShowCaptionsDisclaimer()) {
            containerFactory.removePanel(R.layout.zm_dynamic_conf_legal_transcription_panel);
            return;
        }
        ZMDialogFragment dlg = ZMLegalNoticeAlertDialog.findByType(activity.getSupportFragmentManager(), 4);
        if (dlg != null) {
            containerFactory.removePanel(R.layout.zm_dynamic_conf_legal_transcription_panel);
            return;
        }

        // Both gates passed, so the panel is created and its container refreshed.
        Logger2.e(getLogTag(), "onRealtimeClosedCaptionMessageReceived showcLegalTranscriptView 1");

        containerFactory.createPanelView(activity, R.layout.zm_dynamic_conf_legal_transcription_panel);
        BaseContainer panel = containerFactory.getPanel(R.layout.zm_dynamic_conf_legal_transcription_panel);
        if (panel != null) {
            panel.refresh();
        }

    }

    /**
     * When MicrophoneTip allows a tip, any existing microphone tip is dismissed first, the toolbar
     * is told, and a fresh tip is anchored to btnAudio.
     */
    private void showMicrophoneTip(boolean show) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        if (MicrophoneTip.canShowTip(fragmentManager)) {
            String typeName = TipType.TIP_MICROPHONE.name();
            TipHelper.dismissTip(fragmentManager, typeName);
            ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());

            ToolbarController.sendIntent(getActivity(), ToolbarIntents.ShowMicrophoneTip.INSTANCE);

            TipHelper.showTip(fragmentManager, R.id.btnAudio, typeName);
        }
    }

    /**
     * Finds the advisory display container through the root view, because it lives outside
     * containerView, and reports that no caption occupies space; it does nothing while
     * containerView is detached.
     */
    private void hideAdvisoryMessage() {
        if (containerView == null || !containerView.isAttachedToWindow()) {
            return;
        }
        View rootView = containerView.getRootView();
        if (rootView == null) {
            return;
        }
        AdvisoryMessageDisplayContainer messageContainer = rootView.findViewById(AdvisoryMessageCenterContainerHelper.INSTANCE.getContainerId());

        if (messageContainer == null) {
            return;
        }
        messageContainer.updateCaptionArea(false, 0, 0);
    }

    /**
     * Clears only the stored caption text, not the stored caption message, then removes the
     * caption panel and cancels the pending timeout.
     */
    private void stopCaption() {
        hideAdvisoryMessage();

        LanguageConfirmState state = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName());
        if (state != null) {
            state.setCaptionText((String) null);
        }

        containerFactory.removePanel(R.layout.zm_dynamic_caption_panel);

        uiHandler.removeCallbacks(captionTimeoutRunnable);
    }

    /**
     * Fallback sender for a caption whose speaker id is not found in the current conference;
     * returns null when the user list or the CC editor is missing.
     */
    @Nullable
    private CmmUser getCCEditorUser() {
        CmmUserList list = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
        if (list == null) {
            return null;
        }
        CmmUser cc = list.getCCEditorUser();
        if (cc == null) {
            return null;
        }
        return cc;
    }

    private void showLegalTranscriptPanel() {
        containerFactory.removePanel(R.layout.zm_dynamic_conf_legal_transcription_panel);
    }

    /**
     * Runs only after the summary has started. It first removes the summary panel and dismisses
     * any legal notice dialog of type 7, then recreates the panel when the summary notice is
     * enabled, so each call rebuilds from scratch.
     */
    private void refreshSummaryLegalNotice() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ensureSummaryStarted()) {
            return;
        }
        containerFactory.removePanel(R.layout.zm_summary_notification_panel);

        ZMDialogFragment fragment = ZMLegalNoticeAlertDialog.findByType(activity.getSupportFragmentManager(), 7);
        if (fragment != null) {
            fragment.dismiss();
        }

        if (!ConfHelper2.isSummaryNoticeEnabled()) {
            return;
        }
        Logger2.e(getLogTag(), "refreshSummaryLegalNotice begin");

        containerFactory.createPanelView(activity, R.layout.zm_summary_notification_panel);
        BaseContainer panel = containerFactory.getPanel(R.layout.zm_summary_notification_panel);
        if (panel != null) {
            panel.refresh();
        }
    }

    /**
     * 检查Summary是否已开始，已开始时记录状态
     *
     * @return 检查结果
     */
    private boolean ensureSummaryStarted() {
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryStarted()) {
            return true;
        }

        if (MeetingUtils2.isSummaryRunning()) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStarted(true);
            return true;
        }
        return false;
    }

    /**
     * Pushes the current legal question into an open legal transcription panel and, when a type 4
     * legal notice dialog is open, rewrites it with the two text resource ids from
     * getLegalNoticeTextResIds.
     */
    private void refreshLegalTranscript() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final BaseContainer panel = containerFactory.getPanel(R.layout.zm_dynamic_conf_legal_transcription_panel);
        if (panel instanceof DynamicLegalTranscriptContainer) {
            ((DynamicLegalTranscriptContainer) panel).updateLegalQuestion();
        }
        ZMDialogFragment dlg = ZMLegalNoticeAlertDialog.findByType(activity.getSupportFragmentManager(), 4);
        if (dlg != null) {
            int[] size = MeetingUtils2.getLegalNoticeTextResIds();
            ZMLegalNoticeAlertDialog.updateDialog(activity.getSupportFragmentManager(), 4, size[0], size[1]);
        }
    }

    private void handleCaptionMessage(@NonNull CcMessageUIInfo messageUIInfo) {

        showCaptionMessage(messageUIInfo);
        scheduleCaptionTimeout(messageUIInfo);

    }

    /**
     * The offset is stored on ArchiveStateModel, where getCaptionMarginPair reads it as the
     * webinar panel height; it is dropped when the model is missing.
     */
    private void setCaptionBottomOffset(int offset) {
        ZMActivity activity = getActivity();

        ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());

        if (archiveStateModel != null) archiveStateModel.setWebinarPanelHeight(offset);
    }

    /**
     * While sign interpretation is enabled and started, a pending interpreter tip flag is cleared;
     * in any other state the flag is set so it is owed again.
     */
    private void updateSignInterpretationTip(ZMActivity activity, SignInterpretationMgr signInterpretationMgr) {
        if (!(!MeetingUtils2.isSignInterpretationEnabled() || !MeetingUtils2.isSignInterpretationStarted(signInterpretationMgr))) {
            if (!signInterpretationMgr.isNeedShowInterpreterTip()) {
                return;
            }
            signInterpretationMgr.setNeedShowInterpreterTip(false);
            return;
        }
        signInterpretationMgr.setNeedShowInterpreterTip(true);
    }

    /**
     * Schedules the timeout only for non-empty content with spoken feedback off; removing first
     * means the timeout counts from the latest message, so messages at t=0 and t=2 s clear at 2 s
     * plus CAPTION_DISPLAY_DURATION.
     */
    private void scheduleCaptionTimeout(@NonNull CcMessageUIInfo messageUIInfo) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(messageUIInfo.getContent()) && !AccessibilityUtils.isSpokenFeedbackEnabled(activity)) {

            uiHandler.removeCallbacks(captionTimeoutRunnable);
            uiHandler.postDelayed(captionTimeoutRunnable, BusinessConfig.CAPTION_DISPLAY_DURATION);
        }
    }

    /**
     * A caption is shown only when the message asks for closed captions, the user is not both in
     * GR and in the GR view, and the stored show-caption type is 1. The waiting-for-manual-CC flag
     * is cleared whether or not the caption was shown.
     */
    private void handleClosedCaptionMessage(@NonNull CcMessageUIInfo ccMessageUIInfo) {
        Logger2.e(getLogTag(), "onRealtimeClosedCaptionMessageReceived " + "handleClosedCaptionMessageReceived, " + "ccMessageUIInfo=%s", ccMessageUIInfo.toString());

        if (ccMessageUIInfo.isNeedShowClosedCaption() && (!GRMgr.getInstance().isInGR() || !MeetingCommonUtils.isInGRView()) && ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == 1) {

            handleCaptionMessage(ccMessageUIInfo);
        }
        if (!ConfMultiInstStorageManagerForJava.getSharedStorage().isWaitingForReceiveManuelCC()) {

            return;
        }
        ConfMultiInstStorageManagerForJava.getSharedStorage().setWaitingForReceiveManuelCC(false);
    }

    /**
     * Empty content clears the stored text, the advisory caption area, the caption panel and the
     * timeout. Otherwise the panel is created, the height listener attached, the margin updated,
     * and the text set as complete.
     */
    private void showCaptionText(@Nullable String content, boolean delay) {

        if (StringUtils.isEmptyOrNull(content)) {

            LanguageConfirmState state = ((LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName()));
            if (state != null) {
                state.setCaptionText((String) null);
            }
            hideAdvisoryMessage();

            containerFactory.removePanel(R.layout.zm_dynamic_caption_panel);
            uiHandler.removeCallbacks(captionTimeoutRunnable);
            return;

        }

        containerFactory.createPanelView(getActivity(), R.layout.zm_dynamic_caption_panel);

        if (containerView == null) {
            return;
        }

        View captionsContainer = containerView.findViewById(R.id.dynamicCaptionsContainer);
        CaptionView closedCaption = (CaptionView) containerView.findViewById(R.id.dynamicClosedCaption);

        if (closedCaption == null) {

            return;
        }

        closedCaption.setOnHeightChangedListener(captionHeightListener);
        updateCaptionMargin(closedCaption);
        closedCaption.setCaption(content, true);

    }

    /**
     * Uses the name variant of the accessibility string when a sender name is known and the plain
     * variant when it is null.
     */
    private String buildCaptionDescription(Context context, String senderName, String content) {
        String description = context.getString(R.string.zm_acc_dynamic_captions_877437, content);
        if (senderName != null) {
            description = context.getString(R.string.zm_acc_dynamic_captions_with_name_877437, senderName, content);
        }
        return description;
    }

    /**
     * The description is set only when it differs, so repeated identical captions leave the view's
     * description untouched.
     */
    private void setCaptionContentDescription(View captionsLayout, String senderName, String content) {
        String description = buildCaptionDescription(captionsLayout.getContext(), senderName, content);
        String existingDescription = (String) captionsLayout.getContentDescription();

        if (!StringUtils.isSameString(existingDescription, description)) {
            captionsLayout.setContentDescription(description);
        }
    }

    /**
     * Resolves the sender by speaker id, then falls back to the CC editor user. The sender fills
     * the avatar and the accessibility name, and the content is routed by translation state, error
     * code and language value.
     */
    private void showCaptionMessage(@NonNull CcMessageUIInfo messageUIInfo) {

        // A message without content clears the caption text, the panel and the pending timeout.
        if (!messageUIInfo.hasContent()) {
            LanguageConfirmState state = ((LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName()));

            if (state != null) {
                state.setCaptionText((String) null);
            }
            hideAdvisoryMessage();
            containerFactory.removePanel(R.layout.zm_dynamic_caption_panel);
            uiHandler.removeCallbacks(captionTimeoutRunnable);
            return;
        }

        CmmUser sender = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(messageUIInfo.getSpeakerId());

        if (sender == null) {
            sender = getCCEditorUser();
        }

        // The panel must exist before its caption, container and avatar views can be found inside
        // containerView.
        containerFactory.createPanelView(getActivity(), R.layout.zm_dynamic_caption_panel);

        if (containerView == null) {
            return;
        }
        View captionsContainer = containerView.findViewById(R.id.dynamicCaptionsContainer);
        CaptionView closedCaption = (CaptionView) containerView.findViewById(R.id.dynamicClosedCaption);
        AvatarView avatarView = (AvatarView) containerView.findViewById(R.id.avatarView);
        String screenName = null;
        if (sender != null) {
            avatarView.setAvatarData(new AvatarView.AvatarInfo(0, true).setNameAndId(sender.getScreenName(), sender.getUserZoomID()).setLocalPath(sender.getLocalPicPath()));

            screenName = sender.getScreenName();
        }

        if (closedCaption == null) {
            return;
        }

        updateCaptionMargin(closedCaption);

        // The language label is hidden whenever the translation language is empty and shown only
        // when translation is not selected and a language is set; translation selected with a
        // language set leaves the label unchanged.
        if (CaptionHelper.isTranslationSelected()) {
            if (StringUtils.isEmptyOrNull(CaptionHelper.getTranslationLanguage())) {

                closedCaption.hideLanguageLabel();
            }
        } else {
            if (StringUtils.isEmptyOrNull(CaptionHelper.getTranslationLanguage())) {

                closedCaption.hideLanguageLabel();
            } else {

                closedCaption.showLanguageLabel();
            }
        }

        String content = messageUIInfo.getContent();

        // Without caption translation the text is shown as a plain caption and any earlier
        // translation is cleared.
        if (!ConfHelper2.isCaptionTranslationEnabled()) {
            closedCaption.setCaption(content, messageUIInfo.isComplete());
            closedCaption.clearTranslation();

            setCaptionContentDescription(captionsContainer, screenName, content);
            return;
        }

        // Error code 1 replaces the caption with a not-supported notice naming the source and target
        // languages.
        if (messageUIInfo.getErrCode() == 1) {
            String msg = closedCaption.getContext().getString(R.string.zm_translation_not_supported_tips_319814, CaptionHelper.getLanguageName((int) messageUIInfo.getAudioLanguage()), CaptionHelper.getLanguageName((int) messageUIInfo.getLanguage()));

            closedCaption.setCaptionWithTranslation(null, msg, messageUIInfo.isComplete());
            return;
        }

        // Language values 400 and 401 are shown as plain captions; other values below 0 or from
        // 400 up leave the caption untouched, and values from 0 to 399 go into the translation
        // slot.
        if (messageUIInfo.getLanguage() == 400L || messageUIInfo.getLanguage() == 401L) {
            closedCaption.setCaption(content, messageUIInfo.isComplete());

            setCaptionContentDescription(captionsContainer, screenName, content);
            return;
        }

        if (messageUIInfo.getLanguage() < 0L || messageUIInfo.getLanguage() >= 400L) {
            return;
        }

        closedCaption.setCaptionWithTranslation(null, content, messageUIInfo.isComplete());
        setCaptionContentDescription(captionsContainer, screenName, content);
    }

    /**
     * Bottom margin is first minus second plus zm_margin_large: pair (270, 150), a 150 px visible
     * toolbar plus a 120 px banner, with a 16 px large margin gives 136. Nothing changes unless
     * the view sits in a ConstraintLayout and an activity exists.
     */
    private void applyCaptionMargin(@NonNull View captionView, @NonNull Pair<Integer, Integer> pair) {
        ViewGroup.LayoutParams params = captionView.getLayoutParams();
        Context context = getActivity();
        if (!(params instanceof ConstraintLayout.LayoutParams) || context == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        int captionMarginBottom = pair.first - pair.second + resources.getDimensionPixelSize(R.dimen.zm_margin_large);
        layoutParams.bottomMargin = captionMarginBottom;

        captionView.setLayoutParams(layoutParams);
    }

    /**
     * Same margin as applyCaptionMargin without the webinar height: visible 150, total 150 and a
     * 16 px large margin give 16; a hidden toolbar, visible 0, gives -134.
     */
    private void updateCaptionMarginDefault(@NonNull View captionView) {
        ViewGroup.LayoutParams params = captionView.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams && getActivity() != null) {
            ArchiveStateModel model = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                    getActivity(), ArchiveStateModel.class.getName()
            );
            if (model == null) {
                return;
            }
            ControlBarUIInfo controlBarInfo = model.getControlBarUIInfo();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            Resources resources = getActivity().getResources();
            int visibleATDHeight = controlBarInfo.getToolbarVisibleHeight();
            int totalATDHeight = controlBarInfo.getToolbarHeight();
            if (resources != null) {
                int captionMarginBottom = visibleATDHeight + resources.getDimensionPixelSize(R.dimen.zm_margin_large) - totalATDHeight;
                layoutParams.bottomMargin = captionMarginBottom;
                captionView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Uses the full pair when ArchiveStateModel is available and the toolbar-only default
     * otherwise. The advisory position takes the caption's last measured height, which
     * captionLayoutRunnable and the height listener update later.
     */
    private void updateCaptionMargin(@NonNull CaptionView captionView) {
        Pair<Integer, Integer> captionMarginPair = getCaptionMarginPair();
        if (captionMarginPair != null) {
            applyCaptionMargin(captionView, captionMarginPair);
            updateAdvisoryMessagePosition(captionView, captionView.getMeasuredHeight(), captionMarginPair);
        } else {
            updateCaptionMarginDefault(captionView);
            updateAdvisoryMessagePosition(captionView, captionView.getMeasuredHeight(), null);
        }
    }

    /**
     * When a caption is shown, the advisory area gets the caption height and the caption's bottom
     * margin without zm_margin_large: from the pair, (270, 150) gives 120; from layout params, 136
     * minus 16 also gives 120. With no caption shown the area is reset to 0.
     */
    private void updateAdvisoryMessagePosition(@NonNull CaptionView captionView, int captionHeight, @Nullable Pair<Integer, Integer> captionMarginPair) {

        if (containerView == null || !containerView.isAttachedToWindow()) {
            return;
        }

        View rootView = containerView.getRootView();
        if (rootView == null) {
            return;
        }
        AdvisoryMessageDisplayContainer messageContainer = rootView.findViewById(AdvisoryMessageCenterContainerHelper.INSTANCE.getContainerId());
        if (messageContainer == null) {
            return;
        }

        boolean captionOn = captionView.isCaptionShown();
        if (captionOn) {
            int defaultBottomMargin;
            if (captionMarginPair == null) {
                ViewGroup.LayoutParams params = captionView.getLayoutParams();

                int captionViewBottomMargin = 0;

                if (params instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams captionViewLayoutParams = (ConstraintLayout.LayoutParams) params;
                    captionViewBottomMargin = captionViewLayoutParams.bottomMargin;
                }


                defaultBottomMargin = captionViewBottomMargin;

                defaultBottomMargin = defaultBottomMargin - rootView.getResources().getDimensionPixelSize(R.dimen.zm_margin_large);
            } else {
                defaultBottomMargin = captionMarginPair.first - captionMarginPair.second;
            }

            messageContainer.updateCaptionArea(true, captionHeight, defaultBottomMargin);
            return;
        }
        messageContainer.updateCaptionArea(false, 0, 0);
    }

    /**
     * Options turning on rebuild the caption from stored state; turning off stops and clears it.
     */
    private void onCcOptionChanged(boolean start) {
        if (start) {
            refreshCaption();
            return;
        }
        stopCaption();
    }
}
