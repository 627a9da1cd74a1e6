/*
 * Binds a progress-indicator layout: a frame-layout root holding a material
 * LinearProgressIndicator and a ZMPrismView named stopDot. Inflate creates the tree from the
 * resource and hands the root to bind. Bind fetches both children by id and, if either is absent,
 * throws naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.videomeetings.R;

public final class ZmPrismProgressIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  /**
   * A material component rather than one of the ZMPrism views, so its API comes from the material
   * library.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ZMPrismView stopDot;

  private ZmPrismProgressIndicatorLayoutBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull LinearProgressIndicator progressBar, @NonNull ZMPrismView stopDot) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.stopDot = stopDot;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismProgressIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching, returning a detached root that the
    // caller must add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismProgressIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_prism_progress_indicator_layout, parent, false);
    // A parent is required here, since addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismProgressIndicatorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // progressBar is looked up first, so it is the one reported when both are missing.
    missingId: {
      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stopDot;
      ZMPrismView stopDot = ViewBindings.findChildViewById(rootView, id);
      if (stopDot == null) {
        break missingId;
      }

      // The root must be a ZMPrismFrameLayout or the cast throws a ClassCastException.
      return new ZmPrismProgressIndicatorLayoutBinding((ZMPrismFrameLayout) rootView, progressBar,
          stopDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
