/*
 * Binds the alert_dialog_edit_text layout, a FrameLayout root with a single AutoCompleteTextView
 * for an attachment name. The inflate overloads inflate that layout and defer to bind, which looks
 * up the one child and throws a NullPointerException naming it if it is absent.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class AlertDialogEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView attachmentNameInput;

  private AlertDialogEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView attachmentNameInput) {
    this.rootView = rootView;
    this.attachmentNameInput = attachmentNameInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches when asked and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogEditTextBinding bind(@NonNull View rootView) {
    // With only one view to find, the id is used directly instead of a labelled block, and the
    // error always names attachment_name_input.
    AutoCompleteTextView attachmentNameInput = ViewBindings.findChildViewById(rootView, R.id.attachment_name_input);
    if (attachmentNameInput == null) {
      String missingId = rootView.getResources().getResourceName(R.id.attachment_name_input);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout.
    return new AlertDialogEditTextBinding((FrameLayout) rootView, attachmentNameInput);
  }
}
