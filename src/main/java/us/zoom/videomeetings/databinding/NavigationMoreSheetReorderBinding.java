/*
 * Binds the navigation_more_sheet_reorder layout, whose root is a LinearLayoutCompat, to four
 * typed child fields. The inflate overloads build the tree and call bind. bind resolves each child
 * by its snake_case resource ID in order and builds the binding only when all are found. Otherwise
 * it throws a NullPointerException naming the missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.android.navigation.DragLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class NavigationMoreSheetReorderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. No child field holds the root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flNavigationParent;

  @NonNull
  public final DragLinearLayout llNavigation;

  @NonNull
  public final ZMPrismTextView pbtnReorder;

  @NonNull
  public final RecyclerView rvContent;

  private NavigationMoreSheetReorderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flNavigationParent, @NonNull DragLinearLayout llNavigation,
      @NonNull ZMPrismTextView pbtnReorder, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.flNavigationParent = flNavigationParent;
    this.llNavigation = llNavigation;
    this.pbtnReorder = pbtnReorder;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMoreSheetReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMoreSheetReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent giving only layout params. It is added to
    // parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.navigation_more_sheet_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMoreSheetReorderBinding bind(@NonNull View rootView) {
    // Resource IDs are snake_case while the fields are camelCase. The error names the resource, so
    // a missing ll_navigation is reported as ll_navigation, not llNavigation.
    int id;
    missingId: {
      id = R.id.fl_navigation_parent;
      FrameLayout flNavigationParent = ViewBindings.findChildViewById(rootView, id);
      if (flNavigationParent == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      DragLinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.pbtn_reorder;
      ZMPrismTextView pbtnReorder = ViewBindings.findChildViewById(rootView, id);
      if (pbtnReorder == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root and throws ClassCastException only after all four
      // lookups succeed.
      return new NavigationMoreSheetReorderBinding((LinearLayoutCompat) rootView,
          flNavigationParent, llNavigation, pbtnReorder, rvContent);
    }
    // Only the first missing ID in the search order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
