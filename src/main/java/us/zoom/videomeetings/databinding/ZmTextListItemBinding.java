/*
 * Wraps the zm_text_list_item layout, whose root is itself the ZMCommonTextView exposed as txt.
 * bind does no child lookups: it checks for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmTextListItemBinding implements ViewBinding {
  @NonNull
  private final ZMCommonTextView rootView;

  /**
   * The same object as rootView, so getRoot and txt return one view.
   */
  @NonNull
  public final ZMCommonTextView txt;

  private ZmTextListItemBinding(@NonNull ZMCommonTextView rootView,
      @NonNull ZMCommonTextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ZMCommonTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_text_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTextListItemBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ZMCommonTextView.
    ZMCommonTextView txt = (ZMCommonTextView) rootView;

    return new ZmTextListItemBinding((ZMCommonTextView) rootView, txt);
  }
}
