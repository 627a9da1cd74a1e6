/*
 * Wraps the view tree of the zm_callme_by_phone layout and exposes sixteen of its child views as
 * typed final fields, so callers need no findViewById calls or casts. Both inflate overloads build
 * the tree and pass its root to bind. bind resolves each required child by id and then calls the
 * private constructor, and it can also be called directly on a tree inflated elsewhere. The root
 * must be a LinearLayout and every listed id must exist under it; otherwise binding throws instead
 * of leaving a field null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmCallmeByPhoneBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out only through getRoot, which returns
   * it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnHangup;

  /**
   * Declared as a LinearLayout despite the btn prefix, so code that treats it as a Button will not
   * compile.
   */
  @NonNull
  public final LinearLayout btnSelectCountryCode;

  @NonNull
  public final ZMSettingsCategory callPhonePanel;

  @NonNull
  public final ZMCheckedTextView chkRememberMyNumber;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final LinearLayout llSelectPhonePanel;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * Bound from the snake-case id remember_my_number; the field name is the camel-case form of that
   * id.
   */
  @NonNull
  public final LinearLayout rememberMyNumber;

  /**
   * Bound from the id rv_userPhone, renamed to camel case in the same way as rememberMyNumber.
   */
  @NonNull
  public final RecyclerView rvUserPhone;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final ZMAlertView txtMessage;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  private ZmCallmeByPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCall, @NonNull Button btnHangup,
      @NonNull LinearLayout btnSelectCountryCode, @NonNull ZMSettingsCategory callPhonePanel,
      @NonNull ZMCheckedTextView chkRememberMyNumber, @NonNull EditText edtNumber,
      @NonNull LinearLayout llSelectPhonePanel, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout rememberMyNumber,
      @NonNull RecyclerView rvUserPhone, @NonNull TextView txtCountryCode,
      @NonNull ZMAlertView txtMessage, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnHangup = btnHangup;
    this.btnSelectCountryCode = btnSelectCountryCode;
    this.callPhonePanel = callPhonePanel;
    this.chkRememberMyNumber = chkRememberMyNumber;
    this.edtNumber = edtNumber;
    this.llSelectPhonePanel = llSelectPhonePanel;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.rememberMyNumber = rememberMyNumber;
    this.rvUserPhone = rvUserPhone;
    this.txtCountryCode = txtCountryCode;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCallmeByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallmeByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call: a non-null parent only supplies layout params
    // for the root. Attaching is done separately below because LayoutInflater.inflate returns the
    // parent instead of the layout root when it attaches, and bind needs the layout root.
    View root = inflater.inflate(R.layout.zm_callme_by_phone, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCallmeByPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding exactly the id that
    // failed. The first missing view in this order is the one reported, and views after it are not
    // checked.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView, so a view is found at any depth,
      // but the root's own id never matches.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnHangup;
      Button btnHangup = ViewBindings.findChildViewById(rootView, id);
      if (btnHangup == null) {
        break missingId;
      }

      id = R.id.btnSelectCountryCode;
      LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCountryCode == null) {
        break missingId;
      }

      id = R.id.callPhonePanel;
      ZMSettingsCategory callPhonePanel = ViewBindings.findChildViewById(rootView, id);
      if (callPhonePanel == null) {
        break missingId;
      }

      id = R.id.chkRememberMyNumber;
      ZMCheckedTextView chkRememberMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (chkRememberMyNumber == null) {
        break missingId;
      }

      id = R.id.edtNumber;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.llSelectPhonePanel;
      LinearLayout llSelectPhonePanel = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPhonePanel == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.remember_my_number;
      LinearLayout rememberMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (rememberMyNumber == null) {
        break missingId;
      }

      id = R.id.rv_userPhone;
      RecyclerView rvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (rvUserPhone == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMAlertView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a tree whose root is not a
      // LinearLayout, even when every child was found.
      return new ZmCallmeByPhoneBinding((LinearLayout) rootView, btnBack, btnCall, btnHangup,
          btnSelectCountryCode, callPhonePanel, chkRememberMyNumber, edtNumber, llSelectPhonePanel,
          panelOptions, panelTitleBar, rememberMyNumber, rvUserPhone, txtCountryCode, txtMessage,
          txtTitle, viewRight);
    }
    // Example: if btnBack and btnCall are found but btnHangup is not, id is R.id.btnHangup, and
    // the message ends with its full resource name in the package:id/btnHangup form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
