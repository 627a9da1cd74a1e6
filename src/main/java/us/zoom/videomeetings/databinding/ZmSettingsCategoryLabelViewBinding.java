/*
 * Wraps the zm_settings_category_label_view layout, whose root has no ID-bearing children to
 * expose. The binding therefore holds only the root view, and bind never searches the tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmSettingsCategoryLabelViewBinding implements ViewBinding {
  /**
   * Typed as plain View, so the layout's root may be any view class and no cast is needed.
   */
  @NonNull
  private final View rootView;

  private ZmSettingsCategoryLabelViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingsCategoryLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingsCategoryLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_settings_category_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingsCategoryLabelViewBinding bind(@NonNull View rootView) {
    // Explicit check because the @NonNull annotation is not enforced at runtime. A null root fails
    // here with the message "rootView" instead of later, when getRoot's result is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmSettingsCategoryLabelViewBinding(rootView);
  }
}
