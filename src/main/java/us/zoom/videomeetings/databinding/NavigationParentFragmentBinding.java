/*
 * Wraps one inflated navigation parent layout and exposes its seven named child views as final
 * fields, so callers reach them without repeated lookups. Instances come only from the static
 * methods. inflate turns the layout resource into a view tree and hands its root to bind, which
 * finds each child by id and builds the object through the private constructor. A missing child
 * makes bind throw an exception naming that id, so every field is non-null once an instance
 * exists. The root coordinator layout is kept private and returned by getRoot.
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

import com.google.android.material.appbar.AppBarLayout;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.layout.ZMPrismCoordinatorLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar;
import us.zoom.videomeetings.R;

public final class NavigationParentFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same view that bind received, cast to the coordinator layout type.
   */
  @NonNull
  private final ZMPrismCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ZMPrismChipTabLayout chipLayout;

  @NonNull
  public final ZMPrismButton fab;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ZMPrismFrameLayout navigationFragment;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final ZMPrismMainScreenTopBar topBar;

  /**
   * Private so that only bind creates instances, after every view has been found; it stores the
   * references as given without checking them.
   */
  private NavigationParentFragmentBinding(@NonNull ZMPrismCoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ZMPrismChipTabLayout chipLayout,
      @NonNull ZMPrismButton fab, @NonNull ConstraintLayout fragmentContainer,
      @NonNull ZMPrismFrameLayout navigationFragment, @NonNull FrameLayout skeletonContainer,
      @NonNull ZMPrismMainScreenTopBar topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chipLayout = chipLayout;
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
    this.navigationFragment = navigationFragment;
    this.skeletonContainer = skeletonContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ZMPrismCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static NavigationParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then calls addView itself, so both inflate forms end in
   * the same bind call. Passing the parent still lets the inflater build layout params for the
   * root. attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static NavigationParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_parent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and returns as soon as all are found; the first lookup
   * that comes back null ends the search.
   */
  @NonNull
  public static NavigationParentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, a layout without chip_layout leaves id at R.id.chip_layout.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chip_layout;
      ZMPrismChipTabLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      ZMPrismButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation_fragment;
      ZMPrismFrameLayout navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismMainScreenTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a coordinator layout.
      return new NavigationParentFragmentBinding((ZMPrismCoordinatorLayout) rootView, appBar,
          chipLayout, fab, fragmentContainer, navigationFragment, skeletonContainer, topBar);
    }
    // Turns the numeric id into its resource name so the message shows a readable id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
