/*
 * Binds the Chinese-market login layout's four ZMLinearLayoutButton children to final fields, so
 * callers can reach them without repeating ID lookups. Both inflate overloads pass their tree to
 * bind, and bind is the only caller of the private constructor. bind either returns an instance
 * with every field set or throws, so no field is ever null. The instance keeps no state beyond
 * these references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMLinearLayoutButton;
import us.zoom.videomeetings.R;

public final class ZmFragmentCnLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMLinearLayoutButton linkAliPayLogin;

  @NonNull
  public final ZMLinearLayoutButton linkQQLogin;

  @NonNull
  public final ZMLinearLayoutButton linkSSOLogin;

  @NonNull
  public final ZMLinearLayoutButton linkWeChatLogin;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * view.
   */
  private ZmFragmentCnLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ZMLinearLayoutButton linkAliPayLogin, @NonNull ZMLinearLayoutButton linkQQLogin,
      @NonNull ZMLinearLayoutButton linkSSOLogin, @NonNull ZMLinearLayoutButton linkWeChatLogin) {
    this.rootView = rootView;
    this.linkAliPayLogin = linkAliPayLogin;
    this.linkQQLogin = linkQQLogin;
    this.linkSSOLogin = linkSSOLogin;
    this.linkWeChatLogin = linkWeChatLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentCnLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached; the
    // caller must attach it, for example by returning it as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCnLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // matching layout params for the root. Attaching by hand below means bind always gets the
    // layout's own root, not the parent that inflate would return when attachToRoot is true.
    View root = inflater.inflate(R.layout.zm_fragment_cn_login, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentCnLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.linkAliPayLogin;
      ZMLinearLayoutButton linkAliPayLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkAliPayLogin == null) {
        break missingId;
      }

      id = R.id.linkQQLogin;
      ZMLinearLayoutButton linkQQLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkQQLogin == null) {
        break missingId;
      }

      id = R.id.linkSSOLogin;
      ZMLinearLayoutButton linkSSOLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkSSOLogin == null) {
        break missingId;
      }

      id = R.id.linkWeChatLogin;
      ZMLinearLayoutButton linkWeChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkWeChatLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ZmFragmentCnLoginBinding((LinearLayout) rootView, linkAliPayLogin, linkQQLogin,
          linkSSOLogin, linkWeChatLogin);
    }
    // id still holds the last ID tried. If linkAliPayLogin is found but linkQQLogin is not, the
    // message names linkQQLogin in package:id/entry form. IDs are tried in alphabetical order,
    // which decides which one is reported when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
