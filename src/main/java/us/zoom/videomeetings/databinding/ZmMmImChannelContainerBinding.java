/*
 * Binds a layout whose only exposed view is its root LinearLayout. `bind` performs no id lookups,
 * so it cannot report a missing view. The same object fills both `rootView` and `channelTabs`.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmImChannelContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child, so it is never looked up by id.
   */
  @NonNull
  public final LinearLayout channelTabs;

  private ZmMmImChannelContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout channelTabs) {
    this.rootView = rootView;
    this.channelTabs = channelTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmImChannelContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmImChannelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_im_channel_container, parent, false);
    // When `attachToParent` is true the parent must be non-null, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmImChannelContainerBinding bind(@NonNull View rootView) {
    // Needed because nothing after this dereferences `rootView`: without the check, a null root
    // would pass the casts and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout channelTabs = (LinearLayout) rootView;

    return new ZmMmImChannelContainerBinding((LinearLayout) rootView, channelTabs);
  }
}
