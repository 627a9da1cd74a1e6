/*
 * Turns the meeting-settings layout into a set of typed view references. Control always runs from
 * inflate to bind to the private constructor, and bind is also a public entry for an already
 * inflated tree. bind looks up 44 child views by id, in a fixed order. It then either returns a
 * binding whose fields are all non-null, or throws a NullPointerException that names the first id
 * it could not find. The binding stores only references to views that belong to the inflated tree,
 * keeps no other state and does nothing after construction; callers read its public fields and
 * getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Implementing ViewBinding lets callers reach the tree through getRoot without knowing this
 * concrete type. Every field is final and set once, so a binding keeps returning the same view
 * instances for as long as it lives.
 */
public final class FragmentSettingMeetingV2Binding implements ViewBinding {
  /**
   * Holds the view given to bind, after bind has cast it to ZMPrismLinearLayout. It is private and
   * reached only through getRoot.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  /**
   * The chk fields are ZMCheckedTextView views found by id in bind. Each one is non-null once a
   * binding exists, because bind throws instead of passing a null to the constructor.
   */
  @NonNull
  public final ZMCheckedTextView chkAlwaysShowCaptions;

  @NonNull
  public final ZMCheckedTextView chkAnimatedReaction;

  @NonNull
  public final ZMCheckedTextView chkAutoMuteMic;

  @NonNull
  public final ZMCheckedTextView chkDriveMode;

  @NonNull
  public final ZMCheckedTextView chkEnableAskLeave;

  @NonNull
  public final ZMCheckedTextView chkEnableKubiRobot;

  @NonNull
  public final ZMCheckedTextView chkMeetingControl;

  @NonNull
  public final ZMCheckedTextView chkMeetingReminderAutoCallMe;

  @NonNull
  public final ZMCheckedTextView chkMuteAudioTone;

  @NonNull
  public final ZMCheckedTextView chkNotOpenCamera;

  @NonNull
  public final ZMCheckedTextView chkShowJoinLeaveTip;

  @NonNull
  public final ZMCheckedTextView chkShowNoVideo;

  @NonNull
  public final ZMCheckedTextView chkShowTimer;

  @NonNull
  public final ZMCheckedTextView chkTurnOnAutoCopyMeetingLink;

  @NonNull
  public final ZMCheckedTextView chkTurnOnVideoWithoutPreview;

  /**
   * The option fields are RoundedPrismLinearLayout views. Their field names follow their resource
   * ids, except optionAnimatedReactionLayout, which bind fills from
   * R.id.optionAnimatedReaction_layout.
   */
  @NonNull
  public final RoundedPrismLinearLayout optionAlwaysShowCaptions;

  @NonNull
  public final RoundedPrismLinearLayout optionAnimatedReaction;

  @NonNull
  public final RoundedPrismLinearLayout optionAnimatedReactionLayout;

  @NonNull
  public final RoundedPrismLinearLayout optionAutoConnectAudio;

  @NonNull
  public final RoundedPrismLinearLayout optionAutoMuteMic;

  @NonNull
  public final RoundedPrismLinearLayout optionDriveMode;

  @NonNull
  public final RoundedPrismLinearLayout optionEnableAskLeaving;

  @NonNull
  public final RoundedPrismLinearLayout optionEnableKubiRobot;

  @NonNull
  public final RoundedPrismLinearLayout optionEnableMuteAudioTone;

  @NonNull
  public final RoundedPrismLinearLayout optionJoinRoomMethod;

  @NonNull
  public final RoundedPrismLinearLayout optionMeetingControls;

  @NonNull
  public final RoundedPrismLinearLayout optionMeetingReminderAutoCallMe;

  @NonNull
  public final RoundedPrismLinearLayout optionNotOpenCamera;

  @NonNull
  public final RoundedPrismLinearLayout optionReactionSkinTone;

  @NonNull
  public final RoundedPrismLinearLayout optionShowJoinLeaveTip;

  @NonNull
  public final RoundedPrismLinearLayout optionShowNoVideo;

  @NonNull
  public final RoundedPrismLinearLayout optionShowTimer;

  @NonNull
  public final RoundedPrismLinearLayout optionTurnOnAutoCopyMeetingLink;

  @NonNull
  public final RoundedPrismLinearLayout optionTurnOnVideoWithoutPreview;

  @NonNull
  public final RoundedPrismLinearLayout panelAvailableKubis;

  @NonNull
  public final RoundedPrismLinearLayout panelEnableKubiRobot;

  /**
   * Unlike the two panel fields above it, this one is a ZMSettingsCategory. A layout change that
   * gives this id a different view class would make bind fail when it assigns the found view.
   */
  @NonNull
  public final ZMSettingsCategory panelKubisContainer;

  /**
   * The only ZMPrismScrollView among the fields, looked up by id like the others.
   */
  @NonNull
  public final ZMPrismScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  /**
   * A plain ProgressBar from the Android framework, not one of the custom widget types used
   * elsewhere in this class.
   */
  @NonNull
  public final ProgressBar progressScanKubi;

  /**
   * The field takes its spelling from R.id.settingsLatout. Renaming the id in the layout changes
   * that R constant, so the lookup in bind must change with it or the code no longer compiles.
   */
  @NonNull
  public final RoundedPrismLinearLayout settingsLatout;

  @NonNull
  public final ZMPrismTextView txtAutoConnectAudioSelection;

  /**
   * This is a ZMCommonTextView, while the other two txt fields are ZMPrismTextView. Each field's
   * declared type has to agree with the class of the view carrying that id.
   */
  @NonNull
  public final ZMCommonTextView txtAvailableKubis;

  @NonNull
  public final ZMPrismTextView txtOptionJoinRoomMethod;

  /**
   * Private, so bind is the only way to build a binding, and bind checks every view before calling
   * here. The parameters must stay in the same order as the arguments at the end of bind. Many of
   * them share a type, so two swapped entries would still compile but would hand each field the
   * other's view.
   */
  private FragmentSettingMeetingV2Binding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMCheckedTextView chkAlwaysShowCaptions,
      @NonNull ZMCheckedTextView chkAnimatedReaction, @NonNull ZMCheckedTextView chkAutoMuteMic,
      @NonNull ZMCheckedTextView chkDriveMode, @NonNull ZMCheckedTextView chkEnableAskLeave,
      @NonNull ZMCheckedTextView chkEnableKubiRobot, @NonNull ZMCheckedTextView chkMeetingControl,
      @NonNull ZMCheckedTextView chkMeetingReminderAutoCallMe,
      @NonNull ZMCheckedTextView chkMuteAudioTone, @NonNull ZMCheckedTextView chkNotOpenCamera,
      @NonNull ZMCheckedTextView chkShowJoinLeaveTip, @NonNull ZMCheckedTextView chkShowNoVideo,
      @NonNull ZMCheckedTextView chkShowTimer,
      @NonNull ZMCheckedTextView chkTurnOnAutoCopyMeetingLink,
      @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview,
      @NonNull RoundedPrismLinearLayout optionAlwaysShowCaptions,
      @NonNull RoundedPrismLinearLayout optionAnimatedReaction,
      @NonNull RoundedPrismLinearLayout optionAnimatedReactionLayout,
      @NonNull RoundedPrismLinearLayout optionAutoConnectAudio,
      @NonNull RoundedPrismLinearLayout optionAutoMuteMic,
      @NonNull RoundedPrismLinearLayout optionDriveMode,
      @NonNull RoundedPrismLinearLayout optionEnableAskLeaving,
      @NonNull RoundedPrismLinearLayout optionEnableKubiRobot,
      @NonNull RoundedPrismLinearLayout optionEnableMuteAudioTone,
      @NonNull RoundedPrismLinearLayout optionJoinRoomMethod,
      @NonNull RoundedPrismLinearLayout optionMeetingControls,
      @NonNull RoundedPrismLinearLayout optionMeetingReminderAutoCallMe,
      @NonNull RoundedPrismLinearLayout optionNotOpenCamera,
      @NonNull RoundedPrismLinearLayout optionReactionSkinTone,
      @NonNull RoundedPrismLinearLayout optionShowJoinLeaveTip,
      @NonNull RoundedPrismLinearLayout optionShowNoVideo,
      @NonNull RoundedPrismLinearLayout optionShowTimer,
      @NonNull RoundedPrismLinearLayout optionTurnOnAutoCopyMeetingLink,
      @NonNull RoundedPrismLinearLayout optionTurnOnVideoWithoutPreview,
      @NonNull RoundedPrismLinearLayout panelAvailableKubis,
      @NonNull RoundedPrismLinearLayout panelEnableKubiRobot,
      @NonNull ZMSettingsCategory panelKubisContainer, @NonNull ZMPrismScrollView panelOptions,
      @NonNull ZMPrismDefaultTopBar panelTitleBar, @NonNull ProgressBar progressScanKubi,
      @NonNull RoundedPrismLinearLayout settingsLatout,
      @NonNull ZMPrismTextView txtAutoConnectAudioSelection,
      @NonNull ZMCommonTextView txtAvailableKubis,
      @NonNull ZMPrismTextView txtOptionJoinRoomMethod) {
    // Plain stores with no checks of their own. The @NonNull promise on each field depends on the
    // null tests in bind having run first.
    this.rootView = rootView;
    this.chkAlwaysShowCaptions = chkAlwaysShowCaptions;
    this.chkAnimatedReaction = chkAnimatedReaction;
    this.chkAutoMuteMic = chkAutoMuteMic;
    this.chkDriveMode = chkDriveMode;
    this.chkEnableAskLeave = chkEnableAskLeave;
    this.chkEnableKubiRobot = chkEnableKubiRobot;
    this.chkMeetingControl = chkMeetingControl;
    this.chkMeetingReminderAutoCallMe = chkMeetingReminderAutoCallMe;
    this.chkMuteAudioTone = chkMuteAudioTone;
    this.chkNotOpenCamera = chkNotOpenCamera;
    this.chkShowJoinLeaveTip = chkShowJoinLeaveTip;
    this.chkShowNoVideo = chkShowNoVideo;
    this.chkShowTimer = chkShowTimer;
    this.chkTurnOnAutoCopyMeetingLink = chkTurnOnAutoCopyMeetingLink;
    this.chkTurnOnVideoWithoutPreview = chkTurnOnVideoWithoutPreview;
    this.optionAlwaysShowCaptions = optionAlwaysShowCaptions;
    this.optionAnimatedReaction = optionAnimatedReaction;
    this.optionAnimatedReactionLayout = optionAnimatedReactionLayout;
    this.optionAutoConnectAudio = optionAutoConnectAudio;
    this.optionAutoMuteMic = optionAutoMuteMic;
    this.optionDriveMode = optionDriveMode;
    this.optionEnableAskLeaving = optionEnableAskLeaving;
    this.optionEnableKubiRobot = optionEnableKubiRobot;
    this.optionEnableMuteAudioTone = optionEnableMuteAudioTone;
    this.optionJoinRoomMethod = optionJoinRoomMethod;
    this.optionMeetingControls = optionMeetingControls;
    this.optionMeetingReminderAutoCallMe = optionMeetingReminderAutoCallMe;
    this.optionNotOpenCamera = optionNotOpenCamera;
    this.optionReactionSkinTone = optionReactionSkinTone;
    this.optionShowJoinLeaveTip = optionShowJoinLeaveTip;
    this.optionShowNoVideo = optionShowNoVideo;
    this.optionShowTimer = optionShowTimer;
    this.optionTurnOnAutoCopyMeetingLink = optionTurnOnAutoCopyMeetingLink;
    this.optionTurnOnVideoWithoutPreview = optionTurnOnVideoWithoutPreview;
    this.panelAvailableKubis = panelAvailableKubis;
    this.panelEnableKubiRobot = panelEnableKubiRobot;
    this.panelKubisContainer = panelKubisContainer;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.progressScanKubi = progressScanKubi;
    this.settingsLatout = settingsLatout;
    this.txtAutoConnectAudioSelection = txtAutoConnectAudioSelection;
    this.txtAvailableKubis = txtAvailableKubis;
    this.txtOptionJoinRoomMethod = txtOptionJoinRoomMethod;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingMeetingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater has no parent to build layout params from, and
    // attributes such as layout_width on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingMeetingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag and attaches by hand below. Even so, a
    // non-null parent still lets the inflater build layout params for the root from that parent.
    View root = inflater.inflate(R.layout.fragment_setting_meeting_v2, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was added to a parent. The lookups search only
    // under the root, so attaching it does not change what they find.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it comes from this layout. rootView must
   * be a ZMPrismLinearLayout; if it is not, every lookup can succeed and the cast in the final
   * return still throws ClassCastException.
   */
  @NonNull
  public static FragmentSettingMeetingV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // The labeled block acts as a single exit for failures. A null lookup breaks out with id still
    // holding the id that failed, and only a run in which every lookup succeeds reaches the return
    // inside the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one is
      // reported. For example, if both chkAlwaysShowCaptions and chkShowTimer are missing, the
      // exception names only chkAlwaysShowCaptions.
      id = R.id.chkAlwaysShowCaptions;
      // findChildViewById is generic, and its result is cast to the variable's declared type. A
      // view that has this id but is of another class therefore fails here with ClassCastException
      // rather than reaching the missing-view message.
      ZMCheckedTextView chkAlwaysShowCaptions = ViewBindings.findChildViewById(rootView, id);
      if (chkAlwaysShowCaptions == null) {
        break missingId;
      }

      id = R.id.chkAnimatedReaction;
      ZMCheckedTextView chkAnimatedReaction = ViewBindings.findChildViewById(rootView, id);
      if (chkAnimatedReaction == null) {
        break missingId;
      }

      id = R.id.chkAutoMuteMic;
      ZMCheckedTextView chkAutoMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (chkAutoMuteMic == null) {
        break missingId;
      }

      id = R.id.chkDriveMode;
      ZMCheckedTextView chkDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (chkDriveMode == null) {
        break missingId;
      }

      id = R.id.chkEnableAskLeave;
      ZMCheckedTextView chkEnableAskLeave = ViewBindings.findChildViewById(rootView, id);
      if (chkEnableAskLeave == null) {
        break missingId;
      }

      id = R.id.chkEnableKubiRobot;
      ZMCheckedTextView chkEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
      if (chkEnableKubiRobot == null) {
        break missingId;
      }

      id = R.id.chkMeetingControl;
      ZMCheckedTextView chkMeetingControl = ViewBindings.findChildViewById(rootView, id);
      if (chkMeetingControl == null) {
        break missingId;
      }

      id = R.id.chkMeetingReminderAutoCallMe;
      ZMCheckedTextView chkMeetingReminderAutoCallMe = ViewBindings.findChildViewById(rootView, id);
      if (chkMeetingReminderAutoCallMe == null) {
        break missingId;
      }

      id = R.id.chkMuteAudioTone;
      ZMCheckedTextView chkMuteAudioTone = ViewBindings.findChildViewById(rootView, id);
      if (chkMuteAudioTone == null) {
        break missingId;
      }

      id = R.id.chkNotOpenCamera;
      ZMCheckedTextView chkNotOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (chkNotOpenCamera == null) {
        break missingId;
      }

      id = R.id.chkShowJoinLeaveTip;
      ZMCheckedTextView chkShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (chkShowJoinLeaveTip == null) {
        break missingId;
      }

      id = R.id.chkShowNoVideo;
      ZMCheckedTextView chkShowNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkShowNoVideo == null) {
        break missingId;
      }

      id = R.id.chkShowTimer;
      ZMCheckedTextView chkShowTimer = ViewBindings.findChildViewById(rootView, id);
      if (chkShowTimer == null) {
        break missingId;
      }

      id = R.id.chkTurnOnAutoCopyMeetingLink;
      ZMCheckedTextView chkTurnOnAutoCopyMeetingLink = ViewBindings.findChildViewById(rootView, id);
      if (chkTurnOnAutoCopyMeetingLink == null) {
        break missingId;
      }

      id = R.id.chkTurnOnVideoWithoutPreview;
      ZMCheckedTextView chkTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (chkTurnOnVideoWithoutPreview == null) {
        break missingId;
      }

      id = R.id.optionAlwaysShowCaptions;
      RoundedPrismLinearLayout optionAlwaysShowCaptions = ViewBindings.findChildViewById(rootView, id);
      if (optionAlwaysShowCaptions == null) {
        break missingId;
      }

      id = R.id.optionAnimatedReaction;
      RoundedPrismLinearLayout optionAnimatedReaction = ViewBindings.findChildViewById(rootView, id);
      if (optionAnimatedReaction == null) {
        break missingId;
      }

      // An example where the resource id has an underscore but the local variable and field are
      // written in camel case. A search for the field name will not find this id.
      id = R.id.optionAnimatedReaction_layout;
      RoundedPrismLinearLayout optionAnimatedReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionAnimatedReactionLayout == null) {
        break missingId;
      }

      id = R.id.optionAutoConnectAudio;
      RoundedPrismLinearLayout optionAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (optionAutoConnectAudio == null) {
        break missingId;
      }

      id = R.id.optionAutoMuteMic;
      RoundedPrismLinearLayout optionAutoMuteMic = ViewBindings.findChildViewById(rootView, id);
      if (optionAutoMuteMic == null) {
        break missingId;
      }

      id = R.id.optionDriveMode;
      RoundedPrismLinearLayout optionDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (optionDriveMode == null) {
        break missingId;
      }

      id = R.id.optionEnableAskLeaving;
      RoundedPrismLinearLayout optionEnableAskLeaving = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableAskLeaving == null) {
        break missingId;
      }

      id = R.id.optionEnableKubiRobot;
      RoundedPrismLinearLayout optionEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableKubiRobot == null) {
        break missingId;
      }

      id = R.id.optionEnableMuteAudioTone;
      RoundedPrismLinearLayout optionEnableMuteAudioTone = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableMuteAudioTone == null) {
        break missingId;
      }

      // One of several views in a row: optionJoinRoomMethod here, with txtOptionJoinRoomMethod
      // looked up last. A removal in the layout is reported only when its own turn in this order
      // comes.
      id = R.id.optionJoinRoomMethod;
      RoundedPrismLinearLayout optionJoinRoomMethod = ViewBindings.findChildViewById(rootView, id);
      if (optionJoinRoomMethod == null) {
        break missingId;
      }

      id = R.id.optionMeetingControls;
      RoundedPrismLinearLayout optionMeetingControls = ViewBindings.findChildViewById(rootView, id);
      if (optionMeetingControls == null) {
        break missingId;
      }

      id = R.id.optionMeetingReminderAutoCallMe;
      RoundedPrismLinearLayout optionMeetingReminderAutoCallMe = ViewBindings.findChildViewById(rootView, id);
      if (optionMeetingReminderAutoCallMe == null) {
        break missingId;
      }

      id = R.id.optionNotOpenCamera;
      RoundedPrismLinearLayout optionNotOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (optionNotOpenCamera == null) {
        break missingId;
      }

      id = R.id.optionReactionSkinTone;
      RoundedPrismLinearLayout optionReactionSkinTone = ViewBindings.findChildViewById(rootView, id);
      if (optionReactionSkinTone == null) {
        break missingId;
      }

      id = R.id.optionShowJoinLeaveTip;
      RoundedPrismLinearLayout optionShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (optionShowJoinLeaveTip == null) {
        break missingId;
      }

      id = R.id.optionShowNoVideo;
      RoundedPrismLinearLayout optionShowNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionShowNoVideo == null) {
        break missingId;
      }

      id = R.id.optionShowTimer;
      RoundedPrismLinearLayout optionShowTimer = ViewBindings.findChildViewById(rootView, id);
      if (optionShowTimer == null) {
        break missingId;
      }

      id = R.id.optionTurnOnAutoCopyMeetingLink;
      RoundedPrismLinearLayout optionTurnOnAutoCopyMeetingLink = ViewBindings.findChildViewById(rootView, id);
      if (optionTurnOnAutoCopyMeetingLink == null) {
        break missingId;
      }

      id = R.id.optionTurnOnVideoWithoutPreview;
      RoundedPrismLinearLayout optionTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (optionTurnOnVideoWithoutPreview == null) {
        break missingId;
      }

      id = R.id.panelAvailableKubis;
      RoundedPrismLinearLayout panelAvailableKubis = ViewBindings.findChildViewById(rootView, id);
      if (panelAvailableKubis == null) {
        break missingId;
      }

      id = R.id.panelEnableKubiRobot;
      RoundedPrismLinearLayout panelEnableKubiRobot = ViewBindings.findChildViewById(rootView, id);
      if (panelEnableKubiRobot == null) {
        break missingId;
      }

      // The lookup's target type changes to ZMSettingsCategory for this id only. That matches the
      // field type, and the argument position in the final return has to match it too.
      id = R.id.panelKubisContainer;
      ZMSettingsCategory panelKubisContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelKubisContainer == null) {
        break missingId;
      }

      // Looked up like the other ids, so a scroll view nested at any depth under the root is
      // found, not only a direct child.
      id = R.id.panelOptions;
      ZMPrismScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      // The title bar is required like the others. A layout variant without it fails binding
      // outright instead of leaving the field null.
      id = R.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      // The declared type here is ProgressBar, so a subclass of ProgressBar with this id also
      // passes the assignment.
      id = R.id.progressScanKubi;
      ProgressBar progressScanKubi = ViewBindings.findChildViewById(rootView, id);
      if (progressScanKubi == null) {
        break missingId;
      }

      // Searched under the same misspelled id as the field name. The layout's id has to keep
      // exactly this spelling for the R constant to exist.
      id = R.id.settingsLatout;
      RoundedPrismLinearLayout settingsLatout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLatout == null) {
        break missingId;
      }

      id = R.id.txtAutoConnectAudioSelection;
      ZMPrismTextView txtAutoConnectAudioSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoConnectAudioSelection == null) {
        break missingId;
      }

      // The only ZMCommonTextView lookup. Changing this view's class in the layout needs a
      // matching change to both the field and this variable.
      id = R.id.txtAvailableKubis;
      ZMCommonTextView txtAvailableKubis = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableKubis == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every one of the 44 ids resolved to a
      // view of the expected class.
      id = R.id.txtOptionJoinRoomMethod;
      ZMPrismTextView txtOptionJoinRoomMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionJoinRoomMethod == null) {
        break missingId;
      }

      // Casting rootView only after the lookups means a wrong root type shows up as
      // ClassCastException, not as the missing-view exception. The arguments here follow the
      // constructor's parameter order one for one.
      return new FragmentSettingMeetingV2Binding((ZMPrismLinearLayout) rootView,
          chkAlwaysShowCaptions, chkAnimatedReaction, chkAutoMuteMic, chkDriveMode,
          chkEnableAskLeave, chkEnableKubiRobot, chkMeetingControl, chkMeetingReminderAutoCallMe,
          chkMuteAudioTone, chkNotOpenCamera, chkShowJoinLeaveTip, chkShowNoVideo, chkShowTimer,
          chkTurnOnAutoCopyMeetingLink, chkTurnOnVideoWithoutPreview, optionAlwaysShowCaptions,
          optionAnimatedReaction, optionAnimatedReactionLayout, optionAutoConnectAudio,
          optionAutoMuteMic, optionDriveMode, optionEnableAskLeaving, optionEnableKubiRobot,
          optionEnableMuteAudioTone, optionJoinRoomMethod, optionMeetingControls,
          optionMeetingReminderAutoCallMe, optionNotOpenCamera, optionReactionSkinTone,
          optionShowJoinLeaveTip, optionShowNoVideo, optionShowTimer,
          optionTurnOnAutoCopyMeetingLink, optionTurnOnVideoWithoutPreview, panelAvailableKubis,
          panelEnableKubiRobot, panelKubisContainer, panelOptions, panelTitleBar, progressScanKubi,
          settingsLatout, txtAutoConnectAudioSelection, txtAvailableKubis, txtOptionJoinRoomMethod);
    }
    // Reached only through a break. getResourceName turns the int id into the package:type/entry
    // form, so a missing chkShowTimer is reported with a name ending in id/chkShowTimer. It throws
    // Resources.NotFoundException for an unknown id, but every id used above comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return true, and with it every
    // @NonNull field. A caller that wants to tolerate a missing view would have to catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
