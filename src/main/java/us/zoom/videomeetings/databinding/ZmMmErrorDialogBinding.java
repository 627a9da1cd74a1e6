/*
 * Binds the error dialog layout, a LinearLayout root holding an error icon ImageView and a message
 * TextView. Both inflate overloads go through bind. bind finds the two children below the root and
 * constructs the binding only when both exist, otherwise it throws naming the absent id.
 */
package us.zoom.videomeetings.databinding;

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

import us.zoom.videomeetings.R;

public final class ZmMmErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgErrorIcon;

  @NonNull
  public final TextView txtErrorMsg;

  private ZmMmErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgErrorIcon,
      @NonNull TextView txtErrorMsg) {
    this.rootView = rootView;
    this.imgErrorIcon = imgErrorIcon;
    this.txtErrorMsg = txtErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the root is added to parent. True with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.zm_mm_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmErrorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // imgErrorIcon is checked before txtErrorMsg, so when both are missing the thrown message
    // names imgErrorIcon.
    missingId: {
      id = R.id.imgErrorIcon;
      ImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorIcon == null) {
        break missingId;
      }

      id = R.id.txtErrorMsg;
      TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ZmMmErrorDialogBinding((LinearLayout) rootView, imgErrorIcon, txtErrorMsg);
    }
    // getResourceName yields the package-qualified form, such as package:id/txtErrorMsg, so the
    // message identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
