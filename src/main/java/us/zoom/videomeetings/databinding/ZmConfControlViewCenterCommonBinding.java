/*
 * Holds typed references to the views of the layout R.layout.zm_conf_control_view_center_common,
 * so callers read fields instead of searching the view tree by id. A caller either calls inflate,
 * which adds the layout to a parent and then binds against that parent, or calls bind directly on
 * a view that already contains the layout's views. bind looks up every required id under the root
 * and builds an instance only when all of them are found; otherwise it throws a
 * NullPointerException naming the first id that was not found. All fields are final and are set
 * once in the private constructor, so a binding keeps pointing at the same views for its whole
 * life.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusImageView;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusLinearLayout;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusTextButton;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot. No instance can exist with a null field, because bind only reaches the constructor
 * after every lookup has returned a view.
 */
public final class ZmConfControlViewCenterCommonBinding implements ViewBinding {
  /**
   * The view that was passed to bind. When the binding comes from inflate, this is the parent
   * container supplied by the caller, not a newly created child view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZmMeetingStatusLinearLayout backstageOnAir;

  @NonNull
  public final ZmMeetingStatusImageView backstagePropmt;

  @NonNull
  public final ZMCommonTextView backstageText;

  @NonNull
  public final ZmMeetingStatusTextButton backstageWatchWebinar;

  @NonNull
  public final ZMCommonTextView broadcastingVideoSignLanguageLabel;

  @NonNull
  public final ZmMeetingStatusTextButton btnEnhancedMultiShare;

  @NonNull
  public final ZmMeetingStatusTextButton btnStopCameraControl;

  @NonNull
  public final ZMCommonTextView btnSwitchToShare;

  @NonNull
  public final ConstraintLayout constraintLayoutLeftBar;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references in a chain or in
   * wrapping rows. It is held here like any other view, so callers can reach it directly.
   */
  @NonNull
  public final Flow flowtop;

  @NonNull
  public final Flow flowtopleft;

  @NonNull
  public final ZmMeetingStatusImageView imgArchive;

  @NonNull
  public final ZmMeetingStatusImageView imgAudioBroadcasting;

  @NonNull
  public final ZmMeetingStatusImageView imgAudioWatermark;

  @NonNull
  public final ZmMeetingStatusImageView imgBandwidthLimit;

  @NonNull
  public final ZmMeetingStatusImageView imgGov;

  @NonNull
  public final ZmMeetingStatusImageView imgNDI;

  @NonNull
  public final ZmMeetingStatusImageView imgPersistentUnmute;

  @NonNull
  public final ZmMeetingStatusImageView imgRecordAnim;

  @NonNull
  public final ZmMeetingStatusImageView imgUnmuteBtn;

  @NonNull
  public final ZmMeetingStatusImageView imgViewApps;

  @NonNull
  public final ImageView ivSimuliveCountTime;

  @NonNull
  public final ImageView ivSimuliveCountTipClose;

  @NonNull
  public final RelativeLayout llSimuliveCountDownTip;

  @NonNull
  public final ZmMeetingStatusLinearLayout panelBroadcastingVideo;

  @NonNull
  public final ZmMeetingStatusLinearLayout panelCCLID;

  @NonNull
  public final ZmMeetingStatusLinearLayout panelFocusMode;

  @NonNull
  public final ZmMeetingStatusLinearLayout panelLiveStream;

  @NonNull
  public final ZmMeetingStatusLinearLayout panelLobby;

  /**
   * This is the one field typed as the pair-room panel class. That class must stay the class
   * declared for this id in the layout, or bind fails on the cast.
   */
  @NonNull
  public final ZmPairRoomPanel panelPaired;

  @NonNull
  public final ZmMeetingStatusLinearLayout panelSimulive;

  /**
   * This is typed as a plain LinearLayout, unlike the status layout subclasses around it. Only
   * LinearLayout members are available through this field without a cast.
   */
  @NonNull
  public final LinearLayout panelSwitchShareSource;

  @NonNull
  public final ZmMeetingStatusImageView pollIndicator;

  @NonNull
  public final AvatarView presentingAvatar;

  @NonNull
  public final ZmMeetingStatusLinearLayout presentingPropmt;

  @NonNull
  public final ZMCommonTextView shareInfo;

  @NonNull
  public final AvatarView shareUserAvatar;

  @NonNull
  public final ZmMeetingStatusLinearLayout showInterpretationLanguage;

  @NonNull
  public final ZMCommonTextView showLanguageImg;

  @NonNull
  public final ZMCommonTextView showLanguageName;

  @NonNull
  public final ZmMeetingStatusLinearLayout showMediaStreamContainer;

  @NonNull
  public final ZmMeetingStatusImageView showMeetingAIImg;

  @NonNull
  public final ZmMeetingStatusTextButton showSignInterpretationLanguage;

  @NonNull
  public final ZMCommonTextView simuliveInfo;

  @NonNull
  public final ZmMeetingStatusImageView survivabilityMode;

  @NonNull
  public final ZMCommonTextView textCCLid;

  @NonNull
  public final ZMCommonTextView textLobby;

  @NonNull
  public final ZMCommonTextView txtSimuliveCountDownContent;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, such as the
   * long run of ZmMeetingStatusImageView parameters. If two of them swapped places here or in the
   * call inside bind, the code would still compile but the fields would point at the wrong views.
   */
  private ZmConfControlViewCenterCommonBinding(@NonNull View rootView,
      @NonNull ZmMeetingStatusLinearLayout backstageOnAir,
      @NonNull ZmMeetingStatusImageView backstagePropmt, @NonNull ZMCommonTextView backstageText,
      @NonNull ZmMeetingStatusTextButton backstageWatchWebinar,
      @NonNull ZMCommonTextView broadcastingVideoSignLanguageLabel,
      @NonNull ZmMeetingStatusTextButton btnEnhancedMultiShare,
      @NonNull ZmMeetingStatusTextButton btnStopCameraControl,
      @NonNull ZMCommonTextView btnSwitchToShare, @NonNull ConstraintLayout constraintLayoutLeftBar,
      @NonNull Flow flowtop, @NonNull Flow flowtopleft, @NonNull ZmMeetingStatusImageView imgArchive,
      @NonNull ZmMeetingStatusImageView imgAudioBroadcasting,
      @NonNull ZmMeetingStatusImageView imgAudioWatermark,
      @NonNull ZmMeetingStatusImageView imgBandwidthLimit, @NonNull ZmMeetingStatusImageView imgGov,
      @NonNull ZmMeetingStatusImageView imgNDI, @NonNull ZmMeetingStatusImageView imgPersistentUnmute,
      @NonNull ZmMeetingStatusImageView imgRecordAnim,
      @NonNull ZmMeetingStatusImageView imgUnmuteBtn,
      @NonNull ZmMeetingStatusImageView imgViewApps, @NonNull ImageView ivSimuliveCountTime,
      @NonNull ImageView ivSimuliveCountTipClose,
      @NonNull RelativeLayout llSimuliveCountDownTip,
      @NonNull ZmMeetingStatusLinearLayout panelBroadcastingVideo,
      @NonNull ZmMeetingStatusLinearLayout panelCCLID,
      @NonNull ZmMeetingStatusLinearLayout panelFocusMode,
      @NonNull ZmMeetingStatusLinearLayout panelLiveStream,
      @NonNull ZmMeetingStatusLinearLayout panelLobby, @NonNull ZmPairRoomPanel panelPaired,
      @NonNull ZmMeetingStatusLinearLayout panelSimulive,
      @NonNull LinearLayout panelSwitchShareSource,
      @NonNull ZmMeetingStatusImageView pollIndicator, @NonNull AvatarView presentingAvatar,
      @NonNull ZmMeetingStatusLinearLayout presentingPropmt, @NonNull ZMCommonTextView shareInfo,
      @NonNull AvatarView shareUserAvatar,
      @NonNull ZmMeetingStatusLinearLayout showInterpretationLanguage,
      @NonNull ZMCommonTextView showLanguageImg, @NonNull ZMCommonTextView showLanguageName,
      @NonNull ZmMeetingStatusLinearLayout showMediaStreamContainer,
      @NonNull ZmMeetingStatusImageView showMeetingAIImg,
      @NonNull ZmMeetingStatusTextButton showSignInterpretationLanguage,
      @NonNull ZMCommonTextView simuliveInfo,
      @NonNull ZmMeetingStatusImageView survivabilityMode, @NonNull ZMCommonTextView textCCLid,
      @NonNull ZMCommonTextView textLobby, @NonNull ZMCommonTextView txtSimuliveCountDownContent) {
    // Plain assignments with no checks. The non-null guarantee comes from bind having tested every
    // value before calling.
    this.rootView = rootView;
    this.backstageOnAir = backstageOnAir;
    this.backstagePropmt = backstagePropmt;
    this.backstageText = backstageText;
    this.backstageWatchWebinar = backstageWatchWebinar;
    this.broadcastingVideoSignLanguageLabel = broadcastingVideoSignLanguageLabel;
    this.btnEnhancedMultiShare = btnEnhancedMultiShare;
    this.btnStopCameraControl = btnStopCameraControl;
    this.btnSwitchToShare = btnSwitchToShare;
    this.constraintLayoutLeftBar = constraintLayoutLeftBar;
    this.flowtop = flowtop;
    this.flowtopleft = flowtopleft;
    this.imgArchive = imgArchive;
    this.imgAudioBroadcasting = imgAudioBroadcasting;
    this.imgAudioWatermark = imgAudioWatermark;
    this.imgBandwidthLimit = imgBandwidthLimit;
    this.imgGov = imgGov;
    this.imgNDI = imgNDI;
    this.imgPersistentUnmute = imgPersistentUnmute;
    this.imgRecordAnim = imgRecordAnim;
    this.imgUnmuteBtn = imgUnmuteBtn;
    this.imgViewApps = imgViewApps;
    this.ivSimuliveCountTime = ivSimuliveCountTime;
    this.ivSimuliveCountTipClose = ivSimuliveCountTipClose;
    this.llSimuliveCountDownTip = llSimuliveCountDownTip;
    this.panelBroadcastingVideo = panelBroadcastingVideo;
    this.panelCCLID = panelCCLID;
    this.panelFocusMode = panelFocusMode;
    this.panelLiveStream = panelLiveStream;
    this.panelLobby = panelLobby;
    this.panelPaired = panelPaired;
    this.panelSimulive = panelSimulive;
    this.panelSwitchShareSource = panelSwitchShareSource;
    this.pollIndicator = pollIndicator;
    this.presentingAvatar = presentingAvatar;
    this.presentingPropmt = presentingPropmt;
    this.shareInfo = shareInfo;
    this.shareUserAvatar = shareUserAvatar;
    this.showInterpretationLanguage = showInterpretationLanguage;
    this.showLanguageImg = showLanguageImg;
    this.showLanguageName = showLanguageName;
    this.showMediaStreamContainer = showMediaStreamContainer;
    this.showMeetingAIImg = showMeetingAIImg;
    this.showSignInterpretationLanguage = showSignInterpretationLanguage;
    this.simuliveInfo = simuliveInfo;
    this.survivabilityMode = survivabilityMode;
    this.textCCLid = textCCLid;
    this.textLobby = textLobby;
    this.txtSimuliveCountDownContent = txtSimuliveCountDownContent;
  }

  /**
   * Satisfies the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root as is. After inflate, this is the caller's parent, so callers must
    // not assume it was created by this binding.
    return rootView;
  }

  /**
   * This two-argument form has no attach-or-not choice. The layout is always attached to parent,
   * and the binding's root is always parent itself.
   */
  @NonNull
  public static ZmConfControlViewCenterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check fails fast. A
    // null parent throws a NullPointerException with the message "parent" before the inflater is
    // touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater.inflate(int, ViewGroup) with a non-null root attaches the inflated views to
    // that root. The returned view is ignored because every lookup runs against parent instead.
    inflater.inflate(R.layout.zm_conf_control_view_center_common, parent);
    // Binding against parent means the lookups search everything under parent, not only the views
    // just inflated. If parent already held views with the same ids, for example after a second
    // inflate into the same parent, a lookup can resolve to one of the earlier copies.
    return bind(parent);
  }

  /**
   * Inflates nothing; it only finds views that must already exist below rootView. Each call builds
   * a new instance, so two calls on the same root give two bindings that share the same view
   * objects.
   */
  @NonNull
  public static ZmConfControlViewCenterCommonBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labeled block replaces a chain of nested ifs. Any failed lookup jumps past the block with
    // id still holding the failing id. The success path returns from inside the block, so the code
    // after the block only runs when a lookup has failed.
    missingId: {
      id = R.id.backstageOnAir;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the id, which triggers the break. Because the result is assigned to a typed
      // local, a layout that declares a different class for this id makes bind throw
      // ClassCastException instead of the missing-view error.
      ZmMeetingStatusLinearLayout backstageOnAir = ViewBindings.findChildViewById(rootView, id);
      if (backstageOnAir == null) {
        break missingId;
      }

      id = R.id.backstagePropmt;
      ZmMeetingStatusImageView backstagePropmt = ViewBindings.findChildViewById(rootView, id);
      if (backstagePropmt == null) {
        break missingId;
      }

      id = R.id.backstageText;
      ZMCommonTextView backstageText = ViewBindings.findChildViewById(rootView, id);
      if (backstageText == null) {
        break missingId;
      }

      id = R.id.backstageWatchWebinar;
      ZmMeetingStatusTextButton backstageWatchWebinar = ViewBindings.findChildViewById(rootView, id);
      if (backstageWatchWebinar == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case. Renaming the id in the
      // layout requires changing this R.id reference, but the field name is independent of it.
      id = R.id.broadcastingVideo_sign_language_label;
      ZMCommonTextView broadcastingVideoSignLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (broadcastingVideoSignLanguageLabel == null) {
        break missingId;
      }

      id = R.id.btnEnhancedMultiShare;
      ZmMeetingStatusTextButton btnEnhancedMultiShare = ViewBindings
          .findChildViewById(rootView, id);
      if (btnEnhancedMultiShare == null) {
        break missingId;
      }

      id = R.id.btnStopCameraControl;
      ZmMeetingStatusTextButton btnStopCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (btnStopCameraControl == null) {
        break missingId;
      }

      id = R.id.btnSwitchToShare;
      ZMCommonTextView btnSwitchToShare = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToShare == null) {
        break missingId;
      }

      id = R.id.constraintLayoutLeftBar;
      ConstraintLayout constraintLayoutLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutLeftBar == null) {
        break missingId;
      }

      id = R.id.flowtop;
      Flow flowtop = ViewBindings.findChildViewById(rootView, id);
      if (flowtop == null) {
        break missingId;
      }

      id = R.id.flowtopleft;
      Flow flowtopleft = ViewBindings.findChildViewById(rootView, id);
      if (flowtopleft == null) {
        break missingId;
      }

      id = R.id.imgArchive;
      ZmMeetingStatusImageView imgArchive = ViewBindings.findChildViewById(rootView, id);
      if (imgArchive == null) {
        break missingId;
      }

      id = R.id.imgAudioBroadcasting;
      ZmMeetingStatusImageView imgAudioBroadcasting = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioBroadcasting == null) {
        break missingId;
      }

      id = R.id.imgAudioWatermark;
      ZmMeetingStatusImageView imgAudioWatermark = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioWatermark == null) {
        break missingId;
      }

      id = R.id.imgBandwidthLimit;
      ZmMeetingStatusImageView imgBandwidthLimit = ViewBindings.findChildViewById(rootView, id);
      if (imgBandwidthLimit == null) {
        break missingId;
      }

      id = R.id.imgGov;
      ZmMeetingStatusImageView imgGov = ViewBindings.findChildViewById(rootView, id);
      if (imgGov == null) {
        break missingId;
      }

      id = R.id.imgNDI;
      ZmMeetingStatusImageView imgNDI = ViewBindings.findChildViewById(rootView, id);
      if (imgNDI == null) {
        break missingId;
      }

      id = R.id.imgPersistentUnmute;
      ZmMeetingStatusImageView imgPersistentUnmute = ViewBindings.findChildViewById(rootView, id);
      if (imgPersistentUnmute == null) {
        break missingId;
      }

      id = R.id.imgRecordAnim;
      ZmMeetingStatusImageView imgRecordAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordAnim == null) {
        break missingId;
      }

      id = R.id.imgUnmuteBtn;
      ZmMeetingStatusImageView imgUnmuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgUnmuteBtn == null) {
        break missingId;
      }

      id = R.id.imgViewApps;
      ZmMeetingStatusImageView imgViewApps = ViewBindings.findChildViewById(rootView, id);
      if (imgViewApps == null) {
        break missingId;
      }

      // Another id whose spelling differs from its field name, so it must be kept in step with the
      // layout separately from the field.
      id = R.id.iv_simuliveCountTime;
      ImageView ivSimuliveCountTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSimuliveCountTime == null) {
        break missingId;
      }

      id = R.id.ivSimuliveCountTipClose;
      ImageView ivSimuliveCountTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSimuliveCountTipClose == null) {
        break missingId;
      }

      // The declared type is RelativeLayout. If the layout ever changes this id to a different
      // container class, this line and the field type have to change together, or the cast fails
      // at bind time.
      id = R.id.llSimuliveCountDownTip;
      RelativeLayout llSimuliveCountDownTip = ViewBindings.findChildViewById(rootView, id);
      if (llSimuliveCountDownTip == null) {
        break missingId;
      }

      id = R.id.panelBroadcastingVideo;
      ZmMeetingStatusLinearLayout panelBroadcastingVideo = ViewBindings.findChildViewById(rootView, id);
      if (panelBroadcastingVideo == null) {
        break missingId;
      }

      id = R.id.panelCCLID;
      ZmMeetingStatusLinearLayout panelCCLID = ViewBindings.findChildViewById(rootView, id);
      if (panelCCLID == null) {
        break missingId;
      }

      id = R.id.panelFocusMode;
      ZmMeetingStatusLinearLayout panelFocusMode = ViewBindings.findChildViewById(rootView, id);
      if (panelFocusMode == null) {
        break missingId;
      }

      id = R.id.panelLiveStream;
      ZmMeetingStatusLinearLayout panelLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (panelLiveStream == null) {
        break missingId;
      }

      id = R.id.panelLobby;
      ZmMeetingStatusLinearLayout panelLobby = ViewBindings.findChildViewById(rootView, id);
      if (panelLobby == null) {
        break missingId;
      }

      id = R.id.panelPaired;
      // Resolved the same way as the status views. A missing panel stops binding just like any
      // other required id, because none of these lookups is optional.
      ZmPairRoomPanel panelPaired = ViewBindings.findChildViewById(rootView, id);
      if (panelPaired == null) {
        break missingId;
      }

      id = R.id.panelSimulive;
      ZmMeetingStatusLinearLayout panelSimulive = ViewBindings.findChildViewById(rootView, id);
      if (panelSimulive == null) {
        break missingId;
      }

      id = R.id.panelSwitchShareSource;
      LinearLayout panelSwitchShareSource = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchShareSource == null) {
        break missingId;
      }

      id = R.id.pollIndicator;
      ZmMeetingStatusImageView pollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pollIndicator == null) {
        break missingId;
      }

      id = R.id.presentingAvatar;
      AvatarView presentingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (presentingAvatar == null) {
        break missingId;
      }

      id = R.id.presentingPropmt;
      ZmMeetingStatusLinearLayout presentingPropmt = ViewBindings.findChildViewById(rootView, id);
      if (presentingPropmt == null) {
        break missingId;
      }

      id = R.id.shareInfo;
      ZMCommonTextView shareInfo = ViewBindings.findChildViewById(rootView, id);
      if (shareInfo == null) {
        break missingId;
      }

      id = R.id.shareUserAvatar;
      AvatarView shareUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareUserAvatar == null) {
        break missingId;
      }

      // The lookup is split across two lines only for width. It behaves exactly like the
      // single-line lookups around it.
      id = R.id.showInterpretationLanguage;
      ZmMeetingStatusLinearLayout showInterpretationLanguage = ViewBindings
          .findChildViewById(rootView, id);
      if (showInterpretationLanguage == null) {
        break missingId;
      }

      id = R.id.showLanguageImg;
      ZMCommonTextView showLanguageImg = ViewBindings.findChildViewById(rootView, id);
      if (showLanguageImg == null) {
        break missingId;
      }

      id = R.id.showLanguageName;
      ZMCommonTextView showLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (showLanguageName == null) {
        break missingId;
      }

      id = R.id.showMediaStreamContainer;
      ZmMeetingStatusLinearLayout showMediaStreamContainer = ViewBindings
          .findChildViewById(rootView, id);
      if (showMediaStreamContainer == null) {
        break missingId;
      }

      id = R.id.showMeetingAIImg;
      ZmMeetingStatusImageView showMeetingAIImg = ViewBindings.findChildViewById(rootView, id);
      if (showMeetingAIImg == null) {
        break missingId;
      }

      id = R.id.showSignInterpretationLanguage;
      ZmMeetingStatusTextButton showSignInterpretationLanguage = ViewBindings
          .findChildViewById(rootView, id);
      if (showSignInterpretationLanguage == null) {
        break missingId;
      }

      id = R.id.simuliveInfo;
      ZMCommonTextView simuliveInfo = ViewBindings.findChildViewById(rootView, id);
      if (simuliveInfo == null) {
        break missingId;
      }

      id = R.id.survivabilityMode;
      ZmMeetingStatusImageView survivabilityMode = ViewBindings.findChildViewById(rootView, id);
      if (survivabilityMode == null) {
        break missingId;
      }

      id = R.id.textCCLid;
      ZMCommonTextView textCCLid = ViewBindings.findChildViewById(rootView, id);
      if (textCCLid == null) {
        break missingId;
      }

      id = R.id.textLobby;
      ZMCommonTextView textLobby = ViewBindings.findChildViewById(rootView, id);
      if (textLobby == null) {
        break missingId;
      }

      // The order of these checks fixes which id is reported when several are missing. For
      // example, if both backstageOnAir and textLobby are absent, the error names backstageOnAir
      // because it is tested first.
      id = R.id.txtSimuliveCountDownContent;
      ZMCommonTextView txtSimuliveCountDownContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSimuliveCountDownContent == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Arguments are passed in the same order as the
      // constructor parameters and the field declarations, so adding a view means inserting it at
      // the matching position in all three places.
      return new ZmConfControlViewCenterCommonBinding(rootView, backstageOnAir, backstagePropmt,
          backstageText, backstageWatchWebinar, broadcastingVideoSignLanguageLabel,
          btnEnhancedMultiShare, btnStopCameraControl, btnSwitchToShare, constraintLayoutLeftBar,
          flowtop, flowtopleft, imgArchive, imgAudioBroadcasting, imgAudioWatermark,
          imgBandwidthLimit, imgGov, imgNDI, imgPersistentUnmute, imgRecordAnim, imgUnmuteBtn,
          imgViewApps, ivSimuliveCountTime, ivSimuliveCountTipClose, llSimuliveCountDownTip,
          panelBroadcastingVideo, panelCCLID, panelFocusMode, panelLiveStream, panelLobby,
          panelPaired, panelSimulive, panelSwitchShareSource, pollIndicator, presentingAvatar,
          presentingPropmt, shareInfo, shareUserAvatar, showInterpretationLanguage, showLanguageImg,
          showLanguageName, showMediaStreamContainer, showMeetingAIImg,
          showSignInterpretationLanguage, simuliveInfo, survivabilityMode, textCCLid, textLobby,
          txtSimuliveCountDownContent);
    }
    // Resources.getResourceName returns the full "package:type/entry" form. For example, a missing
    // textLobby yields a message ending in "package:id/textLobby", where package is the resource
    // package. id always comes from R.id here, so the name lookup has a real resource to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind returns no instance at all, so callers never hold a binding with some fields
    // unset. They must either ensure the layout contains every id above or handle this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
