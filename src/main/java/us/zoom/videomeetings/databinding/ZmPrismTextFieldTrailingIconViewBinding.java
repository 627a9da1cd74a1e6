/*
 * Binds a one-view layout whose ZMPrismImageView is both the root and the trailing icon. inflate
 * produces that image view detached, adds it to a parent when asked, and bind casts the root, so
 * getRoot and ivTrailingIcon return the same instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.videomeetings.R;

public final class ZmPrismTextFieldTrailingIconViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismImageView rootView;

  @NonNull
  public final ZMPrismImageView ivTrailingIcon;

  private ZmPrismTextFieldTrailingIconViewBinding(@NonNull ZMPrismImageView rootView,
      @NonNull ZMPrismImageView ivTrailingIcon) {
    this.rootView = rootView;
    this.ivTrailingIcon = ivTrailingIcon;
  }

  @Override
  @NonNull
  public ZMPrismImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTextFieldTrailingIconViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the icon comes back without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldTrailingIconViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_prism_text_field_trailing_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismTextFieldTrailingIconViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is made because the icon is the root; a root of another view type throws
    // ClassCastException here.
    ZMPrismImageView ivTrailingIcon = (ZMPrismImageView) rootView;

    return new ZmPrismTextFieldTrailingIconViewBinding((ZMPrismImageView) rootView, ivTrailingIcon);
  }
}
