/*
 * Wraps a layout whose root is itself a MoreReplyView. bind needs no child lookups; it only checks
 * for null and casts. getRoot and the moreReplyView field return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MoreReplyView;

public final class ZmImMoreReplyViewBinding implements ViewBinding {
  @NonNull
  private final MoreReplyView rootView;

  @NonNull
  public final MoreReplyView moreReplyView;

  private ZmImMoreReplyViewBinding(@NonNull MoreReplyView rootView,
      @NonNull MoreReplyView moreReplyView) {
    this.rootView = rootView;
    this.moreReplyView = moreReplyView;
  }

  @Override
  @NonNull
  public MoreReplyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_im_more_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImMoreReplyViewBinding bind(@NonNull View rootView) {
    // With no id to look up, a null root is reported by the parameter name rather than by a
    // resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a MoreReplyView.
    MoreReplyView moreReplyView = (MoreReplyView) rootView;

    return new ZmImMoreReplyViewBinding((MoreReplyView) rootView, moreReplyView);
  }
}
