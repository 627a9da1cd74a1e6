/*
 * Gives non-null access to the views of R.layout.activity_login, whose root must be a
 * ConstraintLayout. Two of these are included sub-layouts exposed through their own binding
 * classes. inflate creates the tree and passes its root to bind, which finds each required id in a
 * fixed order. For secure_link_view and sso_view, bind wraps the found view with
 * LoginSecureLinkViewBinding.bind and LoginSsoViewBinding.bind before storing the result. Any
 * missing id makes bind throw instead of returning, so every field of an instance is set.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;
import ca.qualalor.oncallhealthandroid.ui.login.LoginSecureLinkErrorView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backButtonLayout;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout middleBottomSection;

  @NonNull
  public final LoginSecureLinkErrorView secureLinkErrorView;

  /**
   * Holds the object returned by LoginSecureLinkViewBinding.bind for the included view, not the
   * view itself, so access to that sub-layout goes through this object.
   */
  @NonNull
  public final LoginSecureLinkViewBinding secureLinkView;

  @NonNull
  public final LinearLayout secureLoginLinkButton;

  @NonNull
  public final LinearLayout secureLoginLinkSection;

  /**
   * Like secureLinkView, this is the result of LoginSsoViewBinding.bind applied to the view found
   * under sso_view.
   */
  @NonNull
  public final LoginSsoViewBinding ssoView;

  @NonNull
  public final ConstraintLayout topSection;

  /**
   * Private, so only bind creates instances, and only after all ten lookups and both nested binds
   * have completed.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backButtonLayout, @NonNull LoadingToast loadingToast,
      @NonNull ImageView logo, @NonNull FrameLayout middleBottomSection,
      @NonNull LoginSecureLinkErrorView secureLinkErrorView,
      @NonNull LoginSecureLinkViewBinding secureLinkView,
      @NonNull LinearLayout secureLoginLinkButton, @NonNull LinearLayout secureLoginLinkSection,
      @NonNull LoginSsoViewBinding ssoView, @NonNull ConstraintLayout topSection) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.loadingToast = loadingToast;
    this.logo = logo;
    this.middleBottomSection = middleBottomSection;
    this.secureLinkErrorView = secureLinkErrorView;
    this.secureLinkView = secureLinkView;
    this.secureLoginLinkButton = secureLoginLinkButton;
    this.secureLoginLinkSection = secureLoginLinkSection;
    this.ssoView = ssoView;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The root is added by the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id naming the first view that
    // was not found. For example, a missing logo stops bind before middle_bottom_section is
    // searched, and the message ends with :id/logo.
    missingId: {
      id = R.id.back_button_layout;
      LinearLayout backButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayout == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.middle_bottom_section;
      FrameLayout middleBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (middleBottomSection == null) {
        break missingId;
      }

      id = R.id.secure_link_error_view;
      LoginSecureLinkErrorView secureLinkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (secureLinkErrorView == null) {
        break missingId;
      }

      id = R.id.secure_link_view;
      // Looked up as a plain View because this step only checks that it exists. Typed access comes
      // from the nested binding made on the next line.
      View secureLinkView = ViewBindings.findChildViewById(rootView, id);
      if (secureLinkView == null) {
        break missingId;
      }
      // Runs the included layout's own bind on the found view, so any checks it makes happen here,
      // before secure_login_link_button is searched.
      LoginSecureLinkViewBinding binding_secureLinkView = LoginSecureLinkViewBinding.bind(secureLinkView);

      id = R.id.secure_login_link_button;
      LinearLayout secureLoginLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (secureLoginLinkButton == null) {
        break missingId;
      }

      id = R.id.secure_login_link_section;
      LinearLayout secureLoginLinkSection = ViewBindings.findChildViewById(rootView, id);
      if (secureLoginLinkSection == null) {
        break missingId;
      }

      id = R.id.sso_view;
      View ssoView = ViewBindings.findChildViewById(rootView, id);
      if (ssoView == null) {
        break missingId;
      }
      // As with secure_link_view, the nested bind runs as soon as the view exists, and its result
      // rather than the view is passed to the constructor.
      LoginSsoViewBinding binding_ssoView = LoginSsoViewBinding.bind(ssoView);

      id = R.id.top_section;
      ConstraintLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, backButtonLayout, loadingToast,
          logo, middleBottomSection, secureLinkErrorView, binding_secureLinkView,
          secureLoginLinkButton, secureLoginLinkSection, binding_ssoView, topSection);
    }
    // Builds the NullPointerException message from the resource name of whichever id was current
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
