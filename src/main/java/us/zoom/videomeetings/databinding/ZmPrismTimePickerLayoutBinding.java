/*
 * Binds the time picker layout, whose ZMPrismFrameLayout root holds a ZMPrismView named
 * selectedItemBg and a ZMPrismLinearLayout named timeContainer. inflate builds the root detached,
 * optionally adds it to a parent, and bind finds both children by id before casting the root. If
 * either child is missing, bind throws with that view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.R;

public final class ZmPrismTimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismView selectedItemBg;

  @NonNull
  public final ZMPrismLinearLayout timeContainer;

  private ZmPrismTimePickerLayoutBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismView selectedItemBg, @NonNull ZMPrismLinearLayout timeContainer) {
    this.rootView = rootView;
    this.selectedItemBg = selectedItemBg;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root, while passing parent still
    // lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.zm_prism_time_picker_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up selectedItemBg before timeContainer, so when both are absent the error names
   * selectedItemBg.
   */
  @NonNull
  public static ZmPrismTimePickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedItemBg;
      ZMPrismView selectedItemBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemBg == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      ZMPrismLinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // The cast comes only after both lookups succeed, so a root of another ViewGroup type that
      // still holds both children fails here with ClassCastException rather than a missing-id
      // error.
      return new ZmPrismTimePickerLayoutBinding((ZMPrismFrameLayout) rootView, selectedItemBg,
          timeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
