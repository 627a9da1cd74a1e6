/*
 * Binds a toolbar layout: a linear-layout root holding a ZMPrismProgressIndicatorView and a title
 * text view. Inflate creates the tree from the resource, optionally adds it to a parent, and
 * passes the root to bind. Bind looks up both children in order and builds the binding only when
 * both exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismProgressToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismProgressIndicatorView progressIndicator;

  @NonNull
  public final ZMPrismTextView toolbarTitle;

  /**
   * Private; instances exist only after bind has found both children, so both fields are non-null.
   */
  private ZmPrismProgressToolbarLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismProgressIndicatorView progressIndicator,
      @NonNull ZMPrismTextView toolbarTitle) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismProgressToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismProgressToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching happens only through the explicit addView below,
    // and only when asked.
    View root = inflater.inflate(R.layout.zm_prism_progress_toolbar_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismProgressToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookup order is progressIndicator then toolbarTitle; the break leaves id on whichever
    // failed first.
    missingId: {
      id = R.id.progressIndicator;
      ZMPrismProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      ZMPrismTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ZMPrismLinearLayout; another root type fails with a ClassCastException.
      return new ZmPrismProgressToolbarLayoutBinding((ZMPrismLinearLayout) rootView,
          progressIndicator, toolbarTitle);
    }
    // Resolves the missing id to its resource name, so the NullPointerException message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
