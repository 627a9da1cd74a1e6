/*
 * Binds the zm_signin_phone_email_view layout, a LinearLayout root holding an EditText and a
 * TextView, to typed fields. inflate creates the views and delegates to bind, which checks each id
 * in turn and builds the instance through the private constructor only when both are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSigninPhoneEmailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView prefixView;

  private ZmSigninPhoneEmailViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputView, @NonNull TextView prefixView) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.prefixView = prefixView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSigninPhoneEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSigninPhoneEmailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_signin_phone_email_view, parent, false);
    // With a null parent this line throws NullPointerException, so attachToParent set to true
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSigninPhoneEmailViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Reaching the code after this block means a lookup failed. id then holds that lookup's id,
    // for example R.id.prefixView when only the EditText was found.
    missingId: {
      id = R.id.inputView;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.prefixView;
      TextView prefixView = ViewBindings.findChildViewById(rootView, id);
      if (prefixView == null) {
        break missingId;
      }

      return new ZmSigninPhoneEmailViewBinding((LinearLayout) rootView, inputView, prefixView);
    }
    // The name comes from the view's Resources, so the message shows the readable id rather than
    // its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
