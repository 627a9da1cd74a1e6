/*
 * Binds the session view layout, holding a TextView and a ViewStub under a LinearLayout root. The
 * inflate overloads build the tree and call bind, which requires both children before constructing
 * the binding. The stub is exposed as is, so its deferred content is inflated later through the
 * field, not at bind time.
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

import us.zoom.videomeetings.R;

public final class ZmMmChatSessionFteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSayHi;

  /**
   * This field keeps pointing at the ViewStub object. After ViewStub.inflate() replaces the stub
   * in the hierarchy, the new view has to be taken from that call's return value.
   */
  @NonNull
  public final ViewStub subtxtMessage;

  private ZmMmChatSessionFteViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSayHi,
      @NonNull ViewStub subtxtMessage) {
    this.rootView = rootView;
    this.btnSayHi = btnSayHi;
    this.subtxtMessage = subtxtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatSessionFteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatSessionFteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_chat_session_fte_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatSessionFteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSayHi;
      TextView btnSayHi = ViewBindings.findChildViewById(rootView, id);
      if (btnSayHi == null) {
        break missingId;
      }

      // A stub that has already been inflated is no longer in the tree, so binding such a root
      // would fail at this lookup.
      id = R.id.subtxtMessage;
      ViewStub subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      return new ZmMmChatSessionFteViewBinding((LinearLayout) rootView, btnSayHi, subtxtMessage);
    }
    // Only the first missing ID is reported. If btnSayHi is absent, the stub is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
