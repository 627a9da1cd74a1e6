/*
 * Gives typed access to the oc_text_field layout: a title, an editable field, an image and an
 * error message under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * resolves each child by id. The binding exists only if all four are found; otherwise bind throws
 * with the first missing id.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

/**
 * Binding for oc_text_field.xml.
 */
public final class OcTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText textField;

  @NonNull
  public final TextView title;

  private OcTextFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull ImageView imageView, @NonNull EditText textField, @NonNull TextView title) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.imageView = imageView;
    this.textField = textField;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.oc_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run error_message, image_view, text_field, title, and id records the one that
    // failed, so the message names the earliest gap in that order.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_field;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new OcTextFieldBinding((LinearLayout) rootView, errorMessage, imageView, textField,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
