/*
 * Binds the meeting header layout, a LinearLayout root that must contain one ChatMeetToolbar
 * child. The inflate overloads create and optionally attach the tree, then defer to bind for the
 * lookup and type check.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.meetinglist.ChatMeetToolbar;

import us.zoom.videomeetings.R;

public final class ZmMmChatMeetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatMeetToolbar chatMeetToolbar;

  private ZmMmChatMeetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ChatMeetToolbar chatMeetToolbar) {
    this.rootView = rootView;
    this.chatMeetToolbar = chatMeetToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatMeetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatMeetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is left to the flag
    // below.
    View root = inflater.inflate(R.layout.zm_mm_chat_meet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatMeetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If it is absent, control skips the return and reaches the
      // throw with this ID.
      id = R.id.chatMeetToolbar;
      ChatMeetToolbar chatMeetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatMeetToolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ZmMmChatMeetHeaderBinding((LinearLayout) rootView, chatMeetToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
