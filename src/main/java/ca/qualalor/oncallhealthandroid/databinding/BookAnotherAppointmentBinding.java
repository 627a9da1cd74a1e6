/*
 * Exposes book_another_appointment.xml as typed fields under a ConstraintLayout root. The fields
 * are a choose-new-provider button held as a nested SecondaryButtonBinding, a PrimaryButton for
 * choosing the previous provider, and a close ImageView. inflate creates the tree and passes it to
 * bind. bind resolves the three ids in order, returning a binding when all are present. If one is
 * missing, it throws a NullPointerException naming the first missing id.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

/**
 * Binding for book_another_appointment.xml.
 */
public final class BookAnotherAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object rather than a view; the button's inner views are reached through it.
   */
  @NonNull
  public final SecondaryButtonBinding chooseNewProviderButton;

  @NonNull
  public final PrimaryButton choosePreviousProviderButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Private; bind is its only caller and passes only views it found non-null.
   */
  private BookAnotherAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButtonBinding chooseNewProviderButton,
      @NonNull PrimaryButton choosePreviousProviderButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.chooseNewProviderButton = chooseNewProviderButton;
    this.choosePreviousProviderButton = choosePreviousProviderButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAnotherAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAnotherAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView below attaches on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.book_another_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAnotherAppointmentBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.choose_new_provider_button;
      // Kept as a plain View since it is only passed to SecondaryButtonBinding.bind.
      View chooseNewProviderButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseNewProviderButton == null) {
        break missingId;
      }
      // Runs before the other two lookups, so it has already been applied to this view if
      // close_button turns out to be missing.
      SecondaryButtonBinding binding_chooseNewProviderButton = SecondaryButtonBinding.bind(chooseNewProviderButton);

      id = R.id.choose_previous_provider_button;
      // Assigning to PrimaryButton casts the found view, so the layout must use that class under
      // this id.
      PrimaryButton choosePreviousProviderButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePreviousProviderButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new BookAnotherAppointmentBinding((ConstraintLayout) rootView,
          binding_chooseNewProviderButton, choosePreviousProviderButton, closeButton);
    }
    // For example, with close_button absent, the first two lookups succeed and close_button's
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
