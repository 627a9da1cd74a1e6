/*
 * Binds the error confirm dialog layout: a LinearLayout root with an OK TextView, a plain View,
 * and message and title TextViews. inflate creates the root detached from any parent, optionally
 * adds it, then passes it to bind. bind resolves the four children in order and builds the binding
 * only when all are found.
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

public final class ZmMmErrorConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOK;

  @NonNull
  public final View lineButton;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  private ZmMmErrorConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK,
      @NonNull View lineButton, @NonNull TextView msg, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.lineButton = lineButton;
    this.msg = msg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmErrorConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmErrorConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false keeps the parent's layout params on the root. Adding is
    // done separately, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zm_mm_error_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmErrorConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup stores its id before checking, so after a break id still holds the missing one.
    // Example: with msg absent, btnOK and lineButton pass, id is R.id.msg, and the message carries
    // msg's full resource name.
    missingId: {
      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.lineButton;
      View lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZmMmErrorConfirmDialogBinding((LinearLayout) rootView, btnOK, lineButton, msg,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
