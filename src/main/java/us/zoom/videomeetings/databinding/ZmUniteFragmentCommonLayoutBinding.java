/*
 * Binds a FrameLayout-rooted layout to nine typed fields: eight views found by id under the root,
 * plus the root itself, which doubles as zmUniteCommonRootFl. inflate builds the tree and calls
 * bind. bind searches the ids in a fixed order, breaks on the first one not found and reports it
 * in a NullPointerException, so a returned binding has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.R;

public final class ZmUniteFragmentCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout zmUniteCenterProgressBarLayout;

  /**
   * Refers to the same FrameLayout as rootView; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final FrameLayout zmUniteCommonRootFl;

  @NonNull
  public final FrameLayout zmUniteCommonTitleBarFl;

  @NonNull
  public final ZmShotLayout zmUniteContentFl;

  @NonNull
  public final LinearLayout zmUniteContentLl;

  @NonNull
  public final ProgressBar zmUniteLineProgressBar;

  @NonNull
  public final ZMSquareImageView zmUniteLoadingCloseIv;

  @NonNull
  public final SwipeRefreshLayout zmUniteRefreshLayout;

  @NonNull
  public final ZmUniteWebErrorView zmUniteWebError;

  /**
   * Called only from bind once all eight lookups succeed, so no field is null.
   */
  private ZmUniteFragmentCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout zmUniteCenterProgressBarLayout,
      @NonNull FrameLayout zmUniteCommonRootFl, @NonNull FrameLayout zmUniteCommonTitleBarFl,
      @NonNull ZmShotLayout zmUniteContentFl, @NonNull LinearLayout zmUniteContentLl,
      @NonNull ProgressBar zmUniteLineProgressBar, @NonNull ZMSquareImageView zmUniteLoadingCloseIv,
      @NonNull SwipeRefreshLayout zmUniteRefreshLayout,
      @NonNull ZmUniteWebErrorView zmUniteWebError) {
    this.rootView = rootView;
    this.zmUniteCenterProgressBarLayout = zmUniteCenterProgressBarLayout;
    this.zmUniteCommonRootFl = zmUniteCommonRootFl;
    this.zmUniteCommonTitleBarFl = zmUniteCommonTitleBarFl;
    this.zmUniteContentFl = zmUniteContentFl;
    this.zmUniteContentLl = zmUniteContentLl;
    this.zmUniteLineProgressBar = zmUniteLineProgressBar;
    this.zmUniteLoadingCloseIv = zmUniteLoadingCloseIv;
    this.zmUniteRefreshLayout = zmUniteRefreshLayout;
    this.zmUniteWebError = zmUniteWebError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmUniteFragmentCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmUniteFragmentCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView by hand keeps the returned binding
    // rooted at this layout, not at parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_unite_fragment_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmUniteFragmentCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example trace: with zm_unite_center_progress_bar_layout, zm_unite_common_title_bar_fl and
    // zm_unite_content_fl present but zm_unite_content_ll absent, the block breaks with id set to
    // R.id.zm_unite_content_ll and the four later ids are never searched.
    missingId: {
      id = R.id.zm_unite_center_progress_bar_layout;
      FrameLayout zmUniteCenterProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteCenterProgressBarLayout == null) {
        break missingId;
      }

      // The root is itself this container, and findChildViewById only searches below the root, so
      // it is cast instead of looked up and id is left unchanged. A root that is not a FrameLayout
      // throws ClassCastException here, before any later lookup.
      FrameLayout zmUniteCommonRootFl = (FrameLayout) rootView;

      id = R.id.zm_unite_common_title_bar_fl;
      FrameLayout zmUniteCommonTitleBarFl = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteCommonTitleBarFl == null) {
        break missingId;
      }

      id = R.id.zm_unite_content_fl;
      // Each result is cast to its declared type on assignment; a view with this id but another
      // type fails with ClassCastException, not with the missing-view error.
      ZmShotLayout zmUniteContentFl = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteContentFl == null) {
        break missingId;
      }

      id = R.id.zm_unite_content_ll;
      LinearLayout zmUniteContentLl = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteContentLl == null) {
        break missingId;
      }

      id = R.id.zm_unite_line_progress_bar;
      ProgressBar zmUniteLineProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteLineProgressBar == null) {
        break missingId;
      }

      id = R.id.zm_unite_loading_close_iv;
      ZMSquareImageView zmUniteLoadingCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteLoadingCloseIv == null) {
        break missingId;
      }

      id = R.id.zm_unite_refresh_layout;
      SwipeRefreshLayout zmUniteRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zm_unite_web_error;
      ZmUniteWebErrorView zmUniteWebError = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteWebError == null) {
        break missingId;
      }

      return new ZmUniteFragmentCommonLayoutBinding((FrameLayout) rootView,
          zmUniteCenterProgressBarLayout, zmUniteCommonRootFl, zmUniteCommonTitleBarFl,
          zmUniteContentFl, zmUniteContentLl, zmUniteLineProgressBar, zmUniteLoadingCloseIv,
          zmUniteRefreshLayout, zmUniteWebError);
    }
    // id here is always one of the eight looked-up ids, since the cast step never assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
