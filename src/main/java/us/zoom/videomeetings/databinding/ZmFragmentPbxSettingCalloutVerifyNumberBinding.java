/*
 * Inflates or wraps one layout and keeps direct references to ten of its descendant views in final
 * fields, among them two radio buttons, a radio group, a settings category and three text views.
 * Both inflate overloads build the view tree and then pass it to bind. bind checks the IDs in a
 * fixed order and constructs the binding only if every view is found; otherwise it throws and
 * returns nothing. The root is cast to LinearLayout, so the layout's top-level element must be
 * one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Holds view references only; it reads and writes no view state, so any listener or text setup is
 * left to the caller.
 */
public final class ZmFragmentPbxSettingCalloutVerifyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ZMSettingsCategory catRadioGroupVerify;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final RadioButton radioCallMe;

  @NonNull
  public final RadioGroup radioGroupVerifyType;

  @NonNull
  public final RadioButton radioTextMe;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtCallMeTips;

  @NonNull
  public final TextView txtPhoneSecurity;

  @NonNull
  public final TextView txtSecurityPhoneNumber;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private ZmFragmentPbxSettingCalloutVerifyNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull ZMSettingsCategory catRadioGroupVerify,
      @NonNull ScrollView panelOptions, @NonNull RadioButton radioCallMe,
      @NonNull RadioGroup radioGroupVerifyType, @NonNull RadioButton radioTextMe,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtCallMeTips,
      @NonNull TextView txtPhoneSecurity, @NonNull TextView txtSecurityPhoneNumber) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.catRadioGroupVerify = catRadioGroupVerify;
    this.panelOptions = panelOptions;
    this.radioCallMe = radioCallMe;
    this.radioGroupVerifyType = radioGroupVerifyType;
    this.radioTextMe = radioTextMe;
    this.topBar = topBar;
    this.txtCallMeTips = txtCallMeTips;
    this.txtPhoneSecurity = txtPhoneSecurity;
    this.txtSecurityPhoneNumber = txtSecurityPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens only through addView below, which needs a
    // non-null parent when attachToParent is true or it throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_verify_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutVerifyNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and stop at the first miss. Views after the missing one are
    // never searched, so the exception reports only the first absent ID, not all of them.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.catRadioGroupVerify;
      ZMSettingsCategory catRadioGroupVerify = ViewBindings.findChildViewById(rootView, id);
      if (catRadioGroupVerify == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.radioCallMe;
      // Each radio button is looked up from rootView, not from radioGroupVerifyType, so bind does
      // not check that the buttons actually sit inside that group.
      RadioButton radioCallMe = ViewBindings.findChildViewById(rootView, id);
      if (radioCallMe == null) {
        break missingId;
      }

      id = R.id.radioGroupVerifyType;
      RadioGroup radioGroupVerifyType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupVerifyType == null) {
        break missingId;
      }

      id = R.id.radioTextMe;
      RadioButton radioTextMe = ViewBindings.findChildViewById(rootView, id);
      if (radioTextMe == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // id is reassigned before every lookup. If the first seven views are found and txtCallMeTips
      // is not, the break leaves id equal to R.id.txtCallMeTips for the message below.
      id = R.id.txtCallMeTips;
      TextView txtCallMeTips = ViewBindings.findChildViewById(rootView, id);
      if (txtCallMeTips == null) {
        break missingId;
      }

      id = R.id.txtPhoneSecurity;
      TextView txtPhoneSecurity = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneSecurity == null) {
        break missingId;
      }

      id = R.id.txtSecurityPhoneNumber;
      TextView txtSecurityPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSecurityPhoneNumber == null) {
        break missingId;
      }

      // Reached only after all ten views are found, so every public field is non-null; the cast
      // throws ClassCastException if the root is some other view type.
      return new ZmFragmentPbxSettingCalloutVerifyNumberBinding((LinearLayout) rootView, btnContinue,
          catRadioGroupVerify, panelOptions, radioCallMe, radioGroupVerifyType, radioTextMe, topBar,
          txtCallMeTips, txtPhoneSecurity, txtSecurityPhoneNumber);
    }
    // getResourceName converts the failing numeric ID into its resource name, so the message shows
    // a readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
