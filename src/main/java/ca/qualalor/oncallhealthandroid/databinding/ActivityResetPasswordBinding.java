/*
 * Gives typed access to the views of the activity_reset_password layout: a header ComposeView, the
 * three PasswordField children confirmNewPassword, currentPassword and newPassword, and a reset
 * PrimaryButton, all under a ConstraintLayout root. Both inflate overloads inflate the layout and
 * hand its root to bind, which is also the entry point for a view inflated elsewhere. bind
 * resolves each child in a fixed order and builds the binding only when all five are found.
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

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;
import ca.qualalor.oncallhealthandroid.profile.password.PasswordField;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordField confirmNewPassword;

  @NonNull
  public final PasswordField currentPassword;

  @NonNull
  public final ComposeView header;

  @NonNull
  public final PasswordField newPassword;

  @NonNull
  public final PrimaryButton resetPasswordButton;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordField confirmNewPassword, @NonNull PasswordField currentPassword,
      @NonNull ComposeView header, @NonNull PasswordField newPassword,
      @NonNull PrimaryButton resetPasswordButton) {
    this.rootView = rootView;
    this.confirmNewPassword = confirmNewPassword;
    this.currentPassword = currentPassword;
    this.header = header;
    this.newPassword = newPassword;
    this.resetPasswordButton = resetPasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // it without adding the view; addView then attaches only when asked.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in alphabetical id order, and a null result breaks straight to the throw below
    // with id still holding the failed lookup. For example, if confirm_new_password and
    // current_password resolve but header does not, the message names header and new_password is
    // never checked.
    missingId: {
      id = R.id.confirm_new_password;
      PasswordField confirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPassword == null) {
        break missingId;
      }

      id = R.id.current_password;
      PasswordField currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.new_password;
      PasswordField newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      PrimaryButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would fail
      // here with a ClassCastException.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, confirmNewPassword,
          currentPassword, header, newPassword, resetPasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
