/*
 * Gives typed access to the form_onboarding layout: a Lottie animation view, two text views and
 * two buttons under a ConstraintLayout root. inflate builds the tree and hands its root to bind.
 * bind resolves each child by id and returns a full binding, or throws with the resource name of
 * the first id it did not find.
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

public final class FormOnboardingBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout so getRoot can return that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView subtitle;

  private FormOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView header,
      @NonNull Button skipButton, @NonNull Button startButton, @NonNull TextView subtitle) {
    this.rootView = rootView;
    // Assignments simply store what bind found; nothing here can be null, because bind breaks out
    // before construction on any missing view.
    this.animationView = animationView;
    this.header = header;
    this.skipButton = skipButton;
    this.startButton = startButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because of the false argument, while a non-null
    // parent still supplies its layout params. Attaching happens afterwards, and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.form_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookup order is animation_view, header, skip_button, start_button, subtitle. If both
    // skip_button and subtitle are absent, only skip_button is reported, since the first null
    // leaves the block.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout, even when all five
      // children exist.
      return new FormOnboardingBinding((ConstraintLayout) rootView, animationView, header,
          skipButton, startButton, subtitle);
    }
    // Names the first missing view in lookup order, e.g.
    // "ca.qualalor.oncallhealthandroid:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
