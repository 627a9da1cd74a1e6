/*
 * Binds the activity_appointment_summary_v2 layout to typed fields under a ConstraintLayout root:
 * a FrameLayout named fragmentView, a ComposeView header and a LoadingToast. Both inflate
 * overloads end in bind, which resolves the three ids in a fixed order. It returns a fully
 * populated binding or throws on the first missing one.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

public final class ActivityAppointmentSummaryV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentView;

  @NonNull
  public final ComposeView header;

  @NonNull
  public final LoadingToast loadingToast;

  private ActivityAppointmentSummaryV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentView, @NonNull ComposeView header,
      @NonNull LoadingToast loadingToast) {
    this.rootView = rootView;
    this.fragmentView = fragmentView;
    this.header = header;
    this.loadingToast = loadingToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentSummaryV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentSummaryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appointment_summary_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentSummaryV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path below knows which view failed. With
    // fragment_view present but header absent, the message names header and loading_toast is not
    // searched.
    missingId: {
      id = R.id.fragment_view;
      FrameLayout fragmentView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentView == null) {
        break missingId;
      }

      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException even
      // after all three lookups succeeded.
      return new ActivityAppointmentSummaryV2Binding((ConstraintLayout) rootView, fragmentView,
          header, loadingToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
