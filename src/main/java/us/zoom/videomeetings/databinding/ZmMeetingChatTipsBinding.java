/*
 * Holds typed references to the chat tips layout's root LinearLayout and six of its descendants,
 * so callers avoid repeated view lookups. Both inflate overloads create the view tree and pass it
 * to bind, which finds each required child once and throws if any is absent. Fields are final and
 * set only by the private constructor, and only bind calls that constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMeetingChatTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMuteChat;

  @NonNull
  public final LinearLayout btnOpenTeamChat;

  @NonNull
  public final ImageView imgChatMuteStatus;

  @NonNull
  public final ImageView imgOpenTeamChat;

  @NonNull
  public final TextView txtChatMuteStatus;

  @NonNull
  public final TextView txtOpenTeamChat;

  private ZmMeetingChatTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMuteChat, @NonNull LinearLayout btnOpenTeamChat,
      @NonNull ImageView imgChatMuteStatus, @NonNull ImageView imgOpenTeamChat,
      @NonNull TextView txtChatMuteStatus, @NonNull TextView txtOpenTeamChat) {
    this.rootView = rootView;
    this.btnMuteChat = btnMuteChat;
    this.btnOpenTeamChat = btnOpenTeamChat;
    this.imgChatMuteStatus = imgChatMuteStatus;
    this.imgOpenTeamChat = imgOpenTeamChat;
    this.txtChatMuteStatus = txtChatMuteStatus;
    this.txtOpenTeamChat = txtOpenTeamChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingChatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root rather than the
    // parent, and bind needs the root. The parent is still passed so the root's layout parameters
    // suit it. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.zm_meeting_chat_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingChatTipsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all six views exist.
    missingId: {
      id = R.id.btnMuteChat;
      LinearLayout btnMuteChat = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteChat == null) {
        break missingId;
      }

      id = R.id.btnOpenTeamChat;
      LinearLayout btnOpenTeamChat = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTeamChat == null) {
        break missingId;
      }

      id = R.id.imgChatMuteStatus;
      ImageView imgChatMuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMuteStatus == null) {
        break missingId;
      }

      id = R.id.imgOpenTeamChat;
      ImageView imgOpenTeamChat = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenTeamChat == null) {
        break missingId;
      }

      id = R.id.txtChatMuteStatus;
      TextView txtChatMuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtChatMuteStatus == null) {
        break missingId;
      }

      id = R.id.txtOpenTeamChat;
      TextView txtOpenTeamChat = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenTeamChat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ZmMeetingChatTipsBinding((LinearLayout) rootView, btnMuteChat, btnOpenTeamChat,
          imgChatMuteStatus, imgOpenTeamChat, txtChatMuteStatus, txtOpenTeamChat);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
