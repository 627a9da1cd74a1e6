/*
 * Binds the zm_resetpwd layout, whose LinearLayout root holds a title bar, three EditText fields,
 * two buttons and three TextViews. inflate produces the root and passes it to bind. bind checks
 * the nine required children one after another and builds the binding only when all of them are
 * found. The resulting object just exposes those views and holds no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmResetpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtVerifyPassword;

  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private ZmResetpwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnOK, @NonNull EditText edtEmail, @NonNull EditText edtPassword,
      @NonNull EditText edtVerifyPassword, @NonNull LinearLayout panelTitleBar,
      @NonNull TextView txtError, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOK = btnOK;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.edtVerifyPassword = edtVerifyPassword;
    this.panelTitleBar = panelTitleBar;
    this.txtError = txtError;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmResetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is passed, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmResetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_resetpwd, parent, false);
    // Attaching only after inflation means the binding is built from the layout's own root in both
    // branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmResetpwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first gap. If both btnOK and txtTitle are
    // absent, the break happens at btnOK and only that id reaches the message.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtVerifyPassword;
      EditText edtVerifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyPassword == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      // The field is declared as a LinearLayout, so the view found under R.id.panelTitleBar must
      // be one. Otherwise the assignment from the generic lookup throws ClassCastException.
      LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmResetpwdBinding((LinearLayout) rootView, btnBack, btnOK, edtEmail, edtPassword,
          edtVerifyPassword, panelTitleBar, txtError, txtMessage, txtTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // shows the layout's identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
