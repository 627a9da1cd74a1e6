/*
 * Binds the international login layout, a LinearLayout root with two ZMLinearLayoutButton
 * children, to final fields. inflate builds the tree from the layout resource and delegates to
 * bind. bind confirms both children exist before constructing the binding, or throws a
 * NullPointerException naming the missing id.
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

public final class ZmFragmentInternationalLoginBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts its argument to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMLinearLayoutButton linkFacebookLogin;

  @NonNull
  public final ZMLinearLayoutButton linkGoogleLogin;

  private ZmFragmentInternationalLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ZMLinearLayoutButton linkFacebookLogin,
      @NonNull ZMLinearLayoutButton linkGoogleLogin) {
    this.rootView = rootView;
    this.linkFacebookLogin = linkFacebookLogin;
    this.linkGoogleLogin = linkGoogleLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentInternationalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentInternationalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attachToParent set to true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.zm_fragment_international_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentInternationalLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Only two lookups run. If the first child is absent, the second is never searched and id
    // keeps the first child's resource id.
    missingId: {
      id = R.id.linkFacebookLogin;
      ZMLinearLayoutButton linkFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkFacebookLogin == null) {
        break missingId;
      }

      id = R.id.linkGoogleLogin;
      ZMLinearLayoutButton linkGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkGoogleLogin == null) {
        break missingId;
      }

      return new ZmFragmentInternationalLoginBinding((LinearLayout) rootView, linkFacebookLogin,
          linkGoogleLogin);
    }
    // Example: if the first child is found and the second is missing, id is left at the second
    // lookup's id, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
