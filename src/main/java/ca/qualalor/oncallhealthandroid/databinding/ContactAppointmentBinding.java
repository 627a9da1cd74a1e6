/*
 * Holds typed references to the child views of the contact_appointment layout, so callers can use
 * them without repeated id lookups. Callers get an instance from inflate, which builds the layout
 * and passes its root to bind, or from bind on a root that already exists. bind looks up each
 * required child by id and throws on the first one that is absent, so a returned instance has
 * every field set. The root must be a ConstraintLayout, and the constraintLayout field points to
 * that same root object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.NoItemsView;
import ca.qualalor.oncallhealthandroid.components.Search;

public final class ContactAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final NoItemsView noAppointmentsView;

  @NonNull
  public final RecyclerView pastAppt;

  @NonNull
  public final LinearLayout pastApptView;

  @NonNull
  public final Search search;

  @NonNull
  public final RecyclerView upcomingAppt;

  @NonNull
  public final LinearLayout upcomingApptView;

  private ContactAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar loadingSpinner,
      @NonNull NoItemsView noAppointmentsView, @NonNull RecyclerView pastAppt,
      @NonNull LinearLayout pastApptView, @NonNull Search search,
      @NonNull RecyclerView upcomingAppt, @NonNull LinearLayout upcomingApptView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.loadingSpinner = loadingSpinner;
    this.noAppointmentsView = noAppointmentsView;
    this.pastAppt = pastAppt;
    this.pastApptView = pastApptView;
    this.search = search;
    this.upcomingAppt = upcomingAppt;
    this.upcomingApptView = upcomingApptView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's own layout_ attributes do not become
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // Inflating with true would return parent instead of the layout root, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.contact_appointment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAppointmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.loading_spinner;
      // The generic result is cast at this assignment, so a view with this id but another type
      // throws ClassCastException here.
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.no_appointments_view;
      NoItemsView noAppointmentsView = ViewBindings.findChildViewById(rootView, id);
      if (noAppointmentsView == null) {
        break missingId;
      }

      id = R.id.past_appt;
      RecyclerView pastAppt = ViewBindings.findChildViewById(rootView, id);
      if (pastAppt == null) {
        break missingId;
      }

      id = R.id.past_appt_view;
      LinearLayout pastApptView = ViewBindings.findChildViewById(rootView, id);
      if (pastApptView == null) {
        break missingId;
      }

      id = R.id.search;
      Search search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.upcoming_appt;
      RecyclerView upcomingAppt = ViewBindings.findChildViewById(rootView, id);
      if (upcomingAppt == null) {
        break missingId;
      }

      id = R.id.upcoming_appt_view;
      LinearLayout upcomingApptView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingApptView == null) {
        break missingId;
      }

      return new ContactAppointmentBinding((ConstraintLayout) rootView, constraintLayout,
          loadingSpinner, noAppointmentsView, pastAppt, pastApptView, search, upcomingAppt,
          upcomingApptView);
    }
    // Reached only through a break, with id holding the first missing view in lookup order. If
    // search is missing, for example, getResourceName gives a name in package:type/entry form,
    // ending in id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
