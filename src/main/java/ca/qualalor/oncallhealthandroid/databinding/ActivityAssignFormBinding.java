/*
 * Binds the activity_assign_form layout to typed fields under a LinearLayout root: a close button
 * and title, a ConstraintLayout named filesList, a forms RecyclerView, a loading ProgressBar and a
 * NoItemsView. Inflation passes the tree to bind, which looks up the six ids in a fixed order.
 * bind returns a binding only when every id is found; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.NoItemsView;

public final class ActivityAssignFormBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and getRoot returns that type because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ConstraintLayout filesList;

  @NonNull
  public final RecyclerView formsList;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final NoItemsView noFormsView;

  @NonNull
  public final TextView title;

  private ActivityAssignFormBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull ConstraintLayout filesList, @NonNull RecyclerView formsList,
      @NonNull ProgressBar loadingSpinner, @NonNull NoItemsView noFormsView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.filesList = filesList;
    this.formsList = formsList;
    this.loadingSpinner = loadingSpinner;
    this.noFormsView = noFormsView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent; attaching is done with addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_assign_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignFormBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first. A layout missing forms_list leaves id at R.id.forms_list
    // after close and files_list were found, and loading_spinner, no_forms_view and title are
    // skipped.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.files_list;
      ConstraintLayout filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.forms_list;
      RecyclerView formsList = ViewBindings.findChildViewById(rootView, id);
      if (formsList == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.no_forms_view;
      NoItemsView noFormsView = ViewBindings.findChildViewById(rootView, id);
      if (noFormsView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout, even with all six children
      // present.
      return new ActivityAssignFormBinding((LinearLayout) rootView, close, filesList, formsList,
          loadingSpinner, noFormsView, title);
    }
    // The resource name of the failing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
