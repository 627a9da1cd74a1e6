/*
 * Binds a layout whose root is the custom AppointmentCardV2 view and that exposes no child views,
 * so the binding only hands back that root, typed as AppointmentCardV2.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.appointments.card.AppointmentCardV2;

public final class AppointmentCardItemBinding implements ViewBinding {
  @NonNull
  private final AppointmentCardV2 rootView;

  private AppointmentCardItemBinding(@NonNull AppointmentCardV2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppointmentCardV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the returned view is the card itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.appointment_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no ID lookups. A null view raises a NullPointerException with the message rootView, and a
   * root of any other type fails the cast with ClassCastException.
   */
  @NonNull
  public static AppointmentCardItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppointmentCardItemBinding((AppointmentCardV2) rootView);
  }
}
