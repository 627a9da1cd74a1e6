/*
 * Binds the activity_appointment_payments_failed layout to typed fields under a ConstraintLayout
 * root: a heading with close button and title, instructions, a scroll view, a participant
 * RecyclerView, and select-all and process-payments buttons. The two inflate overloads create the
 * view tree and pass it to bind. bind checks all eight ids in a fixed order. It either returns a
 * binding with every field set or throws, naming the first absent id.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ActivityAppointmentPaymentsFailedBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the binding keeps no state other than these view
   * references.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final Button processPaymentsButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button selectAllButton;

  private ActivityAppointmentPaymentsFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull TextView headerTitle, @NonNull LinearLayout heading,
      @NonNull TextView instructions, @NonNull RecyclerView participantList,
      @NonNull Button processPaymentsButton, @NonNull ScrollView scroll,
      @NonNull Button selectAllButton) {
    this.rootView = rootView;
    this.close = close;
    this.headerTitle = headerTitle;
    this.heading = heading;
    this.instructions = instructions;
    this.participantList = participantList;
    this.processPaymentsButton = processPaymentsButton;
    this.scroll = scroll;
    this.selectAllButton = selectAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentPaymentsFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentPaymentsFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false whatever attachToParent says; parent is used only to
    // build layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_appointment_payments_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentPaymentsFailedBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the shared error path. With eight lookups, a missing
    // select_all_button is only found after the other seven succeed, so a message naming it means
    // those seven were all present.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.participant_list;
      RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.process_payments_button;
      Button processPaymentsButton = ViewBindings.findChildViewById(rootView, id);
      if (processPaymentsButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      Button selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; another root type fails with ClassCastException
      // even if all children were found.
      return new ActivityAppointmentPaymentsFailedBinding((ConstraintLayout) rootView, close,
          headerTitle, heading, instructions, participantList, processPaymentsButton, scroll,
          selectAllButton);
    }
    // id still holds the value assigned just before the failing lookup, so the thrown message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
