/*
 * Binds the appointments list screen: a ConstraintLayout root holding a list container, an error
 * view, a loading spinner, a swipe-to-refresh layout, the appointments RecyclerView and a Search
 * component. Callers either inflate the layout through an inflate overload or pass an existing
 * root to bind. In both cases they get a binding only if all six views are found; otherwise bind
 * throws naming the first missing ID. The fields are final, so a binding keeps referring to the
 * same view instances it was built with.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ca.qualalor.oncallhealthandroid.components.Search;

public final class AppointmentsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ListErrorView loadingErrorView;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * The swipe-to-refresh container; its lookup uses the ID refreshView, so the layout must keep
   * that exact ID name.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvAppointments;

  @NonNull
  public final Search search;

  private AppointmentsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listContainer, @NonNull ListErrorView loadingErrorView,
      @NonNull ProgressBar loadingSpinner, @NonNull SwipeRefreshLayout refreshView,
      @NonNull RecyclerView rvAppointments, @NonNull Search search) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.loadingErrorView = loadingErrorView;
    this.loadingSpinner = loadingSpinner;
    this.refreshView = refreshView;
    this.rvAppointments = rvAppointments;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no container to build params from, and
   * the view is returned unattached.
   */
  @NonNull
  public static AppointmentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is this screen's root rather than parent, then
   * adds it when asked; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AppointmentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is list_container, loading_error_view, loading_spinner, refreshView,
   * rv_appointments, then search. For example, a layout lacking both loading_spinner and search
   * produces a message naming loading_spinner, because the block is left at the first gap.
   */
  @NonNull
  public static AppointmentsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.list_container;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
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

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_appointments;
      RecyclerView rvAppointments = ViewBindings.findChildViewById(rootView, id);
      if (rvAppointments == null) {
        break missingId;
      }

      id = R.id.search;
      Search search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new AppointmentsListBinding((ConstraintLayout) rootView, listContainer,
          loadingErrorView, loadingSpinner, refreshView, rvAppointments, search);
    }
    // getResourceName gives the ID's package:type/name form; an ID with no resource name would
    // throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
