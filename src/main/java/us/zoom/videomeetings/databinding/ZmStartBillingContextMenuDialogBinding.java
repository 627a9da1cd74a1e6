/*
 * Binds the zm_start_billing_context_menu_dialog layout: a RelativeLayout root holding a cancel
 * Button, a ConstraintLayout content area, a FrameLayout slot, three LinearLayouts, a
 * ZMRecyclerView list and two more Buttons. inflate builds the tree and passes it to bind, which
 * checks nine children by id in declaration order and throws on the first one absent. The root
 * serves twice, as rootView and as dialogView, so both fields refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmStartBillingContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so dialogView and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final FrameLayout extraInfoSlot;

  @NonNull
  public final LinearLayout layoutStartBilling;

  @NonNull
  public final LinearLayout layoutStartBillingFromBeginning;

  @NonNull
  public final LinearLayout layoutStartBillingFromNow;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final Button tvStartBillingFromBeginning;

  @NonNull
  public final Button tvStartBillingFromNow;

  /**
   * Stores the references as given; only bind calls it, after every required child has been found.
   */
  private ZmStartBillingContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout dialogView, @NonNull FrameLayout extraInfoSlot,
      @NonNull LinearLayout layoutStartBilling,
      @NonNull LinearLayout layoutStartBillingFromBeginning,
      @NonNull LinearLayout layoutStartBillingFromNow, @NonNull ZMRecyclerView menuList,
      @NonNull Button tvStartBillingFromBeginning, @NonNull Button tvStartBillingFromNow) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.extraInfoSlot = extraInfoSlot;
    this.layoutStartBilling = layoutStartBilling;
    this.layoutStartBillingFromBeginning = layoutStartBillingFromBeginning;
    this.layoutStartBillingFromNow = layoutStartBillingFromNow;
    this.menuList = menuList;
    this.tvStartBillingFromBeginning = tvStartBillingFromBeginning;
    this.tvStartBillingFromNow = tvStartBillingFromNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmStartBillingContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation, but the view is added manually and only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ZmStartBillingContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_start_billing_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmStartBillingContextMenuDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, because the child lookup searches beneath the
      // root and not the root itself; this step therefore has no null check and cannot trigger the
      // missing-view error, but the cast needs a RelativeLayout root or it throws
      // ClassCastException.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.extra_info_slot;
      FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSlot == null) {
        break missingId;
      }

      // The three LinearLayouts are checked in the order layout_start_billing, from_beginning,
      // from_now; for example, if only from_now is missing, id holds
      // R.id.layout_start_billing_from_now when the block is left.
      id = R.id.layout_start_billing;
      LinearLayout layoutStartBilling = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartBilling == null) {
        break missingId;
      }

      id = R.id.layout_start_billing_from_beginning;
      LinearLayout layoutStartBillingFromBeginning = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartBillingFromBeginning == null) {
        break missingId;
      }

      id = R.id.layout_start_billing_from_now;
      LinearLayout layoutStartBillingFromNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartBillingFromNow == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The two Buttons come last, so a layout missing both tv_start_billing_from_beginning and an
      // earlier child reports only the earlier child.
      id = R.id.tv_start_billing_from_beginning;
      Button tvStartBillingFromBeginning = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBillingFromBeginning == null) {
        break missingId;
      }

      id = R.id.tv_start_billing_from_now;
      Button tvStartBillingFromNow = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBillingFromNow == null) {
        break missingId;
      }

      return new ZmStartBillingContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
          contentLayout, dialogView, extraInfoSlot, layoutStartBilling,
          layoutStartBillingFromBeginning, layoutStartBillingFromNow, menuList,
          tvStartBillingFromBeginning, tvStartBillingFromNow);
    }
    // Reached only by a break; id holds whichever lookup failed, and getResourceName renders it as
    // a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
