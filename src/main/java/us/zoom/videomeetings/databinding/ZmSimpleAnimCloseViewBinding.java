/*
 * Binds the zm_simple_anim_close_view layout, whose root is a single TextView bound as btnClose.
 * bind performs no child lookup: the root itself fills both fields.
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

public final class ZmSimpleAnimCloseViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnClose;

  private ZmSimpleAnimCloseViewBinding(@NonNull TextView rootView, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSimpleAnimCloseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSimpleAnimCloseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_simple_anim_close_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSimpleAnimCloseViewBinding bind(@NonNull View rootView) {
    // Checked by hand because no lookup dereferences rootView before the cast, so this is the only
    // guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView btnClose = (TextView) rootView;

    // rootView and btnClose are the same object; the cast throws ClassCastException if the root is
    // not a TextView.
    return new ZmSimpleAnimCloseViewBinding((TextView) rootView, btnClose);
  }
}
