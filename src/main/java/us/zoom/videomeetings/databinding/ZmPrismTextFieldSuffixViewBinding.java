/*
 * Binds a layout whose only view, a ZMPrismTextView, serves as both the root and the suffix text.
 * Inflation yields that view detached, attaches it to a parent only when the flag says so, and
 * bind wraps the same object twice without any id lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismTextFieldSuffixViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  @NonNull
  public final ZMPrismTextView tvSuffix;

  private ZmPrismTextFieldSuffixViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvSuffix) {
    this.rootView = rootView;
    this.tvSuffix = tvSuffix;
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTextFieldSuffixViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldSuffixViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_prism_text_field_suffix_view, parent, false);
    // Adding here rather than through the inflater keeps root as the suffix view; a null parent
    // with the flag set throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismTextFieldSuffixViewBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView"; a non-null root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ZMPrismTextView tvSuffix = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldSuffixViewBinding((ZMPrismTextView) rootView, tvSuffix);
  }
}
