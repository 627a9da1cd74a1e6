/*
 * Binds a ConstraintLayout holding five FrameLayouts: a content container and one indicator for
 * each of the bottom, left, right and top edges. Either inflate overload hands the new root to
 * bind. bind checks the children in that fixed order and builds the binding only when all five
 * exist. The first missing child ends the search, and only that child is named in the error.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmLayoutSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout indicatorBottom;

  @NonNull
  public final FrameLayout indicatorLeft;

  @NonNull
  public final FrameLayout indicatorRight;

  @NonNull
  public final FrameLayout indicatorTop;

  /**
   * Reached only from bind, after all five frames have been found under the root.
   */
  private ZmLayoutSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout indicatorBottom,
      @NonNull FrameLayout indicatorLeft, @NonNull FrameLayout indicatorRight,
      @NonNull FrameLayout indicatorTop) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.indicatorBottom = indicatorBottom;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
    this.indicatorTop = indicatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-derived layout parameters, but
    // inflate still returns the root itself.
    View root = inflater.inflate(R.layout.zm_layout_slider, parent, false);
    // addView is called on parent here, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookups run content, bottom, left, right, top. If indicatorLeft and indicatorTop are
    // both absent, the search stops at indicatorLeft, so the error names only that one;
    // indicatorTop is never checked.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.indicatorBottom;
      FrameLayout indicatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBottom == null) {
        break missingId;
      }

      id = R.id.indicatorLeft;
      FrameLayout indicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLeft == null) {
        break missingId;
      }

      id = R.id.indicatorRight;
      FrameLayout indicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRight == null) {
        break missingId;
      }

      id = R.id.indicatorTop;
      FrameLayout indicatorTop = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTop == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Each frame found is passed in the same order the
      // constructor declares.
      return new ZmLayoutSliderBinding((ConstraintLayout) rootView, contentContainer,
          indicatorBottom, indicatorLeft, indicatorRight, indicatorTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
