/*
 * Gives typed access to a bottom sheet made of a content container, a drag handle and a top bar
 * inside a ZMPrismLinearLayout that also serves as drawer. inflate builds
 * R.layout.zm_prism_bottom_sheet_layout detached, adds it to the parent on request, and passes it
 * to bind. bind finds the children by id and throws, naming the first one that is missing. Content
 * meant for the sheet has its own field, contentContainer, separate from the top bar and the
 * handle.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmPrismBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismFrameLayout contentContainer;

  @NonNull
  public final ZMPrismBottomSheetDragHandleView dragHandleView;

  @NonNull
  public final ZMPrismLinearLayout drawer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmPrismBottomSheetLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismFrameLayout contentContainer,
      @NonNull ZMPrismBottomSheetDragHandleView dragHandleView, @NonNull ZMPrismLinearLayout drawer,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dragHandleView = dragHandleView;
    this.drawer = drawer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the drawer itself, which bind casts; the parent is
    // used only for layout params until the addView below.
    View root = inflater.inflate(R.layout.zm_prism_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentContainer;
      ZMPrismFrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dragHandleView;
      ZMPrismBottomSheetDragHandleView dragHandleView = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleView == null) {
        break missingId;
      }

      // drawer is the root, so it is cast rather than looked up. Because this cast sits between
      // the lookups, a root of the wrong type throws ClassCastException even when topBar is also
      // missing.
      ZMPrismLinearLayout drawer = (ZMPrismLinearLayout) rootView;

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ZmPrismBottomSheetLayoutBinding((ZMPrismLinearLayout) rootView, contentContainer,
          dragHandleView, drawer, topBar);
    }
    // id still holds the value set by the step that broke out, so the message names that view, for
    // example topBar when only the top bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
