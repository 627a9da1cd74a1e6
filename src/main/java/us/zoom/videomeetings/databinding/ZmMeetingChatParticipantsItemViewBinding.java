/*
 * Binds a row layout with a LinearLayout root, an AvatarView, two ViewStub placeholders and two
 * TextViews, all required. inflate creates the row, optionally attaches it, and passes it to bind.
 * bind finds each child by id in a fixed order and throws naming the first missing id, so a
 * returned binding has every looked-up field non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmMeetingChatParticipantsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Both stubs are held as ViewStub placeholders; whatever they later inflate into is not
   * reachable through these fields.
   */
  @NonNull
  public final ViewStub subPresenceStateView;

  @NonNull
  public final ViewStub subScreenName;

  @NonNull
  public final TextView txtCustomMessage;

  @NonNull
  public final TextView txtExternalUser;

  private ZmMeetingChatParticipantsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ViewStub subPresenceStateView,
      @NonNull ViewStub subScreenName, @NonNull TextView txtCustomMessage,
      @NonNull TextView txtExternalUser) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.subPresenceStateView = subPresenceStateView;
    this.subScreenName = subScreenName;
    this.txtCustomMessage = txtCustomMessage;
    this.txtExternalUser = txtExternalUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingChatParticipantsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This returns a detached row whose root gets no layout params from a parent. Use the
    // three-argument form when a parent's params are wanted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingChatParticipantsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The row is added to it below when attachToParent is
    // set, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.zm_meeting_chat_participants_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingChatParticipantsItemViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.subPresenceStateView;
      ViewStub subPresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (subPresenceStateView == null) {
        break missingId;
      }

      id = R.id.subScreenName;
      ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
      if (subScreenName == null) {
        break missingId;
      }

      // By this point avatarView and both stubs were found. For example, if only txtCustomMessage
      // and txtExternalUser are missing, the message names txtCustomMessage.
      id = R.id.txtCustomMessage;
      TextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomMessage == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout throws ClassCastException only when every id exists.
      return new ZmMeetingChatParticipantsItemViewBinding((LinearLayout) rootView, avatarView,
          subPresenceStateView, subScreenName, txtCustomMessage, txtExternalUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
