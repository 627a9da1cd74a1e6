/*
 * Gives typed access to the views of the form_card layout, whose root is a FormCard. Both inflate
 * overloads build the view tree from R.layout.form_card and pass its root to bind. bind looks up
 * thirteen child ids in a fixed order and either returns a binding holding all of them or throws,
 * naming the first id it could not find. The constructor is private and only bind calls it, so
 * every instance has passed those checks.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.FormCard;

public final class FormCardBinding implements ViewBinding {
  /**
   * Typed as FormCard rather than View, so getRoot hands callers the custom component without a
   * cast on their side.
   */
  @NonNull
  private final FormCard rootView;

  /**
   * Each public view field is final and is set only by the constructor, after bind has confirmed
   * the view exists, so none of them is ever null.
   */
  @NonNull
  public final TextView assignedTo;

  @NonNull
  public final TextView formStatus;

  @NonNull
  public final ImageView formStatusIcon;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final TextView formType;

  @NonNull
  public final ImageView formTypeIcon;

  @NonNull
  public final LinearLayout formTypeSection;

  @NonNull
  public final View labelPadding;

  @NonNull
  public final TextView linkedTo;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final TextView requiresResponseLabel;

  @NonNull
  public final TextView requiresSignatureLabel;

  /**
   * Parameters follow the same order as bind's lookups. Values are stored without checks because
   * bind has already rejected any null.
   */
  private FormCardBinding(@NonNull FormCard rootView, @NonNull TextView assignedTo,
      @NonNull TextView formStatus, @NonNull ImageView formStatusIcon,
      @NonNull TextView formTitle, @NonNull TextView formType, @NonNull ImageView formTypeIcon,
      @NonNull LinearLayout formTypeSection, @NonNull View labelPadding, @NonNull TextView linkedTo,
      @NonNull LinearLayout mainContainer, @NonNull ImageView optionsButton,
      @NonNull TextView requiresResponseLabel, @NonNull TextView requiresSignatureLabel) {
    this.rootView = rootView;
    this.assignedTo = assignedTo;
    this.formStatus = formStatus;
    this.formStatusIcon = formStatusIcon;
    this.formTitle = formTitle;
    this.formType = formType;
    this.formTypeIcon = formTypeIcon;
    this.formTypeSection = formTypeSection;
    this.labelPadding = labelPadding;
    this.linkedTo = linkedTo;
    this.mainContainer = mainContainer;
    this.optionsButton = optionsButton;
    this.requiresResponseLabel = requiresResponseLabel;
    this.requiresSignatureLabel = requiresSignatureLabel;
  }

  @Override
  @NonNull
  public FormCard getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, no container supplies layout params
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. With true, LayoutInflater would
    // return parent instead, and the later FormCard cast would be applied to the wrong view.
    View root = inflater.inflate(R.layout.form_card, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ids are looked up in alphabetical order of their names, so a failure reports only the first
    // absent id in that order, even if later ones are missing too.
    missingId: {
      id = R.id.assigned_to;
      TextView assignedTo = ViewBindings.findChildViewById(rootView, id);
      if (assignedTo == null) {
        break missingId;
      }

      id = R.id.form_status;
      TextView formStatus = ViewBindings.findChildViewById(rootView, id);
      if (formStatus == null) {
        break missingId;
      }

      id = R.id.form_status_icon;
      ImageView formStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (formStatusIcon == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      // Example: if assigned_to through form_title are found but form_type is not, the block
      // breaks here with id still equal to R.id.form_type.
      id = R.id.form_type;
      TextView formType = ViewBindings.findChildViewById(rootView, id);
      if (formType == null) {
        break missingId;
      }

      id = R.id.form_type_icon;
      ImageView formTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (formTypeIcon == null) {
        break missingId;
      }

      id = R.id.form_type_section;
      LinearLayout formTypeSection = ViewBindings.findChildViewById(rootView, id);
      if (formTypeSection == null) {
        break missingId;
      }

      id = R.id.label_padding;
      View labelPadding = ViewBindings.findChildViewById(rootView, id);
      if (labelPadding == null) {
        break missingId;
      }

      id = R.id.linked_to;
      TextView linkedTo = ViewBindings.findChildViewById(rootView, id);
      if (linkedTo == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.requires_response_label;
      TextView requiresResponseLabel = ViewBindings.findChildViewById(rootView, id);
      if (requiresResponseLabel == null) {
        break missingId;
      }

      id = R.id.requires_signature_label;
      TextView requiresSignatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (requiresSignatureLabel == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FormCard. Any other root throws
      // ClassCastException even when every child was found.
      return new FormCardBinding((FormCard) rootView, assignedTo, formStatus, formStatusIcon,
          formTitle, formType, formTypeIcon, formTypeSection, labelPadding, linkedTo, mainContainer,
          optionsButton, requiresResponseLabel, requiresSignatureLabel);
    }
    // getResourceName gives the full name, e.g.
    // "ca.qualalor.oncallhealthandroid:id/form_title" when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Either all views are returned or an exception is thrown, so no half-filled binding can
    // escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
