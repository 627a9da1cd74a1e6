/*
 * Gives typed access to the forms_list layout under a LinearLayout root: a ConstraintLayout, a
 * ListErrorView, a progress bar, a SwipeRefreshLayout and a RecyclerView. inflate builds the tree
 * from R.layout.forms_list and forwards the root to bind. bind returns a binding only when all
 * five ids resolve; otherwise it throws with the full resource name of the first one that was
 * absent.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.ListErrorView;

public final class FormsListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind, so getRoot needs no cast by callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout filesList;

  @NonNull
  public final ListErrorView loadingErrorView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvFiles;

  private FormsListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout filesList,
      @NonNull ListErrorView loadingErrorView, @NonNull ProgressBar loadingSpinner,
      @NonNull SwipeRefreshLayout refreshView, @NonNull RecyclerView rvFiles) {
    // Stores views that bind has already verified, so each public field is non-null for the life
    // of the binding.
    this.rootView = rootView;
    this.filesList = filesList;
    this.loadingErrorView = loadingErrorView;
    this.loadingSpinner = loadingSpinner;
    this.refreshView = refreshView;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout's own root, which is what bind casts; a non-null
    // parent still provides layout params. When attachToParent is true, parent must be non-null
    // for addView to run.
    View root = inflater.inflate(R.layout.forms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookup order is files_list, loading_error_view, loading_spinner, refreshView, rv_files,
    // which is alphabetical by id name.
    missingId: {
      id = R.id.files_list;
      ConstraintLayout filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      ListErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the others, so a failure here reports a name
      // ending in ":id/refreshView".
      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new FormsListBinding((LinearLayout) rootView, filesList, loadingErrorView,
          loadingSpinner, refreshView, rvFiles);
    }
    // Gives the full resource name of the first missing view, e.g.
    // "ca.qualalor.oncallhealthandroid:id/rv_files".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
