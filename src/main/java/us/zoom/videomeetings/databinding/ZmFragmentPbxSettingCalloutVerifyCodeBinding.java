/*
 * Inflates or wraps one layout and keeps direct references to five of its descendant views (a
 * button, an edit text, a scroll view, a top bar and a text view) in final fields. Both inflate
 * overloads create the view tree and then hand it to bind. bind looks up each required view by
 * resource ID and builds the binding only when all five are found. The root must be a
 * LinearLayout, because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingCalloutVerifyCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editVerifyCode;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtPhoneSecurity;

  private ZmFragmentPbxSettingCalloutVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText editVerifyCode,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtPhoneSecurity) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editVerifyCode = editVerifyCode;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.txtPhoneSecurity = txtPhoneSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot derive layout params for the root, and the root stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent without adding the view. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed. For
      // example, if btnConfirm is found but editVerifyCode is not, the break happens with id equal
      // to R.id.editVerifyCode.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editVerifyCode;
      EditText editVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (editVerifyCode == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtPhoneSecurity;
      TextView txtPhoneSecurity = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneSecurity == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so no field is ever null; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ZmFragmentPbxSettingCalloutVerifyCodeBinding((LinearLayout) rootView, btnConfirm,
          editVerifyCode, panelOptions, topBar, txtPhoneSecurity);
    }
    // Turns the numeric ID into its resource name so that the exception message names the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
