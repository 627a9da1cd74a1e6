/*
 * Binds a verification layout rooted at a LinearLayout. It holds a title bar with a back button
 * and title, description and countdown texts, a resend control, an email text view, a warning
 * container and a ZmVerifySmsCodeView for code entry. The inflate overloads create the root from
 * the layout and hand it to bind, attaching it to a parent first only when asked. bind resolves
 * nine children by ID in a fixed order and either returns a binding holding all of them or throws
 * an exception naming the first one absent, so every public field of a returned binding is
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmVerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ZMCommonTextView descText;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView resend;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ZMCommonTextView zmSignupVerificationCountdown;

  @NonNull
  public final TextView zmSignupVerificationEmailTextview;

  /**
   * A plain LinearLayout found by ID, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout zmSignupVerificationInvalidwarnLayout;

  /**
   * The lookup in bind is generic, so a view with this ID that is not a ZmVerifySmsCodeView throws
   * ClassCastException at the assignment instead of giving null.
   */
  @NonNull
  public final ZmVerifySmsCodeView zmSignupVerificationVerifyCode;

  private ZmVerificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ZMCommonTextView descText,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView resend,
      @NonNull TextView txtTitle, @NonNull ZMCommonTextView zmSignupVerificationCountdown,
      @NonNull TextView zmSignupVerificationEmailTextview,
      @NonNull LinearLayout zmSignupVerificationInvalidwarnLayout,
      @NonNull ZmVerifySmsCodeView zmSignupVerificationVerifyCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.descText = descText;
    this.panelTitleBar = panelTitleBar;
    this.resend = resend;
    this.txtTitle = txtTitle;
    this.zmSignupVerificationCountdown = zmSignupVerificationCountdown;
    this.zmSignupVerificationEmailTextview = zmSignupVerificationEmailTextview;
    this.zmSignupVerificationInvalidwarnLayout = zmSignupVerificationInvalidwarnLayout;
    this.zmSignupVerificationVerifyCode = zmSignupVerificationVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the view gets no layout parameters from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout parameters at this step; the addView below is what
    // attaches the view.
    View root = inflater.inflate(R.layout.zm_verification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVerificationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, and the first null breaks out with id holding that view's
    // ID, so a layout missing both resend and txtTitle reports only resend.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.descText;
      ZMCommonTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.resend;
      ZMCommonTextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.zm_signup_verification_countdown;
      ZMCommonTextView zmSignupVerificationCountdown = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupVerificationCountdown == null) {
        break missingId;
      }

      id = R.id.zm_signup_verification_email_textview;
      TextView zmSignupVerificationEmailTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupVerificationEmailTextview == null) {
        break missingId;
      }

      id = R.id.zm_signup_verification_invalidwarn_layout;
      LinearLayout zmSignupVerificationInvalidwarnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupVerificationInvalidwarnLayout == null) {
        break missingId;
      }

      id = R.id.zm_signup_verification_verifyCode;
      ZmVerifySmsCodeView zmSignupVerificationVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupVerificationVerifyCode == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast requires the passed view to be a LinearLayout.
      return new ZmVerificationLayoutBinding((LinearLayout) rootView, btnBack, descText,
          panelTitleBar, resend, txtTitle, zmSignupVerificationCountdown,
          zmSignupVerificationEmailTextview, zmSignupVerificationInvalidwarnLayout,
          zmSignupVerificationVerifyCode);
    }
    // Converts the integer ID held in id to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
