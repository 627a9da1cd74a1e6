/*
 * Looks up the child views of the zm_zapp_card_view layout by resource ID and keeps them in final
 * public fields, so callers reach each view without searching again. inflate does not create a
 * separate root: it adds the layout's views straight into a caller's parent, and bind then treats
 * that parent as the root. bind checks seventeen IDs in a fixed order and stops at the first one
 * it cannot find, throwing an exception that names it. The private constructor runs only when
 * every lookup has succeeded. The views form two parallel groups of icon, name, invite text and
 * button, one with basic in its IDs, plus avatar, status, starred, progress, header stub and meta
 * info views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmZappCardViewBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent group, not a view created
   * for this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout basicPanelTextMessage;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Holds the stub found at bind time; inflating a ViewStub removes it from the hierarchy and puts
   * the new view in its place, so this field keeps pointing at the stub, not at the inflated
   * header.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final ConstraintLayout panelTextMessage;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView zmBasicDescription;

  @NonNull
  public final Button zmBasicZappButton;

  @NonNull
  public final ImageView zmBasicZappIcon;

  @NonNull
  public final TextView zmBasicZappInviteText;

  @NonNull
  public final TextView zmBasicZappName;

  @NonNull
  public final ImageView zmMmStarred;

  @NonNull
  public final Button zmZappButton;

  @NonNull
  public final ImageView zmZappIcon;

  @NonNull
  public final TextView zmZappInviteText;

  @NonNull
  public final TextView zmZappName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so every field ends
   * up non-null.
   */
  private ZmZappCardViewBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout basicPanelTextMessage, @NonNull ImageView imgStatus,
      @NonNull ViewStub messageHeader, @NonNull ConstraintLayout panelTextMessage,
      @NonNull ProgressBar progressBar1, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull TextView zmBasicDescription, @NonNull Button zmBasicZappButton,
      @NonNull ImageView zmBasicZappIcon, @NonNull TextView zmBasicZappInviteText,
      @NonNull TextView zmBasicZappName, @NonNull ImageView zmMmStarred, @NonNull Button zmZappButton,
      @NonNull ImageView zmZappIcon, @NonNull TextView zmZappInviteText, @NonNull TextView zmZappName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.basicPanelTextMessage = basicPanelTextMessage;
    this.imgStatus = imgStatus;
    this.messageHeader = messageHeader;
    this.panelTextMessage = panelTextMessage;
    this.progressBar1 = progressBar1;
    this.subMsgMetaView = subMsgMetaView;
    this.zmBasicDescription = zmBasicDescription;
    this.zmBasicZappButton = zmBasicZappButton;
    this.zmBasicZappIcon = zmBasicZappIcon;
    this.zmBasicZappInviteText = zmBasicZappInviteText;
    this.zmBasicZappName = zmBasicZappName;
    this.zmMmStarred = zmMmStarred;
    this.zmZappButton = zmZappButton;
    this.zmZappIcon = zmZappIcon;
    this.zmZappInviteText = zmZappInviteText;
    this.zmZappName = zmZappName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches rootView's children for each required ID in field order; a layout lacking any ID
   * fails here, and a view of another type under an ID throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public static ZmZappCardViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left by break, it still holds the ID that
    // failed.
    int id;
    // Labeled block used as an early exit: a break jumps past it to the exception, while a full
    // pass returns from inside and never reaches the throw. For example, if imgStatus is absent,
    // avatarView and basic_panel_textMessage are found first, id is left at R.id.imgStatus, and
    // the message ends with that ID's resource name.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.basic_panel_textMessage;
      ConstraintLayout basicPanelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (basicPanelTextMessage == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panel_textMessage;
      ConstraintLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.zm_basic_description;
      TextView zmBasicDescription = ViewBindings.findChildViewById(rootView, id);
      if (zmBasicDescription == null) {
        break missingId;
      }

      id = R.id.zm_basic_zapp_button;
      Button zmBasicZappButton = ViewBindings.findChildViewById(rootView, id);
      if (zmBasicZappButton == null) {
        break missingId;
      }

      id = R.id.zm_basic_zapp_icon;
      ImageView zmBasicZappIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmBasicZappIcon == null) {
        break missingId;
      }

      id = R.id.zm_basic_zapp_invite_text;
      TextView zmBasicZappInviteText = ViewBindings.findChildViewById(rootView, id);
      if (zmBasicZappInviteText == null) {
        break missingId;
      }

      id = R.id.zm_basic_zapp_name;
      TextView zmBasicZappName = ViewBindings.findChildViewById(rootView, id);
      if (zmBasicZappName == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      id = R.id.zm_zapp_button;
      Button zmZappButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappButton == null) {
        break missingId;
      }

      id = R.id.zm_zapp_icon;
      ImageView zmZappIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmZappIcon == null) {
        break missingId;
      }

      id = R.id.zm_zapp_invite_text;
      TextView zmZappInviteText = ViewBindings.findChildViewById(rootView, id);
      if (zmZappInviteText == null) {
        break missingId;
      }

      id = R.id.zm_zapp_name;
      TextView zmZappName = ViewBindings.findChildViewById(rootView, id);
      if (zmZappName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new ZmZappCardViewBinding(rootView, avatarView, basicPanelTextMessage, imgStatus,
          messageHeader, panelTextMessage, progressBar1, subMsgMetaView, zmBasicDescription,
          zmBasicZappButton, zmBasicZappIcon, zmBasicZappInviteText, zmBasicZappName, zmMmStarred,
          zmZappButton, zmZappIcon, zmZappInviteText, zmZappName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that catches only other exception types will not
    // intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time; a null parent fails here
    // rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, which is why
    // the result is ignored and parent itself is bound.
    inflater.inflate(R.layout.zm_zapp_card_view, parent);
    return bind(parent);
  }
}
