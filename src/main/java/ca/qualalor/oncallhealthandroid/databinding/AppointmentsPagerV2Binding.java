/*
 * Exposes appointments_pager_v2.xml as typed fields: a FloatingActionButton for booking, a
 * ComposeView header and a ViewPager2 under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind resolves the three children in the order fab, header, pager, and returns
 * a binding only when all are found. If one is missing, it throws a NullPointerException naming
 * the first missing id.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.qualalor.oncallhealthandroid.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for appointments_pager_v2.xml.
 */
public final class AppointmentsPagerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton bookAppointmentFab;

  @NonNull
  public final ComposeView header;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; bind is the only caller and passes only views it found non-null.
   */
  private AppointmentsPagerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton bookAppointmentFab, @NonNull ComposeView header,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bookAppointmentFab = bookAppointmentFab;
    this.header = header;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentsPagerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentsPagerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.appointments_pager_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentsPagerV2Binding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a break out of the labeled block leaves id naming
    // the absent view.
    int id;
    missingId: {
      id = R.id.book_appointment_fab;
      // Assigning to FloatingActionButton casts the found view, so the layout must use that class
      // under this id or a ClassCastException occurs.
      FloatingActionButton bookAppointmentFab = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentFab == null) {
        break missingId;
      }

      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new AppointmentsPagerV2Binding((ConstraintLayout) rootView, bookAppointmentFab, header,
          viewPager2);
    }
    // For example, if view_pager2 is missing, the fab and header are found, the third lookup
    // breaks, and view_pager2's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
