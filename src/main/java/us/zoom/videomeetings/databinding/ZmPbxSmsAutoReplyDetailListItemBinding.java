/*
 * Gives typed access to the zm_pbx_sms_auto_reply_detail_list_item layout, a LinearLayout root
 * holding two text views. The inflate overloads inflate it and pass the root to bind. bind
 * resolves the content view and then the event-type view by id, and throws a NullPointerException
 * naming whichever one is found missing first.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxSmsAutoReplyDetailListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAutoreplyContent;

  @NonNull
  public final TextView tvAutoreplyEventtype;

  private ZmPbxSmsAutoReplyDetailListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAutoreplyContent, @NonNull TextView tvAutoreplyEventtype) {
    this.rootView = rootView;
    this.tvAutoreplyContent = tvAutoreplyContent;
    this.tvAutoreplyEventtype = tvAutoreplyEventtype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSmsAutoReplyDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it starts detached; the three-argument form accepts a
    // parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsAutoReplyDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_pbx_sms_auto_reply_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSmsAutoReplyDetailListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up before tv_autoreply_eventtype, so when both are absent only tv_autoreply_content
      // appears in the error.
      id = R.id.tv_autoreply_content;
      TextView tvAutoreplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoreplyContent == null) {
        break missingId;
      }

      id = R.id.tv_autoreply_eventtype;
      TextView tvAutoreplyEventtype = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoreplyEventtype == null) {
        break missingId;
      }

      // Built only when both lookups succeed; a root that is not a LinearLayout fails the cast.
      return new ZmPbxSmsAutoReplyDetailListItemBinding((LinearLayout) rootView, tvAutoreplyContent,
          tvAutoreplyEventtype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
