/*
 * Binds a layout whose root is a ZmUniteWebLayout and which exposes no child views, so binding is
 * only a null check and a cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.unite.widget.ZmUniteWebLayout;
import us.zoom.videomeetings.R;

public final class ZmUniteWebLayoutBinding implements ViewBinding {
  @NonNull
  private final ZmUniteWebLayout rootView;

  private ZmUniteWebLayoutBinding(@NonNull ZmUniteWebLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZmUniteWebLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmUniteWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmUniteWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater take layout parameters from
    // parent without adding the view; attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_unite_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmUniteWebLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ZmUniteWebLayout.
    return new ZmUniteWebLayoutBinding((ZmUniteWebLayout) rootView);
  }
}
