/*
 * Binds the zm_zapp_card_conf_chat layout, a ConstraintLayout card with an icon, a name, invite
 * text and a button. Both inflate methods create the root detached, optionally attach it, and
 * delegate to bind. bind takes the panel from the root by cast and finds the remaining four views
 * by id. The binding is built only when all four exist; the first one missing ends the block and
 * is reported by resource name in a NullPointerException.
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

public final class ZmZappCardConfChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, obtained by casting in bind.
   */
  @NonNull
  public final ConstraintLayout panelZappMessage;

  @NonNull
  public final Button zmZappButton;

  @NonNull
  public final ImageView zmZappIcon;

  @NonNull
  public final TextView zmZappInviteText;

  @NonNull
  public final TextView zmZappName;

  private ZmZappCardConfChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout panelZappMessage, @NonNull Button zmZappButton,
      @NonNull ImageView zmZappIcon, @NonNull TextView zmZappInviteText,
      @NonNull TextView zmZappName) {
    this.rootView = rootView;
    this.panelZappMessage = panelZappMessage;
    this.zmZappButton = zmZappButton;
    this.zmZappIcon = zmZappIcon;
    this.zmZappInviteText = zmZappInviteText;
    this.zmZappName = zmZappName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappCardConfChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappCardConfChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout params without adding the root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.zm_zapp_card_conf_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappCardConfChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Cast before the id lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view NullPointerException.
      ConstraintLayout panelZappMessage = (ConstraintLayout) rootView;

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

      return new ZmZappCardConfChatBinding((ConstraintLayout) rootView, panelZappMessage,
          zmZappButton, zmZappIcon, zmZappInviteText, zmZappName);
    }
    // For example, with only zm_zapp_name absent, id holds R.id.zm_zapp_name and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
