/*
 * Binds a login layout of four third-party sign-in button containers, an SSO link, an action
 * panel, an other-method text and five label texts, all under a RelativeLayout root. inflate
 * creates the root, can add it to a parent, and hands it to bind. bind fetches the twelve children
 * by id in a fixed order. It builds the binding only when every child is present, and otherwise
 * throws an error naming the first id that was missing. The fields are final and public, so
 * callers read the views directly once the binding exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmLayoutInternationalLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each lookup casts to the field's declared type. A view with this id but of another type makes
   * bind fail with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout btnLoginApple;

  @NonNull
  public final LinearLayout btnLoginFacebook;

  @NonNull
  public final LinearLayout btnLoginGoogle;

  @NonNull
  public final LinearLayout btnLoginMicrosoft;

  @NonNull
  public final LinearLayout linkSSOLogin;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final TextView panelLoginOtherMethod;

  @NonNull
  public final TextView zmThirdpartyAppleLabel;

  @NonNull
  public final TextView zmThirdpartyFacebookLabel;

  @NonNull
  public final TextView zmThirdpartyGoogleLabel;

  @NonNull
  public final TextView zmThirdpartyMicrosoftLabel;

  @NonNull
  public final TextView zmThirdpartySsoLabel;

  /**
   * The constructor is private, so every instance comes through bind after all twelve lookups have
   * succeeded.
   */
  private ZmLayoutInternationalLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLoginApple, @NonNull LinearLayout btnLoginFacebook,
      @NonNull LinearLayout btnLoginGoogle, @NonNull LinearLayout btnLoginMicrosoft,
      @NonNull LinearLayout linkSSOLogin, @NonNull LinearLayout panelActions,
      @NonNull TextView panelLoginOtherMethod, @NonNull TextView zmThirdpartyAppleLabel,
      @NonNull TextView zmThirdpartyFacebookLabel, @NonNull TextView zmThirdpartyGoogleLabel,
      @NonNull TextView zmThirdpartyMicrosoftLabel, @NonNull TextView zmThirdpartySsoLabel) {
    this.rootView = rootView;
    this.btnLoginApple = btnLoginApple;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginMicrosoft = btnLoginMicrosoft;
    this.linkSSOLogin = linkSSOLogin;
    this.panelActions = panelActions;
    this.panelLoginOtherMethod = panelLoginOtherMethod;
    this.zmThirdpartyAppleLabel = zmThirdpartyAppleLabel;
    this.zmThirdpartyFacebookLabel = zmThirdpartyFacebookLabel;
    this.zmThirdpartyGoogleLabel = zmThirdpartyGoogleLabel;
    this.zmThirdpartyMicrosoftLabel = zmThirdpartyMicrosoftLabel;
    this.zmThirdpartySsoLabel = zmThirdpartySsoLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutInternationalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutInternationalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but false stops the inflater from attaching. The explicit
    // addView below attaches the root exactly once and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_layout_international_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutInternationalLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnLoginApple;
      // Lookups run in declaration order. If several views are missing, only the first in this
      // order is reported.
      LinearLayout btnLoginApple = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginApple == null) {
        break missingId;
      }

      id = R.id.btnLoginFacebook;
      LinearLayout btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btnLoginGoogle;
      LinearLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btnLoginMicrosoft;
      LinearLayout btnLoginMicrosoft = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginMicrosoft == null) {
        break missingId;
      }

      id = R.id.linkSSOLogin;
      LinearLayout linkSSOLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkSSOLogin == null) {
        break missingId;
      }

      id = R.id.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.panelLoginOtherMethod;
      TextView panelLoginOtherMethod = ViewBindings.findChildViewById(rootView, id);
      if (panelLoginOtherMethod == null) {
        break missingId;
      }

      // From here on the resource ids are snake case while the fields are camel case. A missing
      // label is reported by its resource name, such as zm_thirdparty_sso_label, not by its field
      // name.
      id = R.id.zm_thirdparty_apple_label;
      TextView zmThirdpartyAppleLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartyAppleLabel == null) {
        break missingId;
      }

      id = R.id.zm_thirdparty_facebook_label;
      TextView zmThirdpartyFacebookLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartyFacebookLabel == null) {
        break missingId;
      }

      id = R.id.zm_thirdparty_google_label;
      TextView zmThirdpartyGoogleLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartyGoogleLabel == null) {
        break missingId;
      }

      id = R.id.zm_thirdparty_microsoft_label;
      TextView zmThirdpartyMicrosoftLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartyMicrosoftLabel == null) {
        break missingId;
      }

      id = R.id.zm_thirdparty_sso_label;
      TextView zmThirdpartySsoLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmThirdpartySsoLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast to RelativeLayout comes last, so
      // a wrong root type shows up only after the children were found.
      return new ZmLayoutInternationalLoginBinding((RelativeLayout) rootView, btnLoginApple,
          btnLoginFacebook, btnLoginGoogle, btnLoginMicrosoft, linkSSOLogin, panelActions,
          panelLoginOtherMethod, zmThirdpartyAppleLabel, zmThirdpartyFacebookLabel,
          zmThirdpartyGoogleLabel, zmThirdpartyMicrosoftLabel, zmThirdpartySsoLabel);
    }
    // id still holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
