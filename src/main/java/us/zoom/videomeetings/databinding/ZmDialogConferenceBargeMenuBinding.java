/*
 * Binds the zm_dialog_conference_barge_menu layout: a RelativeLayout root, six looked-up children
 * and dialogView, which is the root itself. Both inflate overloads end in bind. bind checks
 * children in a fixed order and builds the object only when every lookup succeeds. A failed lookup
 * throws a NullPointerException naming the XML id. Those ids use underscores, so the message can
 * differ from the field name, for example content_layout for contentLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmDialogConferenceBargeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final View dividerList;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final TextView tvTitle;

  private ZmDialogConferenceBargeMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout dialogView, @NonNull View dividerList, @NonNull View dividerTitle,
      @NonNull ZMRecyclerView menuList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.dividerList = dividerList;
    this.dividerTitle = dividerTitle;
    this.menuList = menuList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialogConferenceBargeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the returned view is the menu's root, which bind casts to
   * RelativeLayout. A true attachToParent then adds it through addView, so parent must be non-null
   * in that case.
   */
  @NonNull
  public static ZmDialogConferenceBargeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_dialog_conference_barge_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialogConferenceBargeMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-ViewGroup root finds no btnCancel and throws the
      // missing-view exception first. A ViewGroup root that is not a RelativeLayout throws
      // ClassCastException here, after btnCancel and content_layout are found but before
      // divider_list is checked.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.divider_list;
      // Declared as a plain View, so a child of any view class carrying this id satisfies the
      // lookup.
      View dividerList = ViewBindings.findChildViewById(rootView, id);
      if (dividerList == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmDialogConferenceBargeMenuBinding((RelativeLayout) rootView, btnCancel,
          contentLayout, dialogView, dividerList, dividerTitle, menuList, tvTitle);
    }
    // A missing divider_title gives a message ending in id/divider_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
