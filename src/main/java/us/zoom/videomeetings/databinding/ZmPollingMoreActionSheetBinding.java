/*
 * Binds the zm_polling_more_action_sheet layout, a ConstraintLayout holding a list view, a button
 * and a title text view. inflate builds the layout and hands the root to bind. bind looks up each
 * child in turn and builds the binding only when all three are found. Otherwise it throws with the
 * resource name of the first id it could not find.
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
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPollingMoreActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ZMRecyclerView, so a child with this id that is any other class fails the cast in
   * bind.
   */
  @NonNull
  public final ZMRecyclerView actionList;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmPollingMoreActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMRecyclerView actionList, @NonNull Button btnCancel,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.btnCancel = btnCancel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPollingMoreActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingMoreActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true, the following
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_polling_more_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPollingMoreActionSheetBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    // Lookups go actionList, btnCancel, txtTitle: if actionList alone is missing, id stays
    // R.id.actionList, the break skips the other two lookups, and the message names actionList.
    missingId: {
      id = R.id.actionList;
      ZMRecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException even though every child was found.
      return new ZmPollingMoreActionSheetBinding((ConstraintLayout) rootView, actionList, btnCancel,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a binding
    // with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
