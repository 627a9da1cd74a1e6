/*
 * Gives typed access to the form_onboarding_complete layout: an animation view, a dismiss button
 * and two text views under a ConstraintLayout root. Inflating passes the new root to bind. bind
 * fills every field or throws NullPointerException naming the first id it could not find.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FormOnboardingCompleteBinding implements ViewBinding {
  /**
   * getRoot returns this exact view, so callers attach or display it through the ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subtitle;

  private FormOnboardingCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button dismissButton,
      @NonNull TextView header, @NonNull TextView subtitle) {
    // Reached only through bind, after every argument has been checked for null.
    this.rootView = rootView;
    this.animationView = animationView;
    this.dismissButton = dismissButton;
    this.header = header;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is expected to add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormOnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which bind needs. The
    // explicit addView below then handles attachment, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.form_onboarding_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormOnboardingCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ids are checked as animation_view, dismiss_button, header, subtitle. For example, with only
    // header missing, the first two lookups succeed and the block exits with id equal to
    // R.id.header.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new FormOnboardingCompleteBinding((ConstraintLayout) rootView, animationView,
          dismissButton, header, subtitle);
    }
    // For an absent dismiss button this reads
    // "ca.qualalor.oncallhealthandroid:id/dismiss_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
