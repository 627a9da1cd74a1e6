/*
 * Gives typed access to the zm_pbx_sms_auto_reply_detail_dialog_content layout: a FrameLayout root
 * with a title TextView, a RecyclerView and a NestedScrollView. Either inflate overload inflates
 * the layout and passes its root to bind. bind looks each child up by id in order and returns the
 * binding only when all three exist; the first one missing is named in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxSmsAutoReplyDetailDialogContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertTitleInbound;

  @NonNull
  public final RecyclerView rvInbound;

  @NonNull
  public final NestedScrollView scrollView;

  private ZmPbxSmsAutoReplyDetailDialogContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alertTitleInbound, @NonNull RecyclerView rvInbound,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.alertTitleInbound = alertTitleInbound;
    this.rvInbound = rvInbound;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSmsAutoReplyDetailDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsAutoReplyDetailDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_pbx_sms_auto_reply_detail_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSmsAutoReplyDetailDialogContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The resource ids alertTitle_inbound and rv_inbound map to the fields alertTitleInbound and
      // rvInbound.
      id = R.id.alertTitle_inbound;
      TextView alertTitleInbound = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleInbound == null) {
        break missingId;
      }

      id = R.id.rv_inbound;
      RecyclerView rvInbound = ViewBindings.findChildViewById(rootView, id);
      if (rvInbound == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; the three children were all found above.
      return new ZmPbxSmsAutoReplyDetailDialogContentBinding((FrameLayout) rootView,
          alertTitleInbound, rvInbound, scrollView);
    }
    // For example, with the title and list present but scrollView absent, id is R.id.scrollView at
    // the break and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
