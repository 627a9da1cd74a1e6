/*
 * Wraps a layout from R.layout.zm_container_dialog_fragment whose root LinearLayout is itself the
 * container, so binding finds no children and both references point to the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmContainerDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogFragmentContainer;

  private ZmContainerDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogFragmentContainer) {
    this.rootView = rootView;
    this.dialogFragmentContainer = dialogFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContainerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContainerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_container_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContainerDialogFragmentBinding bind(@NonNull View rootView) {
    // Only null is checked; a non-null root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so it is taken by casting rather than by an ID
    // lookup.
    LinearLayout dialogFragmentContainer = (LinearLayout) rootView;

    // rootView and dialogFragmentContainer hold the same object, so getRoot() and the container
    // field return the same view.
    return new ZmContainerDialogFragmentBinding((LinearLayout) rootView, dialogFragmentContainer);
  }
}
