/*
 * Holds typed references to the six child views of the zm_fingerprint_authentication_dialog
 * layout, whose root is a LinearLayout. Either inflate overload inflates the layout and then calls
 * bind, which can also wrap a root inflated by other code. bind looks up each child by id in turn
 * and throws as soon as one is missing, naming it. A returned binding therefore has every field
 * filled.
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

public final class ZmFingerprintAuthenticationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, not Button, so the view with id btn_cancel must be a TextView or a
   * subclass of it. The same applies to btnEnterPasswd.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnterPasswd;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private ZmFingerprintAuthenticationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnEnterPasswd,
      @NonNull ImageView fingerprintIcon, @NonNull LinearLayout llButton, @NonNull TextView txtDesc,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnterPasswd = btnEnterPasswd;
    this.fingerprintIcon = fingerprintIcon;
    this.llButton = llButton;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFingerprintAuthenticationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog root with no parent, so it carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFingerprintAuthenticationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here. If attachToParent is true, addView below
    // attaches the root, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.zm_fingerprint_authentication_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFingerprintAuthenticationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the view that failed. For example, a layout without ll_button
    // passes the first three lookups, and the exception reports the name of R.id.ll_button.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_enter_passwd;
      TextView btnEnterPasswd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPasswd == null) {
        break missingId;
      }

      id = R.id.fingerprint_icon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmFingerprintAuthenticationDialogBinding((LinearLayout) rootView, btnCancel,
          btnEnterPasswd, fingerprintIcon, llButton, txtDesc, txtTitle);
    }
    // getResourceName turns the id into a package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
