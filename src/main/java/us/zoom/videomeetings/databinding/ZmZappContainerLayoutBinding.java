/*
 * Wraps a layout whose root is a ZappContainerLayout and which exposes no child views, so binding
 * is just a null check and a cast. Both inflate overloads inflate without attaching and then call
 * bind on the new root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zapp.view.ZappContainerLayout;

public final class ZmZappContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ZappContainerLayout rootView;

  private ZmZappContainerLayoutBinding(@NonNull ZappContainerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZappContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while the add is done
    // explicitly below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.zm_zapp_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappContainerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ZappContainerLayout.
    return new ZmZappContainerLayoutBinding((ZappContainerLayout) rootView);
  }
}
