/*
 * Gives typed access to the inflated zm_join_room_method_sheet layout: two title texts, a cancel
 * button and a menu recycler view, plus the root itself under a second name. inflate passes the
 * new tree to bind, which either returns a complete binding or throws for the first child it
 * cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmJoinRoomMethodSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final TextView actionSubTitle;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  private ZmJoinRoomMethodSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull TextView actionSubTitle,
      @NonNull TextView actionTitle, @NonNull Button btnCancel, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.actionSubTitle = actionSubTitle;
    this.actionTitle = actionTitle;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinRoomMethodSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinRoomMethodSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_join_room_method_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinRoomMethodSheetBinding bind(@NonNull View rootView) {
    // The root is exposed as actionSheetContainer by casting rather than by lookup, so rootView
    // and actionSheetContainer always refer to the same object. Because this cast runs before any
    // lookup, a root of another type throws ClassCastException before any missing child is
    // reported.
    ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // Layout ids here are snake_case while the fields are camelCase, so action_sub_title backs
      // actionSubTitle; renaming an id in the layout means changing this constant too.
      id = R.id.action_sub_title;
      TextView actionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSubTitle == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new ZmJoinRoomMethodSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
          actionSubTitle, actionTitle, btnCancel, menuList);
    }
    // If menu_list is the only absent child, id holds R.id.menu_list here and the message ends
    // with <package>:id/menu_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
