/*
 * Inflates or wraps the zm_fragment_pbx_fax_history_filter_layout layout and exposes two buttons,
 * a title and the layout's own root as typed final fields. The inflate overloads pass the new root
 * to bind, which searches for three children by id and stops at the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxFaxHistoryFilterLayoutBinding implements ViewBinding {
  /**
   * Same object as layoutFilter, since bind takes both from the passed root view.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btSelect;

  @NonNull
  public final ZMPrismButton btnFilter;

  @NonNull
  public final ZMPrismConstraintLayout layoutFilter;

  @NonNull
  public final ZMTextView tvTitle;

  private ZmFragmentPbxFaxHistoryFilterLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btSelect, @NonNull ZMPrismButton btnFilter,
      @NonNull ZMPrismConstraintLayout layoutFilter, @NonNull ZMTextView tvTitle) {
    this.rootView = rootView;
    this.btSelect = btSelect;
    this.btnFilter = btnFilter;
    this.layoutFilter = layoutFilter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxFaxHistoryFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxFaxHistoryFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; attaching is left to the next step so
    // the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_fax_history_filter_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxFaxHistoryFilterLayoutBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error below.
    int id;
    // A failed search leaves id on that view and breaks to the throw. With bt_select present and
    // btnFilter absent, the error names btnFilter.
    missingId: {
      id = R.id.bt_select;
      ZMPrismButton btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // No search here: layoutFilter is the root view itself, cast rather than looked up among
      // children. It needs no null check, and a root that is not a ZMPrismConstraintLayout throws
      // ClassCastException.
      ZMPrismConstraintLayout layoutFilter = (ZMPrismConstraintLayout) rootView;

      id = R.id.tvTitle;
      ZMTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmFragmentPbxFaxHistoryFilterLayoutBinding((ZMPrismConstraintLayout) rootView,
          btSelect, btnFilter, layoutFilter, tvTitle);
    }
    // Reached only after a break, when id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
