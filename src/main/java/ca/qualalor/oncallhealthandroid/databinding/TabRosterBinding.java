/*
 * Binds the tab_roster layout, a LinearLayout root holding a ComposeView header, a loading
 * spinner, an empty-list view and the roster RecyclerView. inflate builds the tree and calls bind.
 * bind looks up all four children by ID and returns a binding only if every one is found;
 * otherwise it throws a NullPointerException naming the first missing ID. The binding holds the
 * views as final references and sets no content, adapter or state on them.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.NoItemsView;

public final class TabRosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView header;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final NoItemsView noContactsView;

  @NonNull
  public final RecyclerView rvRoster;

  /**
   * Private, so bind is the only source of instances, after all four views have been found.
   */
  private TabRosterBinding(@NonNull LinearLayout rootView, @NonNull ComposeView header,
      @NonNull ProgressBar loadingSpinner, @NonNull NoItemsView noContactsView,
      @NonNull RecyclerView rvRoster) {
    this.rootView = rootView;
    this.header = header;
    this.loadingSpinner = loadingSpinner;
    this.noContactsView = noContactsView;
    this.rvRoster = rvRoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so no parent layout params are applied and the caller must
   * add getRoot() to a container.
   */
  @NonNull
  public static TabRosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called without a
   * null check.
   */
  @NonNull
  public static TabRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, so bind receives the
    // LinearLayout it expects.
    View root = inflater.inflate(R.layout.tab_roster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id takes the ID being searched, so a break leaves it naming the missing
    // view. Order: header, loading_spinner, no_contacts_view, rv_roster.
    missingId: {
      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.no_contacts_view;
      NoItemsView noContactsView = ViewBindings.findChildViewById(rootView, id);
      if (noContactsView == null) {
        break missingId;
      }

      id = R.id.rv_roster;
      RecyclerView rvRoster = ViewBindings.findChildViewById(rootView, id);
      if (rvRoster == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TabRosterBinding((LinearLayout) rootView, header, loadingSpinner, noContactsView,
          rvRoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
