/*
 * Inflates or wraps zm_fragment_zclips_common_layout and holds its FrameLayout root with five
 * children: two ZMPrismButtons, a top bar, a progress bar and a web view container. inflate leads
 * to bind, and bind alone constructs the object, only after every child has been found. Otherwise
 * it throws, naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentZclipsCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMPrismButton btnAdd;

  @NonNull
  public final ZMPrismButton clipsBtnAicPlus;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Reached only from bind, once all five children are known to be non-null.
   */
  private ZmFragmentZclipsCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZMPrismButton btnAdd, @NonNull ZMPrismButton clipsBtnAicPlus,
      @NonNull ZMPrismDefaultTopBar panelTitleBar, @NonNull ProgressBar progress,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.clipsBtnAicPlus = clipsBtnAicPlus;
    this.panelTitleBar = panelTitleBar;
    this.progress = progress;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentZclipsCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, so its size depends on the
    // LayoutParams it gets when later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentZclipsCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards so the returned view is the layout root, which is what
    // bind expects. Inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.zm_fragment_zclips_common_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentZclipsCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order btn_add, clips_btn_aic_plus, panelTitleBar, progress,
    // webview_container, and the exception names the first one that fails.
    missingId: {
      id = R.id.btn_add;
      ZMPrismButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.clips_btn_aic_plus;
      ZMPrismButton clipsBtnAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (clipsBtnAicPlus == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a FrameLayout, a check
      // reached only after all five children were found.
      return new ZmFragmentZclipsCommonLayoutBinding((FrameLayout) rootView, btnAdd,
          clipsBtnAicPlus, panelTitleBar, progress, webviewContainer);
    }
    // Turns the numeric id back into its package:id/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
