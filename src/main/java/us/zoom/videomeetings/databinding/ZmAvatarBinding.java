/*
 * Wraps the zm_avatar layout, whose only view is an ImageView root. As a result, getRoot and
 * imgAvator refer to the same ImageView, and bind needs no id lookups.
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

public final class ZmAvatarBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgAvator;

  private ZmAvatarBinding(@NonNull ImageView rootView, @NonNull ImageView imgAvator) {
    this.rootView = rootView;
    this.imgAvator = imgAvator;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAvatarBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this is the method's only check. Without it, a null
    // root would pass both casts, which accept null, and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView imgAvator = (ImageView) rootView;

    return new ZmAvatarBinding((ImageView) rootView, imgAvator);
  }
}
