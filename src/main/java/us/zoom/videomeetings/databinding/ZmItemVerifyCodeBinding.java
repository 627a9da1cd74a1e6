/*
 * Binds a layout whose top element is itself a single TextView, exposed both as the root and as
 * the code field. There are no child lookups, so the only checks are a null test and the cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmItemVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView code;

  private ZmItemVerifyCodeBinding(@NonNull TextView rootView, @NonNull TextView code) {
    this.rootView = rootView;
    this.code = code;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_item_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemVerifyCodeBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, using the parameter name as the message, since no lookup
    // would catch it here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // code and the root are the same object. This cast throws ClassCastException if the layout's
    // top element is not a TextView.
    TextView code = (TextView) rootView;

    return new ZmItemVerifyCodeBinding((TextView) rootView, code);
  }
}
