/*
 * Exposes assign_form_card.xml as typed fields whose root is the custom AssignFormCard view. The
 * fields are title and type TextViews, a type icon ImageView and a preview Button. inflate creates
 * the layout and passes it to bind. bind finds the four children in order and returns a binding
 * only when all are present; otherwise it throws naming the first missing id. getRoot returns
 * AssignFormCard, so callers can use that class's own methods without a cast.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.AssignFormCard;

/**
 * Binding for assign_form_card.xml.
 */
public final class AssignFormCardBinding implements ViewBinding {
  /**
   * Typed as AssignFormCard rather than a layout class, so the layout's root element must be that
   * custom view.
   */
  @NonNull
  private final AssignFormCard rootView;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final TextView formType;

  @NonNull
  public final ImageView formTypeIcon;

  @NonNull
  public final Button previewButton;

  /**
   * Private; bind is its only caller and passes only views it found non-null.
   */
  private AssignFormCardBinding(@NonNull AssignFormCard rootView, @NonNull TextView formTitle,
      @NonNull TextView formType, @NonNull ImageView formTypeIcon, @NonNull Button previewButton) {
    this.rootView = rootView;
    this.formTitle = formTitle;
    this.formType = formType;
    this.formTypeIcon = formTypeIcon;
    this.previewButton = previewButton;
  }

  @Override
  @NonNull
  public AssignFormCard getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignFormCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignFormCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches on request and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.assign_form_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignFormCardBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so the id left after a break is the one that was not
    // found.
    int id;
    missingId: {
      id = R.id.form_title;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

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

      id = R.id.preview_button;
      // Assigning to Button casts the found view, so a view of an unrelated type under this id
      // fails with ClassCastException.
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not an AssignFormCard.
      return new AssignFormCardBinding((AssignFormCard) rootView, formTitle, formType, formTypeIcon,
          previewButton);
    }
    // For example, if form_type_icon is absent, form_title and form_type are found, the third
    // lookup breaks, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
