/*
 * Binds the appointment summary participants layout, which holds an included provider card and a
 * RecyclerView. The provider card is wrapped in ParticipantCardV2Binding, so its inner views are
 * reached through that nested object. Both inflate overloads feed bind, which finds the two views
 * below the root and throws if either is absent.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class AppointmentSummaryParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included provider card, built by ParticipantCardV2Binding.bind on the
   * view found under provider_card.
   */
  @NonNull
  public final ParticipantCardV2Binding providerCard;

  @NonNull
  public final RecyclerView recyclerView;

  private AppointmentSummaryParticipantsBinding(@NonNull LinearLayout rootView,
      @NonNull ParticipantCardV2Binding providerCard, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.providerCard = providerCard;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentSummaryParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentSummaryParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the participants root, not parent, comes back; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.appointment_summary_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentSummaryParticipantsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // provider_card is checked and bound before recycler_view is searched for, so a failure inside
    // the provider card's own bind surfaces before the list is checked.
    missingId: {
      id = R.id.provider_card;
      View providerCard = ViewBindings.findChildViewById(rootView, id);
      if (providerCard == null) {
        break missingId;
      }
      ParticipantCardV2Binding binding_providerCard = ParticipantCardV2Binding.bind(providerCard);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException, and only
      // after both lookups have succeeded.
      return new AppointmentSummaryParticipantsBinding((LinearLayout) rootView, binding_providerCard,
          recyclerView);
    }
    // The message carries the resource name of the first ID not found, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
