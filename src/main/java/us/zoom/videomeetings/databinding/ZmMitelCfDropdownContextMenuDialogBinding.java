/*
 * Binds zm_mitel_cf_dropdown_context_menu_dialog, a layout rooted in a RelativeLayout with two
 * buttons, a list, a switch with two labels, and a title. inflate creates the layout, either
 * detached or attached to a given parent, and hands its root to bind. bind resolves nine children
 * by id under the root in a fixed order and fills dialogView from the root itself. The first null
 * lookup ends binding with an exception that names the failing id, so a returned instance has
 * every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmMitelCfDropdownContextMenuDialogBinding implements ViewBinding {
  /**
   * Root of the layout; dialogView holds this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Taken from a cast of the root rather than an id lookup, so it cannot cause the missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ConstraintLayout layoutCallForwardToggle;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ZMPrismSwitch switchCallForwardToggle;

  @NonNull
  public final ZMPrismTextView tvCallForwardToggleLabel;

  @NonNull
  public final ZMPrismTextView tvCallForwardToggleType;

  @NonNull
  public final ZMPrismTextView txtTitle;

  private ZmMitelCfDropdownContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSend,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout dialogView,
      @NonNull ConstraintLayout layoutCallForwardToggle, @NonNull ZMRecyclerView menuList,
      @NonNull ZMPrismSwitch switchCallForwardToggle,
      @NonNull ZMPrismTextView tvCallForwardToggleLabel,
      @NonNull ZMPrismTextView tvCallForwardToggleType, @NonNull ZMPrismTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.layoutCallForwardToggle = layoutCallForwardToggle;
    this.menuList = menuList;
    this.switchCallForwardToggle = switchCallForwardToggle;
    this.tvCallForwardToggleLabel = tvCallForwardToggleLabel;
    this.tvCallForwardToggleType = tvCallForwardToggleType;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMitelCfDropdownContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMitelCfDropdownContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params. attachToRoot is false, so
    // the caller's flag decides attachment below.
    View root = inflater.inflate(R.layout.zm_mitel_cf_dropdown_context_menu_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMitelCfDropdownContextMenuDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a break fires it names the lookup that failed.
    // For example, a layout without the switch stops at R.id.switchCallForwardToggle, after five
    // lookups and the root cast have already succeeded.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the first three
      // lookups have passed.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.layoutCallForwardToggle;
      ConstraintLayout layoutCallForwardToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallForwardToggle == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.switchCallForwardToggle;
      ZMPrismSwitch switchCallForwardToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchCallForwardToggle == null) {
        break missingId;
      }

      id = R.id.tvCallForwardToggleLabel;
      ZMPrismTextView tvCallForwardToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCallForwardToggleLabel == null) {
        break missingId;
      }

      id = R.id.tvCallForwardToggleType;
      ZMPrismTextView tvCallForwardToggleType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallForwardToggleType == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMPrismTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmMitelCfDropdownContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
          btnSend, contentLayout, dialogView, layoutCallForwardToggle, menuList,
          switchCallForwardToggle, tvCallForwardToggleLabel, tvCallForwardToggleType, txtTitle);
    }
    // getResourceName yields the package-qualified name, in the form package:type/entry, which
    // makes the message readable. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
