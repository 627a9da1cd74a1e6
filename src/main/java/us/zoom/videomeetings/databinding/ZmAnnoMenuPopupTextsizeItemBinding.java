/*
 * Binds R.layout.zm_anno_menu_popup_textsize_item, whose root view is itself the AppCompatTextView
 * exposed as tvItem. bind performs no ID lookups at all: it checks for null and casts the root. As
 * a result the missing-ID error path seen in the other bindings cannot occur here.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmAnnoMenuPopupTextsizeItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Always the same object as rootView, so styling tvItem styles the whole item.
   */
  @NonNull
  public final AppCompatTextView tvItem;

  private ZmAnnoMenuPopupTextsizeItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoMenuPopupTextsizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoMenuPopupTextsizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_anno_menu_popup_textsize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the root even when it was just added to parent, because inflate passed false and kept
    // the root as the return value.
    return bind(root);
  }

  @NonNull
  public static ZmAnnoMenuPopupTextsizeItemBinding bind(@NonNull View rootView) {
    // Explicit null check, since the cast below would otherwise let a null root through and
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only failure besides null is ClassCastException when the root is not an
    // AppCompatTextView.
    AppCompatTextView tvItem = (AppCompatTextView) rootView;

    return new ZmAnnoMenuPopupTextsizeItemBinding((AppCompatTextView) rootView, tvItem);
  }
}
