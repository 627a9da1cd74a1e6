/*
 * Binds the transfer-success layout, which has no child fields, so the binding only wraps its
 * LinearLayout root. Inflation creates the root and bind wraps it without any child lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmSipTransferSucAcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZmSipTransferSucAcBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipTransferSucAcBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipTransferSucAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, and it is attached by hand only when
    // asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_sip_transfer_suc_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipTransferSucAcBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case checked, and its message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new ZmSipTransferSucAcBinding((LinearLayout) rootView);
  }
}
