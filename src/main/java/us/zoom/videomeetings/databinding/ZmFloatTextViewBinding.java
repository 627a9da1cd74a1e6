/*
 * Binds the zm_float_text_view layout, a FrameLayout root holding a single required
 * ZMCommonTextView, to a typed object. The inflate overloads inflate the layout and defer to bind,
 * which looks up the text view and throws if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmFloatTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMCommonTextView textMsg;

  private ZmFloatTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull ZMCommonTextView textMsg) {
    this.rootView = rootView;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFloatTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFloatTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true the root is added by hand,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.zm_float_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFloatTextViewBinding bind(@NonNull View rootView) {
    // Only one view is required, so the missing-view check throws inline rather than through a
    // labeled block.
    int id = R.id.textMsg;
    ZMCommonTextView textMsg = ViewBindings.findChildViewById(rootView, id);
    if (textMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ZmFloatTextViewBinding((FrameLayout) rootView, textMsg);
  }
}
