/*
 * Binds a small layout rooted at a FrameLayout that holds a send-code button and a sending text
 * view; the binding is made either by inflating the layout or by binding an existing root. Both
 * children are required, and bind throws an exception naming whichever one is missing first.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmVerifyCodeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final TextView txtSending;

  private ZmVerifyCodeViewBinding(@NonNull FrameLayout rootView, @NonNull Button btnSendCode,
      @NonNull TextView txtSending) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.txtSending = txtSending;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVerifyCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and is inflated without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerifyCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView rather than through the inflater, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_verify_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVerifyCodeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnSendCode is checked before txtSending, so if both are missing the message names
    // btnSendCode and txtSending is never looked up.
    missingId: {
      id = R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.txtSending;
      TextView txtSending = ViewBindings.findChildViewById(rootView, id);
      if (txtSending == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root of any other type throws
      // ClassCastException.
      return new ZmVerifyCodeViewBinding((FrameLayout) rootView, btnSendCode, txtSending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
