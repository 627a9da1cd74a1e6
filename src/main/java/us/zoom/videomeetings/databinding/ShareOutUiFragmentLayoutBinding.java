/*
 * Binds a layout whose root is a ConstraintLayout holding an ImageButton and a FrameLayout
 * container. The one-argument inflate forwards to the three-argument form with no parent. That
 * form inflates without attaching, adds the root to parent only on request, and then calls bind on
 * the new root. bind finds both children before it casts the root, so a missing child is reported
 * before a wrong root type would be.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ShareOutUiFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton flashLightButton;

  @NonNull
  public final FrameLayout shareOutUiContainer;

  private ShareOutUiFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton flashLightButton, @NonNull FrameLayout shareOutUiContainer) {
    this.rootView = rootView;
    this.flashLightButton = flashLightButton;
    this.shareOutUiContainer = shareOutUiContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOutUiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root from its layout attributes, and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOutUiFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's LayoutParams and leaves
    // attaching to the step below; attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.share_out_ui_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareOutUiFragmentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.flashLightButton;
      ImageButton flashLightButton = ViewBindings.findChildViewById(rootView, id);
      if (flashLightButton == null) {
        break missingId;
      }

      id = R.id.shareOutUiContainer;
      FrameLayout shareOutUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareOutUiContainer == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other type throws
      // ClassCastException here, after both children were found.
      return new ShareOutUiFragmentLayoutBinding((ConstraintLayout) rootView, flashLightButton,
          shareOutUiContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
