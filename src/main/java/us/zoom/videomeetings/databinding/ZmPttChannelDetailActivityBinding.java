/*
 * Binds the zm_ptt_channel_detail_activity layout, whose only bound view is its root. No child
 * lookup happens: bind casts the given view once and stores it as both the root and
 * fragmentContainerView, so the two fields are the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;

public final class ZmPttChannelDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismFrameLayout fragmentContainerView;

  private ZmPttChannelDetailActivityBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismFrameLayout fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with attaching left to addView, so that bind gets the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.zm_ptt_channel_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailActivityBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard; a null view fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so getRoot() and fragmentContainerView return the same
    // view; the cast throws ClassCastException if the layout's root is any other type.
    ZMPrismFrameLayout fragmentContainerView = (ZMPrismFrameLayout) rootView;

    return new ZmPttChannelDetailActivityBinding((ZMPrismFrameLayout) rootView,
        fragmentContainerView);
  }
}
