/*
 * Holds the views of the login_forgot_password_sent_view layout under its LinearLayout root: a
 * Lottie animation view, a PrimaryButton with the id open_email_button and a TextView with the id
 * sent_email_to. inflate produces the tree and passes its root to bind, which looks up those three
 * ids in that order. All three must be present; the first missing one aborts with a
 * NullPointerException naming its id, and nothing is returned.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

import com.airbnb.lottie.LottieAnimationView;

public final class LoginForgotPasswordSentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as PrimaryButton, so the view under open_email_button must be that class or a subclass;
   * a view of another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final PrimaryButton openEmailButton;

  @NonNull
  public final TextView sentEmailTo;

  private LoginForgotPasswordSentViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull PrimaryButton openEmailButton,
      @NonNull TextView sentEmailTo) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.openEmailButton = openEmailButton;
    this.sentEmailTo = sentEmailTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginForgotPasswordSentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForgotPasswordSentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the layout root for bind. parent
    // still gives the root its layout params, and it must be non-null if attachToParent is true
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.login_forgot_password_sent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForgotPasswordSentViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.open_email_button;
      PrimaryButton openEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (openEmailButton == null) {
        break missingId;
      }

      id = R.id.sent_email_to;
      TextView sentEmailTo = ViewBindings.findChildViewById(rootView, id);
      if (sentEmailTo == null) {
        break missingId;
      }

      // The root cast comes after all three lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LoginForgotPasswordSentViewBinding((LinearLayout) rootView, animationView,
          openEmailButton, sentEmailTo);
    }
    // For example, if animation_view and open_email_button exist but sent_email_to does not, id is
    // R.id.sent_email_to and the error names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
