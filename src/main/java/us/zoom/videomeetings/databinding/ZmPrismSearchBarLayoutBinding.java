/*
 * Binds the search bar layout, whose views are inflated straight into a caller's parent, and
 * exposes its back button, trailing button and edit text as fields. inflate adds the views to the
 * parent, then bind treats that parent as the root and finds each child by id; the binding is
 * built only when all three are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.R;

public final class ZmPrismSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismButton btnBack;

  @NonNull
  public final ZMPrismButton btnTrailing;

  @NonNull
  public final ZMPrismEditText editText;

  private ZmPrismSearchBarLayoutBinding(@NonNull View rootView, @NonNull ZMPrismButton btnBack,
      @NonNull ZMPrismButton btnTrailing, @NonNull ZMPrismEditText editText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTrailing = btnTrailing;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run back, trailing, edit text, and id keeps the last one tried, so a failure reports
   * the first missing view: a layout with no btnTrailing names btnTrailing even if editText is
   * also absent.
   */
  @NonNull
  public static ZmPrismSearchBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ZMPrismButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTrailing;
      ZMPrismButton btnTrailing = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailing == null) {
        break missingId;
      }

      id = R.id.editText;
      ZMPrismEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new ZmPrismSearchBarLayoutBinding(rootView, btnBack, btnTrailing, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmPrismSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand so that a null parent fails with the message "parent" before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the views to it, so the returned view is
    // ignored and bind searches parent instead.
    inflater.inflate(R.layout.zm_prism_search_bar_layout, parent);
    return bind(parent);
  }
}
