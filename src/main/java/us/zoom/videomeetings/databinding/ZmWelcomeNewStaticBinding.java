/*
 * Gives typed access to the views of the R.layout.zm_welcome_new_static layout: a RelativeLayout
 * root and fourteen children, among them five ZMPrismButton instances, an ImageButton, six
 * container layouts, a TextView and an AppCompatImageView. The inflate overloads build the tree
 * and pass it to bind, which resolves each child by ID in a fixed order. The object is built only
 * when all fourteen lookups succeed, so every public field is non-null; the first missing ID
 * instead ends in a NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ZmWelcomeNewStaticBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMPrismButton btnJoinConf;

  @NonNull
  public final ZMPrismButton btnLogin;

  @NonNull
  public final ZMPrismButton btnReturnToConf;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ZMPrismButton btnSignup;

  @NonNull
  public final ZMPrismButton loginInternational;

  @NonNull
  public final RelativeLayout panelActions;

  @NonNull
  public final RelativeLayout panelConnecting;

  @NonNull
  public final FrameLayout panelJoinBack;

  @NonNull
  public final RelativeLayout rlSettingIndex;

  /**
   * Field names are the layout IDs in camel case: the ID survivability_mode fills
   * survivabilityMode, and zm_welcome_bottom_layout fills zmWelcomeBottomLayout.
   */
  @NonNull
  public final TextView survivabilityMode;

  @NonNull
  public final LinearLayout vSignInUp;

  @NonNull
  public final LinearLayout zmWelcomeBottomLayout;

  @NonNull
  public final AppCompatImageView zmWelcomeZoomLogo;

  /**
   * Private and only called from bind, so no instance exists with a missing view.
   */
  private ZmWelcomeNewStaticBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMPrismButton btnJoinConf, @NonNull ZMPrismButton btnLogin,
      @NonNull ZMPrismButton btnReturnToConf, @NonNull ImageButton btnSettings,
      @NonNull ZMPrismButton btnSignup, @NonNull ZMPrismButton loginInternational,
      @NonNull RelativeLayout panelActions, @NonNull RelativeLayout panelConnecting,
      @NonNull FrameLayout panelJoinBack, @NonNull RelativeLayout rlSettingIndex,
      @NonNull TextView survivabilityMode, @NonNull LinearLayout vSignInUp,
      @NonNull LinearLayout zmWelcomeBottomLayout, @NonNull AppCompatImageView zmWelcomeZoomLogo) {
    this.rootView = rootView;
    this.btnJoinConf = btnJoinConf;
    this.btnLogin = btnLogin;
    this.btnReturnToConf = btnReturnToConf;
    this.btnSettings = btnSettings;
    this.btnSignup = btnSignup;
    this.loginInternational = loginInternational;
    this.panelActions = panelActions;
    this.panelConnecting = panelConnecting;
    this.panelJoinBack = panelJoinBack;
    this.rlSettingIndex = rlSettingIndex;
    this.survivabilityMode = survivabilityMode;
    this.vSignInUp = vSignInUp;
    this.zmWelcomeBottomLayout = zmWelcomeBottomLayout;
    this.zmWelcomeZoomLogo = zmWelcomeZoomLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWelcomeNewStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWelcomeNewStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when attachToParent is true: parent only decides the
    // root's layout parameters, and the root is added to it on the next line, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.zm_welcome_new_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWelcomeNewStaticBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block lands on the error lines with id still holding the last ID tried,
    // which is the one that came back null.
    missingId: {
      // Checks run in declaration order, so if btnJoinConf and btnLogin are both absent only
      // btnJoinConf is reported; a view with the right ID but another class throws
      // ClassCastException on assignment instead.
      id = R.id.btnJoinConf;
      ZMPrismButton btnJoinConf = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinConf == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      ZMPrismButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnReturnToConf;
      ZMPrismButton btnReturnToConf = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToConf == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      ZMPrismButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.loginInternational;
      ZMPrismButton loginInternational = ViewBindings.findChildViewById(rootView, id);
      if (loginInternational == null) {
        break missingId;
      }

      id = R.id.panelActions;
      RelativeLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.panelConnecting;
      RelativeLayout panelConnecting = ViewBindings.findChildViewById(rootView, id);
      if (panelConnecting == null) {
        break missingId;
      }

      id = R.id.panelJoinBack;
      FrameLayout panelJoinBack = ViewBindings.findChildViewById(rootView, id);
      if (panelJoinBack == null) {
        break missingId;
      }

      id = R.id.rlSettingIndex;
      RelativeLayout rlSettingIndex = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingIndex == null) {
        break missingId;
      }

      id = R.id.survivability_mode;
      TextView survivabilityMode = ViewBindings.findChildViewById(rootView, id);
      if (survivabilityMode == null) {
        break missingId;
      }

      id = R.id.vSignInUp;
      LinearLayout vSignInUp = ViewBindings.findChildViewById(rootView, id);
      if (vSignInUp == null) {
        break missingId;
      }

      id = R.id.zm_welcome_bottom_layout;
      LinearLayout zmWelcomeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmWelcomeBottomLayout == null) {
        break missingId;
      }

      id = R.id.zm_welcome_zoom_logo;
      AppCompatImageView zmWelcomeZoomLogo = ViewBindings.findChildViewById(rootView, id);
      if (zmWelcomeZoomLogo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all fourteen children were found, so a root
      // of another class fails at this point.
      return new ZmWelcomeNewStaticBinding((RelativeLayout) rootView, btnJoinConf, btnLogin,
          btnReturnToConf, btnSettings, btnSignup, loginInternational, panelActions,
          panelConnecting, panelJoinBack, rlSettingIndex, survivabilityMode, vSignInUp,
          zmWelcomeBottomLayout, zmWelcomeZoomLogo);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
