package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.DelayHideStatusView;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.SharingAwareStatusViewDelegate;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.StatusViewDelegate;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.Callback2;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.DispatchingStatusViewOwner;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.AppsViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.util.ZmdbPreferenceStore;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipHelper;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.utils.AiCompanionController;
import us.zoom.aicplus.conf.utils.LiveNotesUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntentC;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Controls the status icons in the meeting toolbar area: apps, interpretation, AI companion,
 * simulive, archive and backstage. It also builds the status item list that each view delegates
 * through.
 */
public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {

  private final ArrayList<DispatchingStatusViewOwner> meetingStatusItems = new ArrayList<>();
  private View govPanel;
  private Flow controlFlow;
  private AppCompatImageView imgNDI;
  private ZmPairRoomPanel pairRoomPanel;
  private AppCompatImageView captionButton;
  private View aicPanel;
  private AppCompatImageView iconView;
  private AppCompatImageView accessibilityButton;
  private LinearLayout bottomBar;
  private AppCompatImageView recordIcon;
  private View interpretationButton;
  private TextView interpretationButtonSecondary;
  private View panelSimulive;
  private View llSimuliveCountDownTip;
  private AppCompatImageView backstagePrompt;
  private AppCompatImageView aiOffAnchorIcon;
  private AppCompatImageView govImage;
  private View studio_panel;
  private TextView inactiveButtonText;
  private TextView studioInfo;
  private Flow flowTop;
  private View lobbyView;
  private TextView shareSceneSubtext;
  private TextView statusTextView;
  private View bannerView;
  private TextView text_audio_watermark;
  private TextView shareInfo;
  private View archiveView;
  private Handler blinkHandler;
  /**
   * Shared by the AI companion indicator when it blinks.
   */
  private final int recordIndicatorAnim = R.anim.zm_red_dot_shark_anim;
  private boolean hasShownTip = false;
  // Refreshes the simulive texts once a second while the handler exists
  private final Runnable blinkRunnable = new Runnable() {
    @Override
    public void run() {
      updateSimuLiveTexts();
      Handler handler = blinkHandler;
      if (handler != null) {
        handler.removeCallbacks(blinkRunnable);
        blinkHandler.postDelayed(blinkRunnable, 1000L);
      }
    }
  };

  private void refreshAppsUI() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
      return;
    }
    if (!ConfHelper2.isAppsFeatureEnabled()) {
      return;
    }
    // Checked only after the activity, connection and feature gates pass, so a missing button
    // throws only when the apps button is actually needed.
    if (accessibilityButton == null) {
      ThrowUtils.throwNullPointer("refreshImgViewAppsUI");
    }
    CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
    if (confAppMgr == null) {
      showAccessAppsTip(activity);
      accessibilityButton.setVisibility(View.GONE);
      return;
    }
    if (!ConfHelper2.canShowApps()) {
      showAccessAppsTip(activity);
      accessibilityButton.setVisibility(View.GONE);
      return;
    }
    // The tip and toolbar notice run only when the button goes from hidden to visible, so repeated
    // refreshes while it is already visible do not show the tip again.
    if (accessibilityButton.getVisibility() != View.VISIBLE) {
      if (getMeetingControlContainer() == null) {
        return;
      }
      // The toolbar is notified before the button is made visible.
      ToolbarController.notifyViewIntent(accessibilityButton, ToolbarIntentC.AppsButtonShown.INSTANCE);

      accessibilityButton.setVisibility(View.VISIBLE);

      if (confAppMgr.canShow() && !ConfHelper2.isViewOnly()
          && !ShareBaseSingleton.INSTANCE.getDi().getShareInfoProvider().isDirectShareClient()
          && !CompanionModeMultiInstHelper.isInCompanionMode()) {
        showAccessAppsTip(activity);
        MessageTipInfo messageTipInfo =
            new MessageTipInfo.MessageTipBuilder(
                TipMessageType.TIP_ACCESS_APPS_DES.name(), 0).withAnchor(R.id.imgViewApps)
                .withMessage(activity.getString(R.string.zm_third_app_notice_tip_285462))
                .withArrowDirection(1)
                .build();
        NormalMessageTip.show(activity.getSupportFragmentManager(), messageTipInfo);
        confAppMgr.setTipShowed(true);
      }
    }
  }

  private void refreshInterpretation() {
    if (interpretationButton == null || shareSceneSubtext == null || statusTextView == null) {
      return;
    }
    // Hidden up front so that every early return below leaves the interpretation button hidden.
    interpretationButton.setVisibility(View.GONE);
    if (!AudioStatusMgrFactory.getInstance().getMgr().isInterpretationEnabled()) {
      return;
    }
    InterpretationMgr interpretationMgr = ConfInstMgr.getInstance()
        .getDefaultConfInst().getInterpretationObj();
    if (interpretationMgr == null) {
      return;
    }

    if (!MeetingUtils2.isInterpretationStarted(interpretationMgr)) {
      return;
    }
    // Interpreters never see this button; it is shown only to listeners with an active language.
    if (MeetingUtils2.isInterpreter(interpretationMgr)) {
      return;
    }
    int lanId = interpretationMgr.getParticipantActiveLan();
    // A language id of -1 means no active language is selected.
    if (lanId == -1) {
      return;
    }

    final ConfAppProtos.CustomInterpreteLanInfo info = interpretationMgr.getInterpreteLanDetailByIntID(lanId);
    if (info == null) {
      return;
    }
    CaptionHelper.setIconContent(statusTextView, info.getIconContent());
    String displayName = info.getDisplayName();
    if (!StringUtils.isEmptyOrNull(displayName)) {
      // Names longer than 8 characters are cut to their first 5 plus "...", so a 10-character name
      // shows as 8 characters.
      if (displayName.length() > 8) {
        displayName = displayName.substring(0, 5) + "...";
      }
      if (shareSceneSubtext != null) {
        shareSceneSubtext.setText(displayName);
      }
    }
    Context context = getActivity();
    if (context == null) {
      return;
    }
    interpretationButton.setContentDescription(
        context.getResources().getString(
            R.string.zm_accessibility_language_interpretation_88102, displayName));

    interpretationButton.setVisibility(View.VISIBLE);
  }

  private void checkLiveNotesDisclaimer() {
    if (!ConfHelper2.isAiCompanionEnabled()) {
      return;
    }
    if (!LiveNotesUtils.isLiveNotesEnabled(null)) {
      return;
    }
    // Nothing is shown while the companion is still starting.
    if (ConfInstMgr.getInstance().getAiCompanionStatus().isStarting()) {
      return;
    }
    if (!LiveNotesUtils.needShowDisclaimer(null)) {
      return;
    }
    // When live notes started automatically, the auto-start toast replaces the disclaimer.
    if (LiveNotesUtils.isAutoStarted()) {
      checkAndShowAIAutoStartToast();
      return;
    }
    // show live notes disclaimer
    List<AicPlusDisclaimerViewModel> models = ViewModelRegistry.getInstance()
        .getViewModelsByClass(AicPlusDisclaimerViewModel.class);
    // Every registered disclaimer view model is told to show it, not just one.
    for (AicPlusDisclaimerViewModel model : models) {
      model.showLiveNotesDisclaimer();
    }
  }

  private void refreshIndicatorButtons() {
    if (bottomBar == null) {
      return;
    }
    AppsViewModel appsViewModel =
        (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
            getActivity(), AppsViewModel.class.getName());
    if (appsViewModel == null) {
      return;
    }

    // Existing children are keyed by their tag, so a url already in the bar is not added twice;
    // this method only adds buttons and never removes them.
    List<String> confIndicatorUrls = appsViewModel.getIndicatorUrls();
    Set<String> set = new HashSet<>();
    for (int i = 0; i < bottomBar.getChildCount(); i++) {
      String url = (String) bottomBar.getChildAt(i).getTag();
      set.add(url);
    }

    for (String url : confIndicatorUrls) {
      if (set.contains(url)) {
        continue;
      }
      addIndicatorButton(url);
    }
    // Visibility follows the url list, not the child count, so an empty list hides the bar even if
    // it still holds children.
    bottomBar.setVisibility(confIndicatorUrls.isEmpty() ? View.GONE : View.VISIBLE);
  }

  private void refreshAiCompanionIcon() {
    if (aiOffAnchorIcon == null) {
      return;
    }
    IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
    if (defaultConfContext == null) {
      return;
    }
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    if (confStatus == null) {
      return;
    }

    if (!ConfHelper2.isAiCompanionEnabled()) {
      aiOffAnchorIcon.setVisibility(View.GONE);
      return;
    }

    boolean isVisibile = confStatus.isAICompanionIndicatorActive();

    Logger2.info(getTag(), "，refreshMeetingAIIcon isVisibile==" + isVisibile);
    // When the indicator is inactive, the icon still shows if a smart summary has started or a
    // meeting query has started.
    if (!isVisibile) {

      boolean isCurrentSummaryStarted = ConfHelper2.isSmartSummaryEnabled() && MeetingUtils2.isSummaryStarted();
      Logger2.info(getTag(), "，refreshMeetingAIIcon isCurrentSummaryStarted==" + isCurrentSummaryStarted);
      boolean needPromptQueryDisclaimer = ConfHelper2.isMeetingQueryStarted();
      Logger2.debug(getTag(),
          "，refreshMeetingAIIcon needPromptSmartSummaryDisclaimer=" + defaultConfContext
              .needPromptSmartSummaryDisclaimer() + ", getMeetingQueryStatus=" + confStatus
              .getMeetingQueryStatus() + ", needPromptQueryDisclaimer=" + defaultConfContext
              .needPromptQueryDisclaimer());
      isVisibile = isCurrentSummaryStarted || needPromptQueryDisclaimer;
    }

    // Shares the red-dot blink animation with the record indicator; hiding clears it so the view
    // does not keep animating while gone.
    Animation animation = AnimationUtils.loadAnimation(
        getActivity(), recordIndicatorAnim);
    if (isVisibile) {
      aiOffAnchorIcon.setVisibility(View.VISIBLE);
      aiOffAnchorIcon.startAnimation(animation);
    } else {
      aiOffAnchorIcon.clearAnimation();
      aiOffAnchorIcon.setVisibility(View.GONE);
    }
  }

  private void checkSummaryDisclaimer() {
    if (!ConfHelper2.isAiCompanionEnabled()) {
      return;
    }
    if (ConfHelper2.needShowSummaryDisclaimer(MeetingUtils2.isSummaryStarted())) {
      // Set as soon as a disclaimer is needed, even when the auto-start toast is shown instead or
      // the view model is unavailable.
      hasShownTip = true;
      if (AiCompanionController.isAutoStartEnabled()) {
        checkAndShowAIAutoStartToast();
        return;
      }
      ZMActivity activity = getActivity();
      if (activity == null) {
        return;
      }

      ZmBaseConfViewModel vm = ConfViewModelMgr.getInstance().getViewModel(activity);
      if (vm == null) {
        return;
      }
      MutableState2<Boolean> data =
          vm.getConfLiveDataMgr().getMutableLiveData(ZmConfLiveDataType.SHOW_SUMMARY_DISCLAIMER);
      if (data != null) {
        data.postValue(true);
      }
    }
  }

  private void updateIconVisibility() {
    if (iconView == null || getActivity() == null) {
      return;
    }
    iconView.setVisibility(View.GONE);
    iconView.setVisibility(isSelfMutedAndAllowedToTalk() ? View.VISIBLE : View.GONE);
    // Attendees of a simulive webinar never see this icon unless they are in GR, whatever the mute
    // state.
    if (ConfHelper2.isSimuliveWebinar()
        && !ConfHelper2.isHostOrCoHost()
        && !GRMgr.getInstance().isInGR()) {
      iconView.setVisibility(View.GONE);
    }
  }

  private void refreshMainScene() {
    Logger2.debug(getTag(), "refreshMainScene");
    RefreshSceneIntent intent = new RefreshSceneIntent(
        RefreshSceneReason.OnShareSwitchInGr);

    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
    if (viewModel == null) {
      return;
    }
    viewModel.sendUiIntent(intent);
  }

  private void refreshShareSource() {
    Logger2.debug(getTag(), "refreshShareSource");
    boolean hasUserShared = ConfInstMgr.getInstance().getShareStatus().hasUserShared();
    ShareSourceMgr.INSTANCE.getDi().getShareSourceRepository().refreshShareSource(hasUserShared);
  }

  private void updateSignLanguageLabel() {
    if (interpretationButtonSecondary == null) {
      return;
    }
    // Hidden up front so that every early return leaves the sign-language label hidden.
    interpretationButtonSecondary.setVisibility(View.GONE);
    String signLanguageId = ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
    if (StringUtils.isEmptyOrNull(signLanguageId)) {
      return;
    }

    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
    if (viewModel == null) {
      return;
    }

    // The label is shown only while the sign language scene is on screen.
    if (!viewModel.isSceneShowingByPrinciple(PrincipleScene.SignLanguageScene)) {
      return;
    }

    SignInterpretationMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();
    if (mgr == null || !MeetingUtils2.isSignInterpretationStarted(mgr)) {
      return;
    }
    ConfAppProtos.SignInterpretationLanguageDetail languageDetail = mgr.getSignLanguageDetail(signLanguageId);
    if (languageDetail == null) {
      return;
    }
    String displayName = languageDetail.getDisplayName();
    if (StringUtils.isEmptyOrNull(displayName)) {
      return;
    }

    if (getActivity() != null) {
      interpretationButtonSecondary.setText(displayName);
      interpretationButtonSecondary.setContentDescription(VideoBoxApplication.getNonNullInstance().getString(
          R.string.zm_accessibility_button_99142, displayName));
      interpretationButtonSecondary.setVisibility(View.VISIBLE);
    }
  }

  private void refreshSimuLivePanel() {
    if (panelSimulive == null) {
      return;
    }
    if (!ConfHelper2.isSimuliveWebinar()) {
      panelSimulive.setVisibility(View.GONE);
      if (llSimuliveCountDownTip != null) {
        llSimuliveCountDownTip.setVisibility(View.GONE);
      }
      return;
    }
    if (ConfHelper2.isSimuliveLive()
        || ConfHelper2.isSimuliveCountingDown()) {
      panelSimulive.setVisibility(View.VISIBLE);
    } else {
      panelSimulive.setVisibility(View.GONE);
    }

    // The first-time tip is shown once per stored preference flag, only to host or co-host, and
    // only when GR is not enabled.
    if (panelSimulive.getVisibility() == View.VISIBLE) {
      boolean haveShow = ZmdbPreferenceStore.getBoolean("have_show_simulive", false);
      if (!haveShow
          && ConfHelper2.isHostOrCoHost()
          && !GRMgr.getInstance().isGREnable()) {
        showSimuliveTip();
      }
      updateSimuLiveTexts();
      // Starts the once-a-second refresh of the simulive texts.
      blinkHandler = new Handler();
      blinkHandler.removeCallbacks(blinkRunnable);
      blinkHandler.postDelayed(blinkRunnable, 1000);
    }
  }

  private void updateCaptionButton() {
    if (captionButton == null) {
      return;
    }
    AudioSessionMgr sessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
    Context context = getActivity();
    // With no audio session the caption button keeps its current visibility; the icon is still
    // updated below.
    if (sessionMgr != null) {
      if (sessionMgr.canHostCohostUnmuteMeDirectly() && !ConfHelper2.isViewOnly()) {
        captionButton.setVisibility(View.VISIBLE);
        if (context != null) {
          String strContentDescription;
          // The spoken description differs only in the webinar or meeting pronoun and always ends
          // with the pop-up notice.
          if (ConfHelper2.isWebinar()) {
            strContentDescription =
                context.getString(R.string.zm_meeting_moderated_unmute_icon_detail_816866,
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866))
                    + context.getString(R.string.zm_meeting_opens_pop_up_872841);
          } else {
            strContentDescription =
                context.getString(R.string.zm_meeting_moderated_unmute_icon_detail_816866,
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866))
                    + context.getString(R.string.zm_meeting_opens_pop_up_872841);
          }
          captionButton.setContentDescription(strContentDescription);
        }
      } else {
        captionButton.setVisibility(View.GONE);
      }
    }
    updateIconVisibility();
  }

  private void refreshPairRoomPanel() {
    if (pairRoomPanel != null) {
      pairRoomPanel.refresh();
    }
  }

  private void refreshZappIndicator() {
    IZmZappConfService service = ServiceBridge.getInstance().getService(IZmZappConfService.class);
    if (service == null) {
      return;
    }
    // Uses the same hiding rule as the status view delegates, so the zapp indicator hides along
    // with the other status icons.
    boolean shouldHideIcon = StatusViewDelegate.StatusIndicatorRules.shouldHideIcon();
    if (shouldHideIcon) {
      Logger2.info(getTag(), "，refreshZappTimer hide, shouldHideIcon==true");
    }
    service.setForceHideIndicator(shouldHideIcon);
  }

  private void refreshShareState() {
    refreshShareSource();
    refreshMainScene();
  }

  private void updateTitleColor() {
    Context context = getActivity();
    if (context == null) {
      return;
    }
    if (text_audio_watermark != null) {
      text_audio_watermark.setTextColor(context.getResources().getColor(R.color.zm_v1_white));
    }
  }

  private void rebuildStatusItems() {
    // Cleared first so that calling this again rebuilds the list rather than appending a second
    // copy of every indicator.
    meetingStatusItems.clear();
    ArrayList<DispatchingStatusViewOwner> bottomIndicators =
        getReferencedIndicators(controlFlow);

    // Only indicators referenced by controlFlow get the padding callback, so a visibility change
    // in the top flow does not trigger updatePadding.
    bottomIndicators.forEach(new Consumer<DispatchingStatusViewOwner>() {
      @Override
      public void accept(DispatchingStatusViewOwner dispatchingStatusViewOwner) {
        dispatchingStatusViewOwner.getViewDispatcher()
            .addCallback(new Callback2() {
              @Override
              public void run() {
                updatePadding();
              }
            });
      }
    });

    meetingStatusItems.addAll(bottomIndicators);

    meetingStatusItems.addAll(getReferencedIndicators(flowTop));

    meetingStatusItems.forEach(new Consumer<DispatchingStatusViewOwner>() {
      @Override
      public void accept(DispatchingStatusViewOwner owner) {
        // The owner is compared by identity with the image fields, so only the very views held in
        // aiOffAnchorIcon and recordIcon get the delayed-hide delegate; every other referenced
        // view gets the sharing-aware delegate.
        if (owner == aiOffAnchorIcon || owner == recordIcon) {
          owner.attachDelegate(new DelayHideStatusView(owner));
        } else {
          owner.attachDelegate(new SharingAwareStatusViewDelegate(owner));
        }
      }
    });
  }

  private void showAiTipFromViewModel() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    ZmBaseConfViewModel vm = ConfViewModelMgr.getInstance().getViewModel(activity);
    if (vm == null) {
      return;
    }
    MutableState2<Boolean> data = vm.getConfLiveDataMgr().getMutableLiveData(ZmConfLiveDataType.SHOW_AI_TIP);
    if (data != null) {
      data.postValue(true);
    }
  }

  // 展示归档提示消息
  private void showArchiveTip() {
    if (archiveView == null) {
      return;
    }
    // View-only, direct-share and companion-mode clients never get this tip.
    if (ConfHelper2.isViewOnly()
        || ShareBaseSingleton.INSTANCE.getDi().getShareInfoProvider().isDirectShareClient()
        || CompanionModeMultiInstHelper.isInCompanionMode()) {
      return;
    }
    AppCompatActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ArchiveStateModel stateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
    if (stateModel == null) {
      return;
    }

    // The tip anchors to the archive icon, so it is shown only while that icon is visible; any
    // archive tip already up is dismissed first.
    if (archiveView.getVisibility() == View.VISIBLE) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      TipHelper.dismissTip(fragmentManager, TipMessageType.TIP_ARCHIVE_DES.name());
      MessageTipInfo messageTipInfo =
          new MessageTipInfo.MessageTipBuilder(
              TipMessageType.TIP_ARCHIVE_DES.name(), 0).withAnchor(R.id.imgArchive)
              .withMovementMethod(true, stateModel.getArchiveTipMessage() == null ? "" : stateModel.getArchiveTipMessage())
              .withArrowDirection(1)
              .build();
      NormalMessageTip.show(activity.getSupportFragmentManager(), messageTipInfo);
    }
  }

  // 展示后台提示消息
  private void showBackstageTip() {
    if (backstagePrompt == null) {
      return;
    }
    if (ConfHelper2.isViewOnly()
        || ShareBaseSingleton.INSTANCE.getDi().getShareInfoProvider().isDirectShareClient()
        || CompanionModeMultiInstHelper.isInCompanionMode()) {
      return;
    }
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    // The tip anchors to the backstage prompt, so it is shown only while that prompt is visible.
    if (backstagePrompt.getVisibility() == View.VISIBLE) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      TipHelper.dismissTip(fragmentManager, TipMessageType.TIP_ARCHIVE_DES.name());
      MessageTipInfo messageTipInfo =
          new MessageTipInfo.MessageTipBuilder(
              TipMessageType.TIP_BACKSTAGE.name(), 0).withAnchor(R.id.backstagePropmt)
              .withMessage(activity.getString(R.string.zm_gr_icon_message_344378, MeetingUtils2.getBackstageDisplayName()))
              .withArrowDirection(1)
              .build();
      NormalMessageTip.show(fragmentManager, messageTipInfo);
    }
  }
}
