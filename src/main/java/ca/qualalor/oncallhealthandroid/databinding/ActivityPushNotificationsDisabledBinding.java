/*
 * Wraps the inflated activity_push_notifications_disabled layout with typed references to its root
 * LinearLayout, a ComposeView header and a PrimaryButton for settings. Callers either use an
 * inflate overload, which always ends in bind, or pass an already inflated view straight to bind.
 * bind looks up each required child once and throws a NullPointerException naming the first id it
 * cannot find. Because the constructor is private and only bind calls it, a returned binding never
 * holds a null field.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

public final class ActivityPushNotificationsDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView header;

  @NonNull
  public final PrimaryButton settingsButton;

  private ActivityPushNotificationsDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView header, @NonNull PrimaryButton settingsButton) {
    this.rootView = rootView;
    this.header = header;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNotificationsDisabledBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotificationsDisabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and attaching is
    // done by the explicit addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_notifications_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotificationsDisabledBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.settings_button;
      PrimaryButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new ActivityPushNotificationsDisabledBinding((LinearLayout) rootView, header,
          settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
