/*
 * Binds the activity_appointment_request layout to typed fields under a ConstraintLayout root.
 * These are a title and close button, the request's title and date labels, a requester info
 * RecyclerView, accept and decline buttons with their LinearLayout, and a LoadingToast. Inflating
 * builds the tree, and bind resolves nine ids one after another. Any absent id aborts with a
 * NullPointerException naming it, so a partial binding is never returned.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

public final class ActivityAppointmentRequestBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrowed ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final TextView appointmentRequestDate;

  @NonNull
  public final TextView appointmentRequestTitle;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final RecyclerView requesterInfoList;

  @NonNull
  public final TextView title;

  private ActivityAppointmentRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull LinearLayout actionButtonsLayout,
      @NonNull TextView appointmentRequestDate, @NonNull TextView appointmentRequestTitle,
      @NonNull ImageButton close, @NonNull Button declineButton,
      @NonNull LoadingToast loadingToast, @NonNull RecyclerView requesterInfoList,
      @NonNull TextView title) {
    // The constructor only stores references; all checking happens in bind, its one caller.
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.actionButtonsLayout = actionButtonsLayout;
    this.appointmentRequestDate = appointmentRequestDate;
    this.appointmentRequestTitle = appointmentRequestTitle;
    this.close = close;
    this.declineButton = declineButton;
    this.loadingToast = loadingToast;
    this.requesterInfoList = requesterInfoList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached and carries no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; when attachToParent is true the view is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_appointment_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentRequestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single exit for failures: each step stores its id, looks the
    // view up and breaks on null. For example, if loading_toast is absent, accept_button through
    // decline_button have already been found, id equals R.id.loading_toast, and
    // requester_info_list and title are never searched.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.action_buttons_layout;
      LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.appointment_request_date;
      TextView appointmentRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRequestDate == null) {
        break missingId;
      }

      id = R.id.appointment_request_title;
      TextView appointmentRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRequestTitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.requester_info_list;
      RecyclerView requesterInfoList = ViewBindings.findChildViewById(rootView, id);
      if (requesterInfoList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ActivityAppointmentRequestBinding((ConstraintLayout) rootView, acceptButton,
          actionButtonsLayout, appointmentRequestDate, appointmentRequestTitle, close, declineButton,
          loadingToast, requesterInfoList, title);
    }
    // Resolves the numeric id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
