/*
 * Binds a layout whose single view is a ZMPrismTextView serving as both the root and the counter
 * text. inflate creates it detached, optionally adds it to a parent, and bind casts the root, so
 * rootView and tvCounter refer to one object.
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

public final class ZmPrismTextFieldCounterViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  @NonNull
  public final ZMPrismTextView tvCounter;

  private ZmPrismTextFieldCounterViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvCounter) {
    this.rootView = rootView;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTextFieldCounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params while
    // leaving attachment to the flag below; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.zm_prism_text_field_counter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismTextFieldCounterViewBinding bind(@NonNull View rootView) {
    // Explicit check so that a null root fails with the message "rootView" instead of yielding a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ZMPrismTextView tvCounter = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldCounterViewBinding((ZMPrismTextView) rootView, tvCounter);
  }
}
