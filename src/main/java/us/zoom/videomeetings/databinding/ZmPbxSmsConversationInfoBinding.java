/*
 * Binds the views of the zm_pbx_sms_conversation_info layout to typed final fields, so callers
 * reach them without repeated lookups. Callers either use an inflate overload, which inflates the
 * layout and passes the new root to bind, or call bind directly on a view tree they already hold.
 * bind looks up the 28 required child ids in a fixed order and builds the binding only when every
 * one is found. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. Once built, the binding keeps no other state, and getRoot returns the
 * FrameLayout at the top of the tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Instances come only from bind, because the constructor is private. Every view field is final and
 * set once, so a binding always refers to the views of the tree it was built from.
 */
public final class ZmPbxSmsConversationInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given root to FrameLayout, so the
   * layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like each public field below, this refers to a view under rootView that bind found by its
   * matching R.id. None of these fields is null once construction succeeds.
   */
  @NonNull
  public final TextView blockCallerTv;

  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final ZMCheckedTextView chkReceiveNotification;

  @NonNull
  public final LinearLayout membersCountLayout;

  @NonNull
  public final TextView membersCountTv;

  @NonNull
  public final ImageView notificationErrorImageView;

  @NonNull
  public final TextView notificationTitleText;

  @NonNull
  public final ZMSettingsCategory oneChatInfoPanel;

  @NonNull
  public final LinearLayout optionSearchIn;

  @NonNull
  public final LinearLayout optionShareFiles;

  @NonNull
  public final LinearLayout optionShareImages;

  @NonNull
  public final ZMSettingsCategory panelMembers;

  @NonNull
  public final ZMSettingsCategory panelShareImages;

  @NonNull
  public final AvatarView peerAvatarView;

  @NonNull
  public final LinearLayout peerInfoLayout;

  @NonNull
  public final IMPresenceStateView peerPresenceStateView;

  @NonNull
  public final LinearLayout receiveNotificationLayout;

  /**
   * It has the same view type as peerAvatarView but is looked up under a separate id,
   * R.id.selfAvatarView, so the two fields refer to distinct views.
   */
  @NonNull
  public final AvatarView selfAvatarView;

  @NonNull
  public final LinearLayout selfInfoLayout;

  /**
   * ZmPbxSmsConversationMembersBinding also looks up R.id.tipLayer and R.id.topBar. Each lookup is
   * scoped to the tree passed to bind, so each binding gets the views of its own layout.
   */
  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtPeerNumber;

  @NonNull
  public final ZMSimpleEmojiTextView txtPeerScreenName;

  @NonNull
  public final TextView txtSearchIn;

  @NonNull
  public final TextView txtSelfNumber;

  @NonNull
  public final ZMSimpleEmojiTextView txtSelfScreenName;

  @NonNull
  public final TextView txtShareFiles;

  @NonNull
  public final TextView txtShareImages;

  /**
   * Only stores its arguments. bind has already rejected every null, so the constructor does no
   * checking of its own.
   */
  private ZmPbxSmsConversationInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blockCallerTv, @NonNull LinearLayout blockLayout,
      @NonNull ZMCheckedTextView chkReceiveNotification, @NonNull LinearLayout membersCountLayout,
      @NonNull TextView membersCountTv, @NonNull ImageView notificationErrorImageView,
      @NonNull TextView notificationTitleText, @NonNull ZMSettingsCategory oneChatInfoPanel,
      @NonNull LinearLayout optionSearchIn, @NonNull LinearLayout optionShareFiles,
      @NonNull LinearLayout optionShareImages, @NonNull ZMSettingsCategory panelMembers,
      @NonNull ZMSettingsCategory panelShareImages, @NonNull AvatarView peerAvatarView,
      @NonNull LinearLayout peerInfoLayout, @NonNull IMPresenceStateView peerPresenceStateView,
      @NonNull LinearLayout receiveNotificationLayout, @NonNull AvatarView selfAvatarView,
      @NonNull LinearLayout selfInfoLayout, @NonNull ZMTipLayer tipLayer,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtPeerNumber,
      @NonNull ZMSimpleEmojiTextView txtPeerScreenName, @NonNull TextView txtSearchIn,
      @NonNull TextView txtSelfNumber, @NonNull ZMSimpleEmojiTextView txtSelfScreenName,
      @NonNull TextView txtShareFiles, @NonNull TextView txtShareImages) {
    this.rootView = rootView;
    this.blockCallerTv = blockCallerTv;
    this.blockLayout = blockLayout;
    this.chkReceiveNotification = chkReceiveNotification;
    this.membersCountLayout = membersCountLayout;
    this.membersCountTv = membersCountTv;
    this.notificationErrorImageView = notificationErrorImageView;
    this.notificationTitleText = notificationTitleText;
    this.oneChatInfoPanel = oneChatInfoPanel;
    this.optionSearchIn = optionSearchIn;
    this.optionShareFiles = optionShareFiles;
    this.optionShareImages = optionShareImages;
    this.panelMembers = panelMembers;
    this.panelShareImages = panelShareImages;
    this.peerAvatarView = peerAvatarView;
    this.peerInfoLayout = peerInfoLayout;
    this.peerPresenceStateView = peerPresenceStateView;
    this.receiveNotificationLayout = receiveNotificationLayout;
    this.selfAvatarView = selfAvatarView;
    this.selfInfoLayout = selfInfoLayout;
    this.tipLayer = tipLayer;
    this.topBar = topBar;
    this.txtPeerNumber = txtPeerNumber;
    this.txtPeerScreenName = txtPeerScreenName;
    this.txtSearchIn = txtSearchIn;
    this.txtSelfNumber = txtSelfNumber;
    this.txtSelfScreenName = txtSelfScreenName;
    this.txtShareFiles = txtShareFiles;
    this.txtShareImages = txtShareImages;
  }

  /**
   * Returns the same FrameLayout that bind received. The return type is narrowed from the
   * ViewBinding one, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmPbxSmsConversationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsConversationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build layout params from parent
    // and still return the inflated view. Attaching here would return parent instead, which bind
    // could not use as the root.
    View root = inflater.inflate(R.layout.zm_pbx_sms_conversation_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding is built from the same tree that now sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ZmPbxSmsConversationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup triggers break, which leaves this block with id still holding the failing
    // resource id. The return at the end of the block is reached only when all 28 views were
    // found, so leaving the block always means a view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // block_caller_tv and topBar were absent, only block_caller_tv would be reported.
      id = R.id.block_caller_tv;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The result is assigned to the declared type, so a view of another class under this id
      // fails with a ClassCastException rather than the missing-view error.
      TextView blockCallerTv = ViewBindings.findChildViewById(rootView, id);
      if (blockCallerTv == null) {
        break missingId;
      }

      id = R.id.block_layout;
      LinearLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.chkReceiveNotification;
      ZMCheckedTextView chkReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (chkReceiveNotification == null) {
        break missingId;
      }

      id = R.id.members_count_layout;
      LinearLayout membersCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersCountLayout == null) {
        break missingId;
      }

      id = R.id.members_count_tv;
      TextView membersCountTv = ViewBindings.findChildViewById(rootView, id);
      if (membersCountTv == null) {
        break missingId;
      }

      id = R.id.notificationErrorImageView;
      ImageView notificationErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationErrorImageView == null) {
        break missingId;
      }

      id = R.id.notificationTitleText;
      TextView notificationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleText == null) {
        break missingId;
      }

      id = R.id.one_chat_info_panel;
      ZMSettingsCategory oneChatInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (oneChatInfoPanel == null) {
        break missingId;
      }

      id = R.id.optionSearchIn;
      LinearLayout optionSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (optionSearchIn == null) {
        break missingId;
      }

      id = R.id.optionShareFiles;
      LinearLayout optionShareFiles = ViewBindings.findChildViewById(rootView, id);
      if (optionShareFiles == null) {
        break missingId;
      }

      id = R.id.optionShareImages;
      LinearLayout optionShareImages = ViewBindings.findChildViewById(rootView, id);
      if (optionShareImages == null) {
        break missingId;
      }

      id = R.id.panelMembers;
      ZMSettingsCategory panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = R.id.panelShareImages;
      ZMSettingsCategory panelShareImages = ViewBindings.findChildViewById(rootView, id);
      if (panelShareImages == null) {
        break missingId;
      }

      id = R.id.peerAvatarView;
      AvatarView peerAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (peerAvatarView == null) {
        break missingId;
      }

      id = R.id.peer_info_layout;
      LinearLayout peerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (peerInfoLayout == null) {
        break missingId;
      }

      id = R.id.peerPresenceStateView;
      IMPresenceStateView peerPresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (peerPresenceStateView == null) {
        break missingId;
      }

      id = R.id.receiveNotificationLayout;
      LinearLayout receiveNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationLayout == null) {
        break missingId;
      }

      id = R.id.selfAvatarView;
      AvatarView selfAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarView == null) {
        break missingId;
      }

      id = R.id.self_info_layout;
      LinearLayout selfInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfInfoLayout == null) {
        break missingId;
      }

      id = R.id.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtPeerNumber;
      TextView txtPeerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPeerNumber == null) {
        break missingId;
      }

      id = R.id.txtPeerScreenName;
      ZMSimpleEmojiTextView txtPeerScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtPeerScreenName == null) {
        break missingId;
      }

      id = R.id.txtSearchIn;
      TextView txtSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchIn == null) {
        break missingId;
      }

      id = R.id.txtSelfNumber;
      TextView txtSelfNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSelfNumber == null) {
        break missingId;
      }

      id = R.id.txtSelfScreenName;
      ZMSimpleEmojiTextView txtSelfScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtSelfScreenName == null) {
        break missingId;
      }

      id = R.id.txtShareFiles;
      TextView txtShareFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtShareFiles == null) {
        break missingId;
      }

      id = R.id.txtShareImages;
      TextView txtShareImages = ViewBindings.findChildViewById(rootView, id);
      if (txtShareImages == null) {
        break missingId;
      }

      // The cast to FrameLayout is checked only after all child lookups succeed. It requires the
      // layout's root element to be a FrameLayout.
      return new ZmPbxSmsConversationInfoBinding((FrameLayout) rootView, blockCallerTv, blockLayout,
          chkReceiveNotification, membersCountLayout, membersCountTv, notificationErrorImageView,
          notificationTitleText, oneChatInfoPanel, optionSearchIn, optionShareFiles,
          optionShareImages, panelMembers, panelShareImages, peerAvatarView, peerInfoLayout,
          peerPresenceStateView, receiveNotificationLayout, selfAvatarView, selfInfoLayout,
          tipLayer, topBar, txtPeerNumber, txtPeerScreenName, txtSearchIn, txtSelfNumber,
          txtSelfScreenName, txtShareFiles, txtShareImages);
    }
    // getResourceName turns the int id into a qualified name of the form package:id/entry. For
    // example, a missing block_layout is reported with the entry block_layout, where the raw int
    // would be unreadable.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so neither bind nor either inflate overload
    // ever hands back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
