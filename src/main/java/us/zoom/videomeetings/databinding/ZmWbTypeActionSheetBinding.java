/*
 * Binds an action sheet layout with a cancel button and a menu list under a ConstraintLayout root.
 * inflate builds the tree and calls bind. bind uses the root itself as actionSheetContainer, then
 * looks up btnCancel and menu_list. It returns a binding when both exist and throws naming the
 * missing id otherwise.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmWbTypeActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and this field return the same view.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  /**
   * Looked up under the id menu_list, whose spelling differs from the field name.
   */
  @NonNull
  public final ZMRecyclerView menuList;

  private ZmWbTypeActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWbTypeActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWbTypeActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_wb_type_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWbTypeActionSheetBinding bind(@NonNull View rootView) {
    // The root view itself serves as the action sheet container.
    ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

    // A missing view breaks out with its id, which is reported below.
    int id;
    // The container was cast from the root before any lookup, so a root that is not a
    // ConstraintLayout fails with ClassCastException ahead of the missing-view checks.
    missingId: {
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

      return new ZmWbTypeActionSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnCancel, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If btnCancel is present but menu_list is not, id holds R.id.menu_list and the message names
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
