/*
 * Inflates or wraps zm_fragment_ze_common_layout and keeps its FrameLayout root plus five
 * children: a title bar, a close image, a web view container, a SwipeRefreshLayout and a progress
 * bar. The inflate overloads hand the inflated root to bind. bind finds each child by id, throws
 * on the first absent one, and otherwise builds the instance through the private constructor. Its
 * title bar uses the zapp_common_title_bar id that ZmFragmentZappCommonLayoutBinding also binds.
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
import us.zoom.videomeetings.R;

public final class ZmFragmentZeCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout zappCommonTitleBar;

  @NonNull
  public final ZMSquareImageView zeCommonLoadingClose;

  @NonNull
  public final FrameLayout zeCommonWebviewContainer;

  @NonNull
  public final SwipeRefreshLayout zmZeRefreshLayout;

  @NonNull
  public final ProgressBar zmZeStoreProgress;

  /**
   * Called only by bind, so each argument has already been checked for null.
   */
  private ZmFragmentZeCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout zappCommonTitleBar, @NonNull ZMSquareImageView zeCommonLoadingClose,
      @NonNull FrameLayout zeCommonWebviewContainer, @NonNull SwipeRefreshLayout zmZeRefreshLayout,
      @NonNull ProgressBar zmZeStoreProgress) {
    this.rootView = rootView;
    this.zappCommonTitleBar = zappCommonTitleBar;
    this.zeCommonLoadingClose = zeCommonLoadingClose;
    this.zeCommonWebviewContainer = zeCommonWebviewContainer;
    this.zmZeRefreshLayout = zmZeRefreshLayout;
    this.zmZeStoreProgress = zmZeStoreProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentZeCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so layout_ attributes on the root take no effect
    // until the caller adds the view with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentZeCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and handled below, so the view passed to bind is the inflated
    // root.
    View root = inflater.inflate(R.layout.zm_fragment_ze_common_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentZeCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of checks decides which id the exception reports: zapp_common_title_bar is tested
    // first and zm_ze_store_progress last.
    missingId: {
      id = R.id.zapp_common_title_bar;
      FrameLayout zappCommonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zappCommonTitleBar == null) {
        break missingId;
      }

      id = R.id.ze_common_loading_close;
      ZMSquareImageView zeCommonLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (zeCommonLoadingClose == null) {
        break missingId;
      }

      id = R.id.ze_common_webview_container;
      FrameLayout zeCommonWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (zeCommonWebviewContainer == null) {
        break missingId;
      }

      id = R.id.zm_ze_refresh_layout;
      SwipeRefreshLayout zmZeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmZeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zm_ze_store_progress;
      ProgressBar zmZeStoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (zmZeStoreProgress == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException only after every child lookup has succeeded.
      return new ZmFragmentZeCommonLayoutBinding((FrameLayout) rootView, zappCommonTitleBar,
          zeCommonLoadingClose, zeCommonWebviewContainer, zmZeRefreshLayout, zmZeStoreProgress);
    }
    // The id left by the failed step becomes its package:id/entry name. getResourceName itself
    // throws Resources.NotFoundException if no such resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
