/*
 * Binds a bottom sheet with a ConstraintLayout root to a divider, a ZMRecyclerView list and two
 * ZMCommonTextView labels. inflate turns the sheet layout into views and passes the root to bind,
 * which finds each child by id in the order divider1, listView, tvClose, tvTitle. The binding is
 * built only if all four are found. The first absent one makes bind throw a NullPointerException
 * naming that id, and later views are not checked.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxFaxNumberSelectBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  /**
   * Exposed only as the widget; this binding sets no adapter, layout manager or items on it.
   */
  @NonNull
  public final ZMRecyclerView listView;

  @NonNull
  public final ZMCommonTextView tvClose;

  @NonNull
  public final ZMCommonTextView tvTitle;

  /**
   * Reached only from bind after all four lookups succeed, so no field is ever null.
   */
  private ZmPbxFaxNumberSelectBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull ZMRecyclerView listView, @NonNull ZMCommonTextView tvClose,
      @NonNull ZMCommonTextView tvTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.listView = listView;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxFaxNumberSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxNumberSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // still returning the sheet root, which bind requires.
    View root = inflater.inflate(R.layout.zm_pbx_fax_number_select_bottom_sheet, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxFaxNumberSelectBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id in 'id'.
    int id;
    // Each id assignment comes before its lookup, so a break leaves the missing view's id for the
    // message below. For example, if tvClose is absent, id holds R.id.tvClose and tvTitle is never
    // looked up.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ZMRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ZMCommonTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMCommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was found.
      return new ZmPbxFaxNumberSelectBottomSheetBinding((ConstraintLayout) rootView, divider1,
          listView, tvClose, tvTitle);
    }
    // Reached only by a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
