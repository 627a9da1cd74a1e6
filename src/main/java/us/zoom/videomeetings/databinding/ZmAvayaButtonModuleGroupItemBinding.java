/*
 * Wraps the group item layout of the button module, a ZMPrismConstraintLayout root with a single
 * ZMPrismTextView title. Inflation delegates to bind, which resolves tvTitle by id. bind then
 * either builds the binding or throws an exception naming the missing resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmAvayaButtonModuleGroupItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmAvayaButtonModuleGroupItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAvayaButtonModuleGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. With false, a
   * given parent only supplies layout params.
   */
  @NonNull
  public static ZmAvayaButtonModuleGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the item's own root, which bind requires,
    // rather than the parent.
    View root = inflater.inflate(R.layout.zm_avaya_button_module_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAvayaButtonModuleGroupItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing it is reported by its resource name.
    int id;
    // There is only one lookup, so id at the break always equals R.id.tvTitle.
    missingId: {
      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ZMPrismConstraintLayout, or the cast throws ClassCastException.
      return new ZmAvayaButtonModuleGroupItemBinding((ZMPrismConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no binding ever exists with a null tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
