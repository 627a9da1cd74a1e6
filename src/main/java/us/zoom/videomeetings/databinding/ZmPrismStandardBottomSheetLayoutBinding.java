/*
 * Binds the standard bottom sheet layout, inflated straight into a caller's parent, and exposes
 * its drag handle view and toolbar. inflate attaches the views to the parent and hands the parent
 * to bind as the root; bind checks the drag handle first and the toolbar second, throwing with the
 * name of the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView;
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar;
import us.zoom.videomeetings.R;

public final class ZmPrismStandardBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismBottomSheetDragHandleView dragHandleView;

  @NonNull
  public final ZMPrismFullScreenDialogToolbar toolBar;

  private ZmPrismStandardBottomSheetLayoutBinding(@NonNull View rootView,
      @NonNull ZMPrismBottomSheetDragHandleView dragHandleView,
      @NonNull ZMPrismFullScreenDialogToolbar toolBar) {
    this.rootView = rootView;
    this.dragHandleView = dragHandleView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The labelled block gives one exit for every failed lookup: break skips the constructor and
   * falls through to the throw, with id still holding the view that was not found.
   */
  @NonNull
  public static ZmPrismStandardBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragHandleView;
      ZMPrismBottomSheetDragHandleView dragHandleView = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ZMPrismFullScreenDialogToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ZmPrismStandardBottomSheetLayoutBinding(rootView, dragHandleView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmPrismStandardBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No attachToRoot flag is passed, so with a non-null parent the views are added to parent here
    // and bind must search parent rather than a separate root.
    inflater.inflate(R.layout.zm_prism_standard_bottom_sheet_layout, parent);
    return bind(parent);
  }
}
