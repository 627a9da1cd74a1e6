/*
 * Binds a form layout to typed fields: a LinearLayout root holding back and submit buttons, two
 * EditTexts, a title bar and four ZMCommonTextView labels. The inflate overloads build the tree
 * and call bind, and bind may also take an existing view. bind looks up nine children in a fixed
 * order and throws on the first missing one. viewLogin is not looked up at all: it is the root
 * itself, so getRoot() and viewLogin hand out the same LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmLoginBlockFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFullName;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtEmail;

  @NonNull
  public final ZMCommonTextView txtName;

  @NonNull
  public final ZMCommonTextView txtPrivacy;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * The same object as rootView, so a change made through either one, such as hiding it, applies
   * to the whole layout.
   */
  @NonNull
  public final LinearLayout viewLogin;

  private ZmLoginBlockFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSubmit, @NonNull EditText edtEmail, @NonNull EditText edtFullName,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView txtEmail,
      @NonNull ZMCommonTextView txtName, @NonNull ZMCommonTextView txtPrivacy,
      @NonNull ZMCommonTextView txtTitle, @NonNull LinearLayout viewLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.edtEmail = edtEmail;
    this.edtFullName = edtFullName;
    this.panelTitleBar = panelTitleBar;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPrivacy = txtPrivacy;
    this.txtTitle = txtTitle;
    this.viewLogin = viewLogin;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLoginBlockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLoginBlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps parent-derived
    // layout parameters while leaving attachment up to the caller; a null parent combined with
    // true throws at addView.
    View root = inflater.inflate(R.layout.zm_login_block_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLoginBlockFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Nine lookups run before the return. For example, a layout lacking only txtPrivacy gets past
    // the first seven and breaks out at the eighth with id set to R.id.txtPrivacy.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFullName;
      EditText edtFullName = ViewBindings.findChildViewById(rootView, id);
      if (edtFullName == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      ZMCommonTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrivacy;
      ZMCommonTextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // No lookup here, so viewLogin can never cause the missing-view error; a root that is not a
      // LinearLayout throws ClassCastException on this cast instead.
      LinearLayout viewLogin = (LinearLayout) rootView;

      return new ZmLoginBlockFragmentBinding((LinearLayout) rootView, btnBack, btnSubmit, edtEmail,
          edtFullName, panelTitleBar, txtEmail, txtName, txtPrivacy, txtTitle, viewLogin);
    }
    // The NullPointerException carries the full resource name of the first view not found, not the
    // field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
