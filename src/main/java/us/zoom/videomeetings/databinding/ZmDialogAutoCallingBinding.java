/*
 * Binds the zm_dialog_auto_calling layout: a LinearLayout root with one required TextView,
 * txtPhoneNumber. Both inflate overloads pass the inflated root to bind. bind either returns a
 * binding whose field is non-null or throws a NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmDialogAutoCallingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPhoneNumber;

  private ZmDialogAutoCallingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPhoneNumber) {
    this.rootView = rootView;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialogAutoCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogAutoCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root that bind expects; the
    // optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_dialog_auto_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialogAutoCallingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root is another
      // ViewGroup type.
      return new ZmDialogAutoCallingBinding((LinearLayout) rootView, txtPhoneNumber);
    }
    // getResourceName turns the id into package:type/entry, so the message ends in
    // id/txtPhoneNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
