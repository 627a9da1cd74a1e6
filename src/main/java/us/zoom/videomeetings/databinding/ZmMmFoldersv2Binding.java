/*
 * Follows the same inflate-then-bind flow for the second folders layout, with one difference. The
 * top bar is an included layout, so `bind` finds its root view and delegates to
 * `LayoutZmCommTopbarBinding.bind`, nesting that binding in `topBar`. Lookups run in order: top
 * bar, create row, empty row, list. The first missing one ends the search with an exception naming
 * its id. The list field here is a recycler view type, though it uses the same id as the first
 * folders layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmMmFoldersv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding rather than a view, so callers reach the top bar's children through its own
   * fields.
   */
  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  @NonNull
  public final LinearLayout zmMmFolderCreate;

  @NonNull
  public final LinearLayout zmMmFolderEmptyLinear;

  @NonNull
  public final ZMPrismRecyclerView zmMmFoldersListView;

  private ZmMmFoldersv2Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutZmCommTopbarBinding topBar, @NonNull LinearLayout zmMmFolderCreate,
      @NonNull LinearLayout zmMmFolderEmptyLinear, @NonNull ZMPrismRecyclerView zmMmFoldersListView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.zmMmFolderCreate = zmMmFolderCreate;
    this.zmMmFolderEmptyLinear = zmMmFolderEmptyLinear;
    this.zmMmFoldersListView = zmMmFoldersListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFoldersv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFoldersv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_foldersv2, parent, false);
    // When `attachToParent` is true the parent must be non-null, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFoldersv2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_bar;
      // Found as a plain View because the nested binding does its own typing, and the null check
      // comes first so the nested `bind` is never given null.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever the nested `bind` does with the top bar
      // happens before any later id is checked.
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      id = R.id.zm_mm_folder_create;
      LinearLayout zmMmFolderCreate = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderCreate == null) {
        break missingId;
      }

      id = R.id.zm_mm_folder_empty_linear;
      LinearLayout zmMmFolderEmptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderEmptyLinear == null) {
        break missingId;
      }

      id = R.id.zm_mm_folders_listView;
      ZMPrismRecyclerView zmMmFoldersListView = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFoldersListView == null) {
        break missingId;
      }

      return new ZmMmFoldersv2Binding((LinearLayout) rootView, binding_topBar, zmMmFolderCreate,
          zmMmFolderEmptyLinear, zmMmFoldersListView);
    }
    // As with the other lookups, `id` still holds the id that failed, and it becomes the reported
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
