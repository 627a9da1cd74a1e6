/*
 * Inflates or wraps the zm_fragment_zapp_common_layout view tree and exposes its root and seven
 * child views as typed final fields, so callers need no repeated id lookups. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. An instance
 * therefore exists only after every required child has been found; otherwise bind throws on the
 * first absent id. The root is cast to FrameLayout, and zappCommonRoot holds that same root view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.zapp.view.ZappViewContainer;

public final class ZmFragmentZappCommonLayoutBinding implements ViewBinding {
  /**
   * Same object that getRoot returns and that zappCommonRoot also holds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZappViewContainer containerWebview;

  @NonNull
  public final ZMTextView guestModeTip;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout zappCommonRoot;

  @NonNull
  public final FrameLayout zappCommonTitleBar;

  @NonNull
  public final ZMSquareImageView zmZappLoadingClose;

  @NonNull
  public final ProgressBar zmZappProgressBar;

  @NonNull
  public final ProgressBar zmZappStoreProgress;

  private ZmFragmentZappCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZappViewContainer containerWebview, @NonNull ZMTextView guestModeTip,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout zappCommonRoot,
      @NonNull FrameLayout zappCommonTitleBar, @NonNull ZMSquareImageView zmZappLoadingClose,
      @NonNull ProgressBar zmZappProgressBar, @NonNull ProgressBar zmZappStoreProgress) {
    this.rootView = rootView;
    this.containerWebview = containerWebview;
    this.guestModeTip = guestModeTip;
    this.refreshLayout = refreshLayout;
    this.zappCommonRoot = zappCommonRoot;
    this.zappCommonTitleBar = zappCommonTitleBar;
    this.zmZappLoadingClose = zmZappLoadingClose;
    this.zmZappProgressBar = zmZappProgressBar;
    this.zmZappStoreProgress = zmZappStoreProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentZappCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the XML root are not turned into LayoutParams;
    // use the three-argument form when those sizes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentZappCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams, but attaching is left
    // false and done by hand below. That way bind receives the layout's own root, not the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.zm_fragment_zapp_common_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentZappCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, container_webview first. When several views are absent, the
    // exception names only the earliest of them.
    missingId: {
      id = R.id.container_webview;
      ZappViewContainer containerWebview = ViewBindings.findChildViewById(rootView, id);
      if (containerWebview == null) {
        break missingId;
      }

      id = R.id.guest_mode_tip;
      ZMTextView guestModeTip = ViewBindings.findChildViewById(rootView, id);
      if (guestModeTip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast happens before the title bar lookup. If the root is not a FrameLayout, this
      // throws ClassCastException even when later ids are also missing.
      FrameLayout zappCommonRoot = (FrameLayout) rootView;

      id = R.id.zapp_common_title_bar;
      FrameLayout zappCommonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zappCommonTitleBar == null) {
        break missingId;
      }

      id = R.id.zm_zapp_loading_close;
      ZMSquareImageView zmZappLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (zmZappLoadingClose == null) {
        break missingId;
      }

      id = R.id.zm_zapp_progress_bar;
      ProgressBar zmZappProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (zmZappProgressBar == null) {
        break missingId;
      }

      id = R.id.zm_zapp_store_progress;
      ProgressBar zmZappStoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (zmZappStoreProgress == null) {
        break missingId;
      }

      return new ZmFragmentZappCommonLayoutBinding((FrameLayout) rootView, containerWebview,
          guestModeTip, refreshLayout, zappCommonRoot, zappCommonTitleBar, zmZappLoadingClose,
          zmZappProgressBar, zmZappStoreProgress);
    }
    // getResourceName yields a package:id/entry string, so a missing guest_mode_tip produces a
    // message ending in id/guest_mode_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
