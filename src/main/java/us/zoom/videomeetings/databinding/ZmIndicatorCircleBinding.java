/*
 * Binds the zm_indicator_circle layout, whose root is an ImageView and is also the only view it
 * exposes, through getRoot. No child lookups happen: inflate creates the view, and bind only
 * checks it and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmIndicatorCircleBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ZmIndicatorCircleBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmIndicatorCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmIndicatorCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_indicator_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmIndicatorCircleBinding bind(@NonNull View rootView) {
    // The explicit null check fails at once with "rootView" as its message. The cast below throws
    // ClassCastException if the view is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmIndicatorCircleBinding((ImageView) rootView);
  }
}
