/*
 * Wraps the new-chat options layout, a LinearLayout holding four Buttons, and exposes each button
 * as a final field. Inflating goes through the two-step path: the inflater builds the tree,
 * optionally adds it to a parent, and bind resolves the buttons. The snake_case IDs in the layout
 * map to camelCase field names. Every button must be present, or bind throws before any binding
 * exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmChatListNewChatOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button inviteNewContactButton;

  @NonNull
  public final Button joinChannelButton;

  @NonNull
  public final Button newChannelButton;

  @NonNull
  public final Button newChatButton;

  private ZmMmChatListNewChatOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button inviteNewContactButton, @NonNull Button joinChannelButton,
      @NonNull Button newChannelButton, @NonNull Button newChatButton) {
    this.rootView = rootView;
    this.inviteNewContactButton = inviteNewContactButton;
    this.joinChannelButton = joinChannelButton;
    this.newChannelButton = newChannelButton;
    this.newChatButton = newChatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatListNewChatOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatListNewChatOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_chat_list_new_chat_option, parent, false);
    // Only this branch adds the view to parent. Passing true requires a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatListNewChatOptionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run invite, join channel, new channel, then new chat. id is reassigned before each
    // lookup, so a break carries the ID that failed into the error message.
    missingId: {
      id = R.id.invite_new_contact_button;
      Button inviteNewContactButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteNewContactButton == null) {
        break missingId;
      }

      id = R.id.join_channel_button;
      Button joinChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (joinChannelButton == null) {
        break missingId;
      }

      id = R.id.new_channel_button;
      Button newChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (newChannelButton == null) {
        break missingId;
      }

      id = R.id.new_chat_button;
      Button newChatButton = ViewBindings.findChildViewById(rootView, id);
      if (newChatButton == null) {
        break missingId;
      }

      return new ZmMmChatListNewChatOptionBinding((LinearLayout) rootView, inviteNewContactButton,
          joinChannelButton, newChannelButton, newChatButton);
    }
    // getResourceName gives the full resource name, package, type and entry, which is more
    // readable than the raw int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
