/*
 * Binds the zm_forgetpwd layout, rooted in a LinearLayout, to typed fields for its seven required
 * children, which include an EditText, two buttons and a title bar layout. inflate inflates the
 * layout, optionally attaches it, and hands the root to bind, and bind also works on a root
 * inflated elsewhere. bind looks up the children in a fixed order and throws a
 * NullPointerException naming the first missing one. A returned binding therefore never holds a
 * null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmForgetpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final TextView linkAcceptTerms;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so the layout may use any view type for viewRight without breaking bind.
   */
  @NonNull
  public final View viewRight;

  private ZmForgetpwdBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnSendEmail, @NonNull EditText edtEmail, @NonNull TextView linkAcceptTerms,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSendEmail = btnSendEmail;
    this.edtEmail = edtEmail;
    this.linkAcceptTerms = linkAcceptTerms;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmForgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmForgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build fitting layout params.
    // The addView below then attaches the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_forgetpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmForgetpwdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks here with id still set to that view's id. For example,
    // if edtEmail is missing, btnBack and btnSendEmail are found first and the error names
    // R.id.edtEmail.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.linkAcceptTerms;
      TextView linkAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (linkAcceptTerms == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      return new ZmForgetpwdBinding((LinearLayout) rootView, btnBack, btnSendEmail, edtEmail,
          linkAcceptTerms, panelTitleBar, txtTitle, viewRight);
    }
    // getResourceName renders the id as package:type/entry, so the message points to the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
