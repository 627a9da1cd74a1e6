/*
 * Binds the address-book setting screen's views to typed fields. The screen has a LinearLayout
 * root holding a back image button inside a left-button frame, close, enable, disable and done
 * buttons, an icon, a message, a phone-number category with its number text, a scrolling options
 * area, a title bar and two titles. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind resolves all
 * fifteen children before it constructs the binding, so the binding's final fields are all
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmAddrbookSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBack is an ImageButton here, so code that treats the back control as a text Button will not
   * compile against this binding.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDisable;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSettingsCategory panelPhoneNumber;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtTitleEnable;

  @NonNull
  public final View viewRight;

  /**
   * Private, and only bind calls it, after each argument has been checked for null.
   */
  private ZmAddrbookSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull Button btnDisable, @NonNull Button btnDone,
      @NonNull Button btnEnable, @NonNull ImageView imgIcon, @NonNull FrameLayout leftButton,
      @NonNull ScrollView panelOptions, @NonNull ZMSettingsCategory panelPhoneNumber,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtMessage,
      @NonNull TextView txtPhoneNumber, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtTitleEnable, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnDisable = btnDisable;
    this.btnDone = btnDone;
    this.btnEnable = btnEnable;
    this.imgIcon = imgIcon;
    this.leftButton = leftButton;
    this.panelOptions = panelOptions;
    this.panelPhoneNumber = panelPhoneNumber;
    this.panelTitleBar = panelTitleBar;
    this.txtMessage = txtMessage;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtTitle = txtTitle;
    this.txtTitleEnable = txtTitleEnable;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAddrbookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes do not produce layout params
    // until the view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater create layout params for the
    // root while still returning the root itself rather than the parent.
    View root = inflater.inflate(R.layout.zm_addrbook_setting, parent, false);
    // Attachment happens here instead of inside the inflater. A true flag with a null parent ends
    // in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes straight to bind, so a layout missing any id fails during inflate as well.
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and after a break it is the first id that was not
    // found.
    int id;
    // Fifteen lookups run in field order, and any null result jumps past the constructor to the
    // exception. Example: if the first ten views resolve but txtMessage is absent, id stays
    // R.id.txtMessage and the remaining four lookups never run.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDisable;
      Button btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelPhoneNumber;
      ZMSettingsCategory panelPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (panelPhoneNumber == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleEnable;
      TextView txtTitleEnable = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEnable == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. rootView must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ZmAddrbookSettingBinding((LinearLayout) rootView, btnBack, btnClose, btnDisable,
          btnDone, btnEnable, imgIcon, leftButton, panelOptions, panelPhoneNumber, panelTitleBar,
          txtMessage, txtPhoneNumber, txtTitle, txtTitleEnable, viewRight);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException at bind time makes a layout that lacks a required id fail at once,
    // not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
