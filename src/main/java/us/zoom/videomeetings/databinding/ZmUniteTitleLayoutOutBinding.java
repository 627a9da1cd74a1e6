/*
 * Wraps a layout whose root is a ZMPrismDefaultTopBar, with no children looked up: bind checks the
 * root for null, casts it, and stores the same object as both rootView and defaultTopBar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmUniteTitleLayoutOutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDefaultTopBar rootView;

  @NonNull
  public final ZMPrismDefaultTopBar defaultTopBar;

  private ZmUniteTitleLayoutOutBinding(@NonNull ZMPrismDefaultTopBar rootView,
      @NonNull ZMPrismDefaultTopBar defaultTopBar) {
    this.rootView = rootView;
    this.defaultTopBar = defaultTopBar;
  }

  @Override
  @NonNull
  public ZMPrismDefaultTopBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmUniteTitleLayoutOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmUniteTitleLayoutOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_unite_title_layout_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmUniteTitleLayoutOutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and yield a binding holding null, since
    // no lookup here touches rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ZMPrismDefaultTopBar defaultTopBar = (ZMPrismDefaultTopBar) rootView;

    return new ZmUniteTitleLayoutOutBinding((ZMPrismDefaultTopBar) rootView, defaultTopBar);
  }
}
