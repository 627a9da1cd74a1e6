/*
 * Gives typed access to the password_field layout: the password EditText, its title, an error
 * text, a check-mark image and a show-password toggle image, all under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which resolves the five children by id. It either
 * returns a full binding or throws naming the first child it could not find.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

/**
 * Binding for password_field.xml.
 */
public final class PasswordFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toggleShowPassword;

  private PasswordFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkMark,
      @NonNull TextView errorText, @NonNull EditText passwordEditText, @NonNull TextView title,
      @NonNull ImageView toggleShowPassword) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.errorText = errorText;
    this.passwordEditText = passwordEditText;
    this.title = title;
    this.toggleShowPassword = toggleShowPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.password_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFieldBinding bind(@NonNull View rootView) {
    int id;
    // The order is check_mark, error_text, password_edit_text, title, toggle_show_password. A
    // layout missing only the toggle passes the first four checks, then breaks with id set to
    // toggle_show_password.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_show_password;
      ImageView toggleShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowPassword == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new PasswordFieldBinding((ConstraintLayout) rootView, checkMark, errorText,
          passwordEditText, title, toggleShowPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
