/*
 * Gives typed access to the five required child views of the zm_fb_confirm_create_account layout,
 * whose root is a LinearLayout. Both inflate methods end in bind, and bind can also take a root
 * inflated elsewhere. It looks each child up once and fails fast if any is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFbConfirmCreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtHi;

  @NonNull
  public final TextView txtTerms;

  private ZmFbConfirmCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarView, @NonNull Button btnCreateAccount, @NonNull TextView txtEmail,
      @NonNull TextView txtHi, @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnCreateAccount = btnCreateAccount;
    this.txtEmail = txtEmail;
    this.txtHi = txtHi;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFbConfirmCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFbConfirmCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through addView below and only
    // when asked, while a given parent still supplies the root's layout params. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.zm_fb_confirm_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFbConfirmCreateAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that failed. If
    // avatarView and btnCreateAccount are found but txtEmail is not, the exception names txtEmail,
    // and txtHi and txtTerms are never looked up.
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnCreateAccount;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtHi;
      TextView txtHi = ViewBindings.findChildViewById(rootView, id);
      if (txtHi == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZmFbConfirmCreateAccountBinding((LinearLayout) rootView, avatarView,
          btnCreateAccount, txtEmail, txtHi, txtTerms);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
