/*
 * Binds one action-sheet row, whose root is a ZMPrismLinearLayout holding an action label and a
 * leading icon. inflate creates the row and passes it to bind, which finds both children by id in
 * turn before building the holder. A missing child ends bind with a NullPointerException naming
 * that id, so any returned binding has both fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Immutable row holder, built only by bind through the private constructor.
 */
public final class ZmPrismActionSheetListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView action;

  @NonNull
  public final ZMPrismImageView leadingIcon;

  private ZmPrismActionSheetListItemLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView action, @NonNull ZMPrismImageView leadingIcon) {
    this.rootView = rootView;
    this.action = action;
    this.leadingIcon = leadingIcon;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismActionSheetListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent layout params. A list adapter would normally
    // call the three-argument form with its parent and false instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismActionSheetListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row view itself is returned. Attaching, when asked,
    // happens separately through addView.
    View root = inflater.inflate(R.layout.zm_prism_action_sheet_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismActionSheetListItemLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action;
      ZMPrismTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      ZMPrismImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      // The cast to ZMPrismLinearLayout means a root of any other type throws ClassCastException
      // after both lookups pass.
      return new ZmPrismActionSheetListItemLayoutBinding((ZMPrismLinearLayout) rootView, action,
          leadingIcon);
    }
    // Runs only after a break, and turns the failed id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
