/*
 * Binds a list screen whose ConstraintLayout root holds a list container, an error view, a loading
 * spinner, a swipe-to-refresh layout and an appointments RecyclerView, and no search component.
 * Callers either inflate the layout through an inflate overload or pass an existing root to bind.
 * Both paths end in bind, which returns a binding only once all five views are found and otherwise
 * throws naming the first missing ID.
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

public final class AppointmentsListV2Binding implements ViewBinding {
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

  private AppointmentsListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listContainer, @NonNull ListErrorView loadingErrorView,
      @NonNull ProgressBar loadingSpinner, @NonNull SwipeRefreshLayout refreshView,
      @NonNull RecyclerView rvAppointments) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.loadingErrorView = loadingErrorView;
    this.loadingSpinner = loadingSpinner;
    this.refreshView = refreshView;
    this.rvAppointments = rvAppointments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentsListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached, and its layout_ attributes unapplied, until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentsListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the screen root, not parent, is what bind receives;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.appointments_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentsListV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // The checks run from list_container through loading_error_view, loading_spinner and
    // refreshView to rv_appointments. For example, if refreshView and rv_appointments are both
    // absent, only refreshView is reported.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups have passed.
      return new AppointmentsListV2Binding((ConstraintLayout) rootView, listContainer,
          loadingErrorView, loadingSpinner, refreshView, rvAppointments);
    }
    // The message names the ID by its resource name, in package:type/name form, rather than by its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
