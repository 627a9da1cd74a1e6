/*
 * Binds the views of the activity_payment layout to typed fields, mixing platform widgets with a
 * Jetpack Compose host, the Stripe card input widget and two project components. The inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, then hand the
 * root to bind. bind resolves each ID in declaration order and constructs the binding only when
 * every lookup succeeded. When one comes back empty, the labeled block is left early and a
 * NullPointerException names that ID.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

import com.stripe.android.view.CardInputWidget;

/**
 * getRoot returns the root view cast to ConstraintLayout in bind.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addUpdatePaymentDisclaimer;

  @NonNull
  public final TextView addUpdatePaymentTitle;

  @NonNull
  public final View hasPaymentDivider;

  @NonNull
  public final TextView hasPaymentText;

  @NonNull
  public final TextView hasPaymentTitle;

  /**
   * A ComposeView, so this header's content is set from Compose code rather than inflated XML
   * children.
   */
  @NonNull
  public final ComposeView header;

  @NonNull
  public final LoadingToast loadingToast;

  /**
   * Project component; the layout's save_button must be this class or bind fails on the cast.
   */
  @NonNull
  public final PrimaryButton saveButton;

  @NonNull
  public final Button signOut;

  @NonNull
  public final LinearLayout signOutSection;

  /**
   * The Stripe CardInputWidget from the Stripe Android SDK; the layout view under stripe_field
   * must be that class.
   */
  @NonNull
  public final CardInputWidget stripeField;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addUpdatePaymentDisclaimer, @NonNull TextView addUpdatePaymentTitle,
      @NonNull View hasPaymentDivider, @NonNull TextView hasPaymentText,
      @NonNull TextView hasPaymentTitle, @NonNull ComposeView header,
      @NonNull LoadingToast loadingToast, @NonNull PrimaryButton saveButton,
      @NonNull Button signOut, @NonNull LinearLayout signOutSection,
      @NonNull CardInputWidget stripeField) {
    this.rootView = rootView;
    this.addUpdatePaymentDisclaimer = addUpdatePaymentDisclaimer;
    this.addUpdatePaymentTitle = addUpdatePaymentTitle;
    this.hasPaymentDivider = hasPaymentDivider;
    this.hasPaymentText = hasPaymentText;
    this.hasPaymentTitle = hasPaymentTitle;
    this.header = header;
    this.loadingToast = loadingToast;
    this.saveButton = saveButton;
    this.signOut = signOut;
    this.signOutSection = signOutSection;
    this.stripeField = stripeField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent, not the layout root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // Dereferences parent, so attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Any break exits this block with id holding the ID whose lookup just failed.
    missingId: {
      id = R.id.add_update_payment_disclaimer;
      // findChildViewById takes its return type from this variable, so a view with the right ID
      // but another class throws ClassCastException here.
      TextView addUpdatePaymentDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (addUpdatePaymentDisclaimer == null) {
        break missingId;
      }

      id = R.id.add_update_payment_title;
      TextView addUpdatePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (addUpdatePaymentTitle == null) {
        break missingId;
      }

      id = R.id.has_payment_divider;
      View hasPaymentDivider = ViewBindings.findChildViewById(rootView, id);
      if (hasPaymentDivider == null) {
        break missingId;
      }

      id = R.id.has_payment_text;
      TextView hasPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (hasPaymentText == null) {
        break missingId;
      }

      id = R.id.has_payment_title;
      TextView hasPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (hasPaymentTitle == null) {
        break missingId;
      }

      id = R.id.header;
      // The header lookup expects a ComposeView; a plain view under header in this layout fails
      // the assignment with ClassCastException.
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.save_button;
      PrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.sign_out_section;
      LinearLayout signOutSection = ViewBindings.findChildViewById(rootView, id);
      if (signOutSection == null) {
        break missingId;
      }

      id = R.id.stripe_field;
      // Last lookup; if it fails, the report names stripe_field even though all earlier views were
      // found.
      CardInputWidget stripeField = ViewBindings.findChildViewById(rootView, id);
      if (stripeField == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, addUpdatePaymentDisclaimer,
          addUpdatePaymentTitle, hasPaymentDivider, hasPaymentText, hasPaymentTitle, header,
          loadingToast, saveButton, signOut, signOutSection, stripeField);
    }
    // Only reached through a break. For example, a missing save button produces "Missing required
    // view with ID: ca.qualalor.oncallhealthandroid:id/save_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
