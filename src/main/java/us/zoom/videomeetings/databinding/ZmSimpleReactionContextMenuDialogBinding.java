/*
 * Binds the zm_simple_reaction_context_menu_dialog layout to public final fields. Its
 * RelativeLayout root holds two FrameLayout slots, a cancel Button, a ConstraintLayout and a
 * ZMRecyclerView. Inflation goes through inflate, which always hands the new root to bind. bind
 * finds each child in a fixed order and either builds the binding or throws on the first child it
 * cannot find. The root is exposed twice, through getRoot and through dialogView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmSimpleReactionContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomExtraInfoSlot;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as the root returned by getRoot; bind assigns it by a cast, not by a lookup.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final FrameLayout extraInfoSlot;

  @NonNull
  public final ZMRecyclerView menuList;

  private ZmSimpleReactionContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomExtraInfoSlot, @NonNull Button btnCancel,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout dialogView,
      @NonNull FrameLayout extraInfoSlot, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.bottomExtraInfoSlot = bottomExtraInfoSlot;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.extraInfoSlot = extraInfoSlot;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSimpleReactionContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSimpleReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, while parent, when given,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSimpleReactionContextMenuDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_extra_info_slot;
      FrameLayout bottomExtraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (bottomExtraInfoSlot == null) {
        break missingId;
      }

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

      // No lookup and no change to id here, so if extra_info_slot is missing the message names
      // that slot. A root that is not a RelativeLayout throws ClassCastException at this cast
      // instead of the NullPointerException below.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.extra_info_slot;
      FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSlot == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new ZmSimpleReactionContextMenuDialogBinding((RelativeLayout) rootView,
          bottomExtraInfoSlot, btnCancel, contentLayout, dialogView, extraInfoSlot, menuList);
    }
    // Reached only through a break, with id set to the lookup that returned null. getResourceName
    // turns that ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
