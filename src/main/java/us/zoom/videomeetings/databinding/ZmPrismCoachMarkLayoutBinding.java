/*
 * Binds a coach mark layout that is inflated directly into a caller-supplied parent, which then
 * serves as the binding's root. The layout holds a badge, a title, a message, primary and
 * secondary buttons arranged by a ConstraintLayout Flow, and a container for them. inflate
 * requires the parent, inflates into it, and binds the parent. bind finds all seven views in a
 * fixed order and throws, naming the first missing one, so callers either get every view or an
 * exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismCoachMarkLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismTextBadgeImageView badge;

  @NonNull
  public final Flow buttonFlow;

  @NonNull
  public final ZMPrismLinearLayout coachMarkContainer;

  @NonNull
  public final ZMPrismTextView message;

  @NonNull
  public final ZMPrismButton primaryButton;

  @NonNull
  public final ZMPrismButton secondaryButton;

  @NonNull
  public final ZMPrismTextView title;

  private ZmPrismCoachMarkLayoutBinding(@NonNull View rootView,
      @NonNull ZMPrismTextBadgeImageView badge, @NonNull Flow buttonFlow,
      @NonNull ZMPrismLinearLayout coachMarkContainer, @NonNull ZMPrismTextView message,
      @NonNull ZMPrismButton primaryButton, @NonNull ZMPrismButton secondaryButton,
      @NonNull ZMPrismTextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.buttonFlow = buttonFlow;
    this.coachMarkContainer = coachMarkContainer;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismCoachMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null because it receives the inflated views and becomes the root that
    // bind searches and getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent by way of the two-argument inflate. The returned view
    // is ignored and the parent is bound, so lookups run over the parent's descendants.
    inflater.inflate(R.layout.zm_prism_coach_mark_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmPrismCoachMarkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first so that a break leaves it pointing at the missing view. For example,
    // a layout without secondary_button exits after primary_button is found, and title is never
    // looked up.
    missingId: {
      id = R.id.badge;
      ZMPrismTextBadgeImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.button_flow;
      // The Flow is a ConstraintLayout helper, yet it is a View with its own id, so it is found
      // and required like any other child.
      Flow buttonFlow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlow == null) {
        break missingId;
      }

      id = R.id.coach_mark_container;
      ZMPrismLinearLayout coachMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkContainer == null) {
        break missingId;
      }

      id = R.id.message;
      ZMPrismTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ZMPrismButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      ZMPrismButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is stored as the uncast parent. The seven located views are passed in declaration
      // order, which must match the constructor's parameter order.
      return new ZmPrismCoachMarkLayoutBinding(rootView, badge, buttonFlow, coachMarkContainer,
          message, primaryButton, secondaryButton, title);
    }
    // Reached only through a break. The id left by the failing step becomes a resource name, and
    // that name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
