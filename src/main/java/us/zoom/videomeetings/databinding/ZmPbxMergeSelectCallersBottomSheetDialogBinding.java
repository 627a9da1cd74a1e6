/*
 * Binds the callers bottom sheet layout by holding its ConstraintLayout root together with a call
 * list, a close button, a placeholder view and a title. inflate builds the view tree and passes
 * the root to bind. bind resolves the four children by id in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxMergeSelectCallersBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView callList;

  @NonNull
  public final ZMPrismButton closeBtn;

  /**
   * Typed as a plain View, so callers get only the base View API from this field.
   */
  @NonNull
  public final View placeHolder;

  @NonNull
  public final ZMCommonTextView title;

  /**
   * Private; only bind calls it, and only after all four children have been found.
   */
  private ZmPbxMergeSelectCallersBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView callList, @NonNull ZMPrismButton closeBtn, @NonNull View placeHolder,
      @NonNull ZMCommonTextView title) {
    this.rootView = rootView;
    this.callList = callList;
    this.closeBtn = closeBtn;
    this.placeHolder = placeHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMergeSelectCallersBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMergeSelectCallersBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root itself; parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.zm_pbx_merge_select_callers_bottom_sheet_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMergeSelectCallersBottomSheetDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so the first absent view decides which id the error names.
    missingId: {
      id = R.id.callList;
      RecyclerView callList = ViewBindings.findChildViewById(rootView, id);
      if (callList == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ZMPrismButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      // Declared as View, so any view class carrying this id satisfies the lookup.
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ZmPbxMergeSelectCallersBottomSheetDialogBinding((ConstraintLayout) rootView,
          callList, closeBtn, placeHolder, title);
    }
    // id holds the id of the view that broke out of the block, and it is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
