/*
 * Binds the zm_zapp_card_conf_chat_basic layout, a ConstraintLayout card with an icon, a name,
 * invite text, a description and a button. Callers either go through inflate, which inflates the
 * layout without attaching, adds it to parent on request and calls bind, or call bind directly on
 * an existing root. bind takes the panel from the root and looks up the other five views in order,
 * returning the binding only if each is found. Otherwise it throws NullPointerException with the
 * resource name of the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmZappCardConfChatBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout basicPanelTextMessage;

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

  private ZmZappCardConfChatBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basicPanelTextMessage, @NonNull TextView zmBasicDescription,
      @NonNull Button zmBasicZappButton, @NonNull ImageView zmBasicZappIcon,
      @NonNull TextView zmBasicZappInviteText, @NonNull TextView zmBasicZappName) {
    this.rootView = rootView;
    this.basicPanelTextMessage = basicPanelTextMessage;
    this.zmBasicDescription = zmBasicDescription;
    this.zmBasicZappButton = zmBasicZappButton;
    this.zmBasicZappIcon = zmBasicZappIcon;
    this.zmBasicZappInviteText = zmBasicZappInviteText;
    this.zmBasicZappName = zmBasicZappName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappCardConfChatBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappCardConfChatBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, then added below; a true flag then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.zm_zapp_card_conf_chat_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappCardConfChatBasicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The panel is the root, cast before any lookup. A root that is not a ConstraintLayout
      // throws ClassCastException before any id check, so no missing-view message is produced for
      // it.
      ConstraintLayout basicPanelTextMessage = (ConstraintLayout) rootView;

      // Order matters for the error: with both the description and the button absent, id still
      // holds zm_basic_description when the block is left.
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

      return new ZmZappCardConfChatBasicBinding((ConstraintLayout) rootView,
          basicPanelTextMessage, zmBasicDescription, zmBasicZappButton, zmBasicZappIcon,
          zmBasicZappInviteText, zmBasicZappName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
