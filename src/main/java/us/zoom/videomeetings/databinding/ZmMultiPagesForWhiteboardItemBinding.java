/*
 * Wraps one item of the zm_multi_pages_for_whiteboard_item layout, rooted in a RectangleItemLayout
 * with three ImageView children. inflate builds the item and passes it to bind. Bind checks the
 * three children in order and throws NullPointerException naming the first missing ID. getRoot
 * then exposes the root with its concrete type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager.RectangleItemLayout;
import us.zoom.videomeetings.R;

public final class ZmMultiPagesForWhiteboardItemBinding implements ViewBinding {
  @NonNull
  public final ImageView btnCheckWhiteboard;

  @NonNull
  public final ImageView btnDelWhiteboard;

  /**
   * Typed as RectangleItemLayout, so getRoot gives callers that class directly with no cast on
   * their side.
   */
  @NonNull
  private final RectangleItemLayout rootView;

  @NonNull
  public final ImageView showWhiteboard;

  private ZmMultiPagesForWhiteboardItemBinding(@NonNull RectangleItemLayout rootView,
      @NonNull ImageView btnCheckWhiteboard, @NonNull ImageView btnDelWhiteboard,
      @NonNull ImageView showWhiteboard) {
    this.rootView = rootView;
    this.btnCheckWhiteboard = btnCheckWhiteboard;
    this.btnDelWhiteboard = btnDelWhiteboard;
    this.showWhiteboard = showWhiteboard;
  }

  @Override
  @NonNull
  public RectangleItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view is inflated against parent's layout params but left
    // unattached, and adding it is left to the caller.
    View root = inflater.inflate(R.layout.zm_multi_pages_for_whiteboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing breaks out and its ID is reported.
    int id;
    missingId: {
      // For example, a tree that lacks only btn_del_whiteboard passes this first check and reports
      // btn_del_whiteboard; show_whiteboard is then never looked up.
      id = R.id.btn_check_whiteboard;
      ImageView btnCheckWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckWhiteboard == null) {
        break missingId;
      }

      id = R.id.btn_del_whiteboard;
      ImageView btnDelWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (btnDelWhiteboard == null) {
        break missingId;
      }

      id = R.id.show_whiteboard;
      ImageView showWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (showWhiteboard == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root of another class
      // surfaces as ClassCastException instead of a missing-view error.
      return new ZmMultiPagesForWhiteboardItemBinding((RectangleItemLayout) rootView,
          btnCheckWhiteboard, btnDelWhiteboard, showWhiteboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
