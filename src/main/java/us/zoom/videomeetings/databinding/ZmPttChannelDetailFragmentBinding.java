/*
 * Binds the views of the zm_ptt_channel_detail_fragment layout into one object of typed, non-null
 * references. Either inflate method builds the view tree from the layout and hands its root to
 * bind. bind looks up each of the 27 child views by id in a fixed order and stops at the first one
 * it cannot find, throwing with that id's resource name. If all are found, it passes them with the
 * root to the private constructor. The object holds no other state, and its references never
 * change after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipEmergencyTopView;
import us.zoom.zphone.zpbx.ui.p2t.PttMicroPhoneView;

/**
 * Instances come only from bind, because the constructor is private, so every field is known to be
 * non-null once an instance exists.
 */
public final class ZmPttChannelDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as ZMPrismConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView audioSourceImage;

  /**
   * Bound from R.id.channel_mem_counts; the field name is that id in camel case, so search the
   * layout by the underscored form.
   */
  @NonNull
  public final ZMPrismTextView channelMemCounts;

  @NonNull
  public final ZMPrismTextView channelNameCenter;

  @NonNull
  public final ZMPrismTextView channelNameTop;

  @NonNull
  public final ZMPrismButton connectBtn;

  @NonNull
  public final ZMPrismTextView connectingTxt;

  @NonNull
  public final ZMPrismRelativeLayout detailStatusBar;

  @NonNull
  public final ZMPrismTextView disConnectingTxt;

  /**
   * Bound from R.id.disconnect_button, unlike disConnectingTxt, whose id keeps its camel case.
   */
  @NonNull
  public final ZMPrismButton disconnectButton;

  /**
   * A ConstraintLayout Guideline is itself a View, so bind requires its id just as it does for a
   * visible child.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ZMPrismTextView memberList;

  /**
   * Bound from R.id.mic_layout; like the other underscored ids below, the field name is the
   * camel-case form.
   */
  @NonNull
  public final PttMicroPhoneView micLayout;

  @NonNull
  public final AvatarView otherSpeakerAvatar;

  @NonNull
  public final ZMPrismLinearLayout otherSpeakingLayout;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMPrismConstraintLayout panelTitleCenter;

  @NonNull
  public final ZMPrismImageView panelTitleLeft;

  @NonNull
  public final ZMPrismLinearLayout preConnectedLayout;

  @NonNull
  public final SipEmergencyTopView pttTopView;

  @NonNull
  public final ZMPrismLinearLayout selfSpeakingCenterLayout;

  @NonNull
  public final ZMPrismTextView selfSpeakingStatus;

  @NonNull
  public final ZMPrismImageView titleCenterImage;

  @NonNull
  public final ZMPrismFrameLayout topViewLayout;

  @NonNull
  public final ZMPrismTextView transcriptButton;

  @NonNull
  public final ZMPrismTextView transcriptContent;

  @NonNull
  public final ZMPrismTextView whoIsTalking;

  /**
   * Only stores the references; bind is the sole caller and has already rejected every null before
   * calling it.
   */
  private ZmPttChannelDetailFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageView audioSourceImage, @NonNull ZMPrismTextView channelMemCounts,
      @NonNull ZMPrismTextView channelNameCenter, @NonNull ZMPrismTextView channelNameTop,
      @NonNull ZMPrismButton connectBtn, @NonNull ZMPrismTextView connectingTxt,
      @NonNull ZMPrismRelativeLayout detailStatusBar, @NonNull ZMPrismTextView disConnectingTxt,
      @NonNull ZMPrismButton disconnectButton, @NonNull Guideline guideline1, @NonNull View mask,
      @NonNull ZMPrismTextView memberList, @NonNull PttMicroPhoneView micLayout,
      @NonNull AvatarView otherSpeakerAvatar, @NonNull ZMPrismLinearLayout otherSpeakingLayout,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMPrismConstraintLayout panelTitleCenter, @NonNull ZMPrismImageView panelTitleLeft,
      @NonNull ZMPrismLinearLayout preConnectedLayout, @NonNull SipEmergencyTopView pttTopView,
      @NonNull ZMPrismLinearLayout selfSpeakingCenterLayout,
      @NonNull ZMPrismTextView selfSpeakingStatus, @NonNull ZMPrismImageView titleCenterImage,
      @NonNull ZMPrismFrameLayout topViewLayout, @NonNull ZMPrismTextView transcriptButton,
      @NonNull ZMPrismTextView transcriptContent, @NonNull ZMPrismTextView whoIsTalking) {
    this.rootView = rootView;
    this.audioSourceImage = audioSourceImage;
    this.channelMemCounts = channelMemCounts;
    this.channelNameCenter = channelNameCenter;
    this.channelNameTop = channelNameTop;
    this.connectBtn = connectBtn;
    this.connectingTxt = connectingTxt;
    this.detailStatusBar = detailStatusBar;
    this.disConnectingTxt = disConnectingTxt;
    this.disconnectButton = disconnectButton;
    this.guideline1 = guideline1;
    this.mask = mask;
    this.memberList = memberList;
    this.micLayout = micLayout;
    this.otherSpeakerAvatar = otherSpeakerAvatar;
    this.otherSpeakingLayout = otherSpeakingLayout;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleLeft = panelTitleLeft;
    this.preConnectedLayout = preConnectedLayout;
    this.pttTopView = pttTopView;
    this.selfSpeakingCenterLayout = selfSpeakingCenterLayout;
    this.selfSpeakingStatus = selfSpeakingStatus;
    this.titleCenterImage = titleCenterImage;
    this.topViewLayout = topViewLayout;
    this.transcriptButton = transcriptButton;
    this.transcriptContent = transcriptContent;
    this.whoIsTalking = whoIsTalking;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    // Overrides ViewBinding.getRoot with a narrower return type, so callers get the layout class
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent: the root element's layout_ attributes have no parent to
    // produce layout params, and the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // returns the layout's own root, which bind needs; with true it would return parent instead.
    View root = inflater.inflate(R.layout.zm_ptt_channel_detail_fragment, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but with attachToParent true a null parent throws
      // NullPointerException here, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block is a single exit for failures: a missing view breaks out to the throw
    // below, and only a complete set reaches the return inside.
    missingId: {
      id = R.id.audioSourceImage;
      // If a view with this id exists but has another class, the implicit cast on assignment
      // throws ClassCastException before the null check runs.
      ZMPrismImageView audioSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (audioSourceImage == null) {
        break missingId;
      }

      id = R.id.channel_mem_counts;
      ZMPrismTextView channelMemCounts = ViewBindings.findChildViewById(rootView, id);
      if (channelMemCounts == null) {
        break missingId;
      }

      id = R.id.channelNameCenter;
      ZMPrismTextView channelNameCenter = ViewBindings.findChildViewById(rootView, id);
      if (channelNameCenter == null) {
        break missingId;
      }

      id = R.id.channelNameTop;
      ZMPrismTextView channelNameTop = ViewBindings.findChildViewById(rootView, id);
      // Example: if channelNameTop is absent, id still holds R.id.channelNameTop when the break
      // runs, so the message names that resource and connectBtn and all later ids are never looked
      // up.
      if (channelNameTop == null) {
        break missingId;
      }

      id = R.id.connectBtn;
      ZMPrismButton connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.connectingTxt;
      ZMPrismTextView connectingTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectingTxt == null) {
        break missingId;
      }

      id = R.id.detailStatusBar;
      ZMPrismRelativeLayout detailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (detailStatusBar == null) {
        break missingId;
      }

      id = R.id.disConnectingTxt;
      ZMPrismTextView disConnectingTxt = ViewBindings.findChildViewById(rootView, id);
      if (disConnectingTxt == null) {
        break missingId;
      }

      id = R.id.disconnect_button;
      ZMPrismButton disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.memberList;
      ZMPrismTextView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.mic_layout;
      PttMicroPhoneView micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.other_speaker_avatar;
      AvatarView otherSpeakerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherSpeakerAvatar == null) {
        break missingId;
      }

      id = R.id.other_speaking_layout;
      ZMPrismLinearLayout otherSpeakingLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherSpeakingLayout == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTitleCenter;
      ZMPrismConstraintLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = R.id.panelTitleLeft;
      ZMPrismImageView panelTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleLeft == null) {
        break missingId;
      }

      id = R.id.pre_connected_layout;
      ZMPrismLinearLayout preConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (preConnectedLayout == null) {
        break missingId;
      }

      id = R.id.pttTopView;
      SipEmergencyTopView pttTopView = ViewBindings.findChildViewById(rootView, id);
      if (pttTopView == null) {
        break missingId;
      }

      id = R.id.self_speaking_center_layout;
      ZMPrismLinearLayout selfSpeakingCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfSpeakingCenterLayout == null) {
        break missingId;
      }

      id = R.id.selfSpeakingStatus;
      ZMPrismTextView selfSpeakingStatus = ViewBindings.findChildViewById(rootView, id);
      if (selfSpeakingStatus == null) {
        break missingId;
      }

      id = R.id.title_center_image;
      ZMPrismImageView titleCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterImage == null) {
        break missingId;
      }

      id = R.id.topViewLayout;
      ZMPrismFrameLayout topViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (topViewLayout == null) {
        break missingId;
      }

      id = R.id.transcript_button;
      ZMPrismTextView transcriptButton = ViewBindings.findChildViewById(rootView, id);
      if (transcriptButton == null) {
        break missingId;
      }

      id = R.id.transcript_content;
      ZMPrismTextView transcriptContent = ViewBindings.findChildViewById(rootView, id);
      if (transcriptContent == null) {
        break missingId;
      }

      id = R.id.who_is_talking;
      ZMPrismTextView whoIsTalking = ViewBindings.findChildViewById(rootView, id);
      if (whoIsTalking == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ZMPrismConstraintLayout; any other root
      // class throws ClassCastException here.
      return new ZmPttChannelDetailFragmentBinding((ZMPrismConstraintLayout) rootView,
          audioSourceImage, channelMemCounts, channelNameCenter, channelNameTop, connectBtn,
          connectingTxt, detailStatusBar, disConnectingTxt, disconnectButton, guideline1, mask,
          memberList, micLayout, otherSpeakerAvatar, otherSpeakingLayout, panelTitleBar,
          panelTitleCenter, panelTitleLeft, preConnectedLayout, pttTopView,
          selfSpeakingCenterLayout, selfSpeakingStatus, titleCenterImage, topViewLayout,
          transcriptButton, transcriptContent, whoIsTalking);
    }
    // Reached only through a break, so id holds the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, for example ending in id/who_is_talking
    // when that view is the one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
