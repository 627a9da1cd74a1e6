/*
 * Binds the activity_appointment_summary layout to typed fields: a FrameLayout root holding a
 * ComposeView and a LoadingToast. inflate produces the view tree, and bind checks the two ids in
 * order. It either returns the binding or throws a NullPointerException naming the first missing
 * one.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

public final class ActivityAppointmentSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LoadingToast loadingToast;

  private ActivityAppointmentSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull LoadingToast loadingToast) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.loadingToast = loadingToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_appointment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentSummaryBinding bind(@NonNull View rootView) {
    int id;
    // If compose_view is missing, id is still R.id.compose_view at the break and loading_toast is
    // never looked up; the second check runs only when the first view is found.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      return new ActivityAppointmentSummaryBinding((FrameLayout) rootView, composeView,
          loadingToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
