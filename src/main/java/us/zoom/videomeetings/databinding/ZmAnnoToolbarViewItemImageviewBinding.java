/*
 * Wraps the zm_anno_toolbar_view_item_imageview layout, whose root view is itself an
 * AppCompatImageView exposed as closeBtn.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmAnnoToolbarViewItemImageviewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Refers to the same object as rootView and getRoot(); no child lookup is involved.
   */
  @NonNull
  public final AppCompatImageView closeBtn;

  private ZmAnnoToolbarViewItemImageviewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarViewItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoToolbarViewItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_anno_toolbar_view_item_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnoToolbarViewItemImageviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as the button, so a root of another class throws
    // ClassCastException here rather than a missing-view NullPointerException.
    AppCompatImageView closeBtn = (AppCompatImageView) rootView;

    return new ZmAnnoToolbarViewItemImageviewBinding((AppCompatImageView) rootView, closeBtn);
  }
}
