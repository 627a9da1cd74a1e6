/*
 * Binds the login_sso_view layout, rooted at a ConstraintLayout, to a PrimaryButton, three
 * TextViews and a nested TextDividerBinding for the divider view. inflate builds the tree and
 * calls bind, which looks up continue_button, login_with_sso, login_with_username,
 * organizations_login_page and text_divider in that order. The divider view is then bound by
 * TextDividerBinding.bind, so a failure inside that layout surfaces from that call rather than
 * from this method's own error path.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

public final class LoginSsoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton continueButton;

  @NonNull
  public final TextView loginWithSso;

  @NonNull
  public final TextView loginWithUsername;

  @NonNull
  public final TextView organizationsLoginPage;

  /**
   * A binding built from the view found under text_divider, not the view itself; the divider's
   * children are reached through its fields.
   */
  @NonNull
  public final TextDividerBinding textDivider;

  private LoginSsoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton continueButton, @NonNull TextView loginWithSso,
      @NonNull TextView loginWithUsername, @NonNull TextView organizationsLoginPage,
      @NonNull TextDividerBinding textDivider) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.loginWithSso = loginWithSso;
    this.loginWithUsername = loginWithUsername;
    this.organizationsLoginPage = organizationsLoginPage;
    this.textDivider = textDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSsoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSsoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the new layout root as the return value for bind, with parent
    // only supplying layout params. parent must be non-null when attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.login_sso_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSsoViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.continue_button;
      PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.login_with_sso;
      TextView loginWithSso = ViewBindings.findChildViewById(rootView, id);
      if (loginWithSso == null) {
        break missingId;
      }

      id = R.id.login_with_username;
      TextView loginWithUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginWithUsername == null) {
        break missingId;
      }

      id = R.id.organizations_login_page;
      TextView organizationsLoginPage = ViewBindings.findChildViewById(rootView, id);
      if (organizationsLoginPage == null) {
        break missingId;
      }

      id = R.id.text_divider;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by TextDividerBinding.bind below.
      View textDivider = ViewBindings.findChildViewById(rootView, id);
      if (textDivider == null) {
        break missingId;
      }
      // Runs only after text_divider was found, so the nested bind always receives a non-null
      // view; any exception it throws propagates out of this method unchanged.
      TextDividerBinding binding_textDivider = TextDividerBinding.bind(textDivider);

      return new LoginSsoViewBinding((ConstraintLayout) rootView, continueButton, loginWithSso,
          loginWithUsername, organizationsLoginPage, binding_textDivider);
    }
    // Missing views inside the divider never reach here; this line reports only the five ids
    // checked above, for example R.id.text_divider when every other view is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
