/*
 * Binds the activity_push_notification_preferences layout to typed fields: a Compose header, a
 * progress bar, a project loading component and a RecyclerView. Both inflate overloads end in
 * bind, which checks these IDs in order and builds the binding only if every one is found,
 * otherwise naming the first absent ID in a NullPointerException.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

public final class ActivityPushNotificationPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Hosts Compose content; bind requires the header view to be a ComposeView.
   */
  @NonNull
  public final ComposeView header;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final RecyclerView notificationsList;

  /**
   * Private, so instances come only from bind after all four lookups succeeded.
   */
  private ActivityPushNotificationPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView header, @NonNull ProgressBar loadingSpinner,
      @NonNull LoadingToast loadingToast, @NonNull RecyclerView notificationsList) {
    this.rootView = rootView;
    this.header = header;
    this.loadingSpinner = loadingSpinner;
    this.loadingToast = loadingToast;
    this.notificationsList = notificationsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNotificationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, delegating to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_push_notification_preferences, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotificationPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out here, leaving id set to the failing lookup's ID.
    missingId: {
      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      // Runs only when all four views were found.
      return new ActivityPushNotificationPreferencesBinding((ConstraintLayout) rootView, header,
          loadingSpinner, loadingToast, notificationsList);
    }
    // For example, a missing list reports
    // "ca.qualalor.oncallhealthandroid:id/notifications_list". A wrong root type instead fails
    // at the cast above with ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
