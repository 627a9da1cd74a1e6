/*
 * Gives typed access to the oc_alert_dialog_view layout: the close image, message and title texts,
 * and two PrimaryButton views. inflate builds the tree and passes it to bind, which finds the five
 * children in a fixed order. It either returns a binding with all five set, or throws naming the
 * first one missing.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

/**
 * Binding for oc_alert_dialog_view.xml.
 */
public final class OcAlertDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView message;

  @NonNull
  public final PrimaryButton primaryButton;

  @NonNull
  public final PrimaryButton textButton;

  @NonNull
  public final TextView title;

  private OcAlertDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView message, @NonNull PrimaryButton primaryButton,
      @NonNull PrimaryButton textButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.primaryButton = primaryButton;
    this.textButton = textButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcAlertDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcAlertDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView runs just when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.oc_alert_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcAlertDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is close, message, primary_button, text_button, title. If message and title are
    // both absent, id stops at message, so the error names message.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.primary_button;
      PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // text_button has the same PrimaryButton type as primary_button, so a layout that swaps the
      // two ids still binds without error.
      id = R.id.text_button;
      PrimaryButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new OcAlertDialogViewBinding((ConstraintLayout) rootView, close, message,
          primaryButton, textButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
