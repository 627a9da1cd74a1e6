/*
 * Collects nine child views of the login_secure_link_view layout under its LinearLayout root. They
 * are an animation view, a PrimaryButton, a notice text, a CircularProgressBar with its label and
 * FrameLayout container, a ConstraintLayout with its own text view, and the sent_email_to text.
 * inflate creates the tree and hands the root to bind, which searches for the nine ids in a fixed
 * order and stops at the first absent one, throwing a NullPointerException with its name. The
 * binding is built only when every lookup succeeds, so each final field is non-null.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class LoginSecureLinkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final PrimaryButton openEmailButton;

  @NonNull
  public final TextView pleaseWaitNotice;

  /**
   * A CircularProgressBar from an external library, not a platform ProgressBar; the view under
   * progress_bar must be of this class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView progressBarLabel;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final ConstraintLayout resendSecureLinkLayout;

  @NonNull
  public final TextView resendTextView;

  @NonNull
  public final TextView sentEmailTo;

  /**
   * Takes every view already resolved; only bind calls this private constructor, and bind does so
   * only after all nine lookups returned non-null.
   */
  private LoginSecureLinkViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull PrimaryButton openEmailButton,
      @NonNull TextView pleaseWaitNotice, @NonNull CircularProgressBar progressBar,
      @NonNull TextView progressBarLabel, @NonNull FrameLayout progressBarLayout,
      @NonNull ConstraintLayout resendSecureLinkLayout, @NonNull TextView resendTextView,
      @NonNull TextView sentEmailTo) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.openEmailButton = openEmailButton;
    this.pleaseWaitNotice = pleaseWaitNotice;
    this.progressBar = progressBar;
    this.progressBarLabel = progressBarLabel;
    this.progressBarLayout = progressBarLayout;
    this.resendSecureLinkLayout = resendSecureLinkLayout;
    this.resendTextView = resendTextView;
    this.sentEmailTo = sentEmailTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSecureLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSecureLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflated root as the return value, and parent only
    // contributes layout params. Because attaching is done by hand afterwards, parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_secure_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSecureLinkViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // When several views are missing, only the first in this order is reported; for example, with
    // both progress_bar and resend_text_view absent, the error names progress_bar.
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

      id = R.id.please_wait_notice;
      TextView pleaseWaitNotice = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitNotice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_label;
      TextView progressBarLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.resend_secure_link_layout;
      ConstraintLayout resendSecureLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendSecureLinkLayout == null) {
        break missingId;
      }

      id = R.id.resend_text_view;
      TextView resendTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendTextView == null) {
        break missingId;
      }

      id = R.id.sent_email_to;
      TextView sentEmailTo = ViewBindings.findChildViewById(rootView, id);
      if (sentEmailTo == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine views were found; a root of another class
      // throws ClassCastException here.
      return new LoginSecureLinkViewBinding((LinearLayout) rootView, animationView, openEmailButton,
          pleaseWaitNotice, progressBar, progressBarLabel, progressBarLayout, resendSecureLinkLayout,
          resendTextView, sentEmailTo);
    }
    // getResourceName gives the package:type/name form, so the message carries the readable id
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
