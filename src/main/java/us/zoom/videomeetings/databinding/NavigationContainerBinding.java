/*
 * Binds the navigation_container layout, whose root is a ConstraintLayout holding a
 * CoordinatorLayout, a ZMPrismNavigationBar and a ViewPager2. The inflate overloads inflate the
 * tree and then call bind. bind finds the three children by ID in order and stores the root a
 * second time as navigationContainer. A missing child raises a NullPointerException naming its ID,
 * and the binding is built only when all three are present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.prism.navigationbar.ZMPrismNavigationBar;
import us.zoom.videomeetings.R;

public final class NavigationContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout moreSheetContainer;

  /**
   * Holds the root itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final ZMPrismNavigationBar navigationTabs;

  @NonNull
  public final ViewPager2 viewPager;

  private NavigationContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout moreSheetContainer,
      @NonNull ConstraintLayout navigationContainer,
      @NonNull ZMPrismNavigationBar navigationTabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.moreSheetContainer = moreSheetContainer;
    this.navigationContainer = navigationContainer;
    this.navigationTabs = navigationTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that layout params can still be built from parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.navigation_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // moreSheetContainer is searched before the root is cast. When it is missing, the
      // missing-view error is raised even if the root is the wrong type.
      id = R.id.moreSheetContainer;
      CoordinatorLayout moreSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreSheetContainer == null) {
        break missingId;
      }

      // The root is the navigationContainer view itself, so no lookup is made and id still holds
      // the ID of moreSheetContainer.
      ConstraintLayout navigationContainer = (ConstraintLayout) rootView;

      id = R.id.navigationTabs;
      ZMPrismNavigationBar navigationTabs = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new NavigationContainerBinding((ConstraintLayout) rootView, moreSheetContainer,
          navigationContainer, navigationTabs, viewPager);
    }
    // If navigationTabs is absent, id is its ID here, and viewPager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
