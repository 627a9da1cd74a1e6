/*
 * Binds the activity_two_factor_auth layout, exposing its close ImageButton, code entry field,
 * heading and title texts, the issues_logging_in and resend_code rows, a LoadingToast and the
 * submit Button, all under a ConstraintLayout root. The inflate overloads create the view tree
 * from the layout and pass its root to bind, and bind can also wrap a root inflated elsewhere. All
 * nine child lookups must succeed before the private constructor runs, so every public field is
 * set once and is non-null for the binding's lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityTwoFactorAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextInputEditText codeField;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final LinearLayout issuesLoggingIn;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout resendCode;

  @NonNull
  public final TextView securityCodeMessage;

  @NonNull
  public final Button submitCodeButton;

  private ActivityTwoFactorAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull TextInputEditText codeField,
      @NonNull LinearLayout heading, @NonNull LinearLayout issuesLoggingIn,
      @NonNull LoadingToast loadingToast, @NonNull TextView pageTitle,
      @NonNull LinearLayout resendCode, @NonNull TextView securityCodeMessage,
      @NonNull Button submitCodeButton) {
    this.rootView = rootView;
    this.close = close;
    this.codeField = codeField;
    this.heading = heading;
    this.issuesLoggingIn = issuesLoggingIn;
    this.loadingToast = loadingToast;
    this.pageTitle = pageTitle;
    this.resendCode = resendCode;
    this.securityCodeMessage = securityCodeMessage;
    this.submitCodeButton = submitCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent's layout params
    // and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params at inflate time; the view joins it only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_two_factor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoFactorAuthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Nine lookups run in a fixed order; the first null one exits the block with id still set to
    // it, so only that id is reported even if later views are missing too. For example, if the
    // layout lacks both loading_toast and page_title, the message names loading_toast because its
    // check comes first.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code_field;
      TextInputEditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.issues_logging_in;
      LinearLayout issuesLoggingIn = ViewBindings.findChildViewById(rootView, id);
      if (issuesLoggingIn == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.resend_code;
      LinearLayout resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.security_code_message;
      TextView securityCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeMessage == null) {
        break missingId;
      }

      id = R.id.submit_code_button;
      Button submitCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (submitCodeButton == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityTwoFactorAuthBinding((ConstraintLayout) rootView, close, codeField,
          heading, issuesLoggingIn, loadingToast, pageTitle, resendCode, securityCodeMessage,
          submitCodeButton);
    }
    // getResourceName turns the numeric id into its package-qualified name ending in id/ and the
    // entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
