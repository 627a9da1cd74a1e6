package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingsV2Binding implements ViewBinding {
  /**
   * The root is exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout aboutLayout;

  @NonNull
  public final ZMPrismLinearLayout accessibilityLayout;

  @NonNull
  public final ZMPrismLinearLayout activationCodeLayout;

  @NonNull
  public final ZMPrismLinearLayout audioLayout;

  @NonNull
  public final ZMPrismLinearLayout btnSignout;

  @NonNull
  public final ZMPrismLinearLayout btnSwitchAccount;

  /**
   * The only row typed as ZMPrismFrameLayout; the field type must match the view class used in the
   * layout for bind to succeed.
   */
  @NonNull
  public final ZMPrismFrameLayout generalLayout;

  @NonNull
  public final ZMPrismLinearLayout meetingsLayout;

  @NonNull
  public final ZMPrismLinearLayout nfcSignIpLayout;

  @NonNull
  public final ZMPrismLinearLayout notificationsLayout;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout phoneLayout;

  @NonNull
  public final ZMPrismLinearLayout scanLayout;

  @NonNull
  public final LinearLayout settingsLatout;

  @NonNull
  public final ZMPrismLinearLayout signInLayout;

  @NonNull
  public final ZMPrismLinearLayout teamChatLayout;

  @NonNull
  public final ZMCommonTextView txtCopyright;

  @NonNull
  public final ZMPrismLinearLayout videoEffectsLayout;

  /**
   * Reached only from bind after all 19 lookups succeeded, so none of these arguments is null and
   * no check is repeated here.
   */
  private ZmSettingsV2Binding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismLinearLayout aboutLayout,
      @NonNull ZMPrismLinearLayout accessibilityLayout,
      @NonNull ZMPrismLinearLayout activationCodeLayout,
      @NonNull ZMPrismLinearLayout audioLayout,
      @NonNull ZMPrismLinearLayout btnSignout,
      @NonNull ZMPrismLinearLayout btnSwitchAccount,
      @NonNull ZMPrismFrameLayout generalLayout,
      @NonNull ZMPrismLinearLayout meetingsLayout,
      @NonNull ZMPrismLinearLayout nfcSignIpLayout,
      @NonNull ZMPrismLinearLayout notificationsLayout,
      @NonNull ScrollView panelOptions,
      @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull ZMPrismLinearLayout phoneLayout,
      @NonNull ZMPrismLinearLayout scanLayout,
      @NonNull LinearLayout settingsLatout,
      @NonNull ZMPrismLinearLayout signInLayout,
      @NonNull ZMPrismLinearLayout teamChatLayout,
      @NonNull ZMCommonTextView txtCopyright,
      @NonNull ZMPrismLinearLayout videoEffectsLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.accessibilityLayout = accessibilityLayout;
    this.activationCodeLayout = activationCodeLayout;
    this.audioLayout = audioLayout;
    this.btnSignout = btnSignout;
    this.btnSwitchAccount = btnSwitchAccount;
    this.generalLayout = generalLayout;
    this.meetingsLayout = meetingsLayout;
    this.nfcSignIpLayout = nfcSignIpLayout;
    this.notificationsLayout = notificationsLayout;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.phoneLayout = phoneLayout;
    this.scanLayout = scanLayout;
    this.settingsLatout = settingsLatout;
    this.signInLayout = signInLayout;
    this.teamChatLayout = teamChatLayout;
    this.txtCopyright = txtCopyright;
    this.videoEffectsLayout = videoEffectsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides the View return of ViewBinding with the concrete LinearLayout type.
    return rootView;
  }

  @NonNull
  public static ZmSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent; the parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.zm_settings_v2, parent, false);
    // Adding is done by hand after inflation; with attachToParent true a null parent makes this
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, bind resolves the same child views from it.
    return bind(root);
  }

  @NonNull
  public static ZmSettingsV2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in this fixed order, so when several views are missing the one checked first is
      // reported: with both phoneLayout and txtCopyright absent, the message names phoneLayout.
      id = R.id.aboutLayout;
      // findChildViewById returns null when no descendant has the id; each null check below leaves
      // the block and skips the constructor.
      ZMPrismLinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.accessibilityLayout;
      ZMPrismLinearLayout accessibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityLayout == null) {
        break missingId;
      }

      id = R.id.activationCodeLayout;
      ZMPrismLinearLayout activationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeLayout == null) {
        break missingId;
      }

      id = R.id.audioLayout;
      ZMPrismLinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.btnSignout;
      ZMPrismLinearLayout btnSignout = ViewBindings.findChildViewById(rootView, id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.btnSwitchAccount;
      ZMPrismLinearLayout btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.generalLayout;
      // findChildViewById casts to the variable's type without checking, so a view of another
      // class under this id throws ClassCastException here rather than taking the missing-view
      // path.
      ZMPrismFrameLayout generalLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.meetingsLayout;
      ZMPrismLinearLayout meetingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingsLayout == null) {
        break missingId;
      }

      id = R.id.nfcSignIpLayout;
      ZMPrismLinearLayout nfcSignIpLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcSignIpLayout == null) {
        break missingId;
      }

      id = R.id.notificationsLayout;
      ZMPrismLinearLayout notificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      ZMPrismLinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.scanLayout;
      ZMPrismLinearLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.settingsLatout;
      LinearLayout settingsLatout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLatout == null) {
        break missingId;
      }

      id = R.id.signInLayout;
      ZMPrismLinearLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.teamChatLayout;
      ZMPrismLinearLayout teamChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamChatLayout == null) {
        break missingId;
      }

      id = R.id.txtCopyright;
      ZMCommonTextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.videoEffectsLayout;
      ZMPrismLinearLayout videoEffectsLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoEffectsLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another class fails here even
      // though every child was found.
      return new ZmSettingsV2Binding((LinearLayout) rootView, aboutLayout, accessibilityLayout,
          activationCodeLayout, audioLayout, btnSignout, btnSwitchAccount, generalLayout,
          meetingsLayout, nfcSignIpLayout, notificationsLayout, panelOptions, panelTitleBar,
          phoneLayout, scanLayout, settingsLatout, signInLayout, teamChatLayout, txtCopyright,
          videoEffectsLayout);
    }
    // Only reached through a break; id still holds the id that failed, and its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
