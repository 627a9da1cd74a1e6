/*
 * Wraps the zm_anno_toolbar_view_item_divider layout, which exposes no child views, so the binding
 * holds only its root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmAnnoToolbarViewItemDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ZmAnnoToolbarViewItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarViewItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoToolbarViewItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_anno_toolbar_view_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnoToolbarViewItemDividerBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check on the root is the only way bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmAnnoToolbarViewItemDividerBinding(rootView);
  }
}
