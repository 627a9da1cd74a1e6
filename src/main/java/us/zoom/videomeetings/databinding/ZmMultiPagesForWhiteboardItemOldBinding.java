/*
 * Binds the zm_multi_pages_for_whiteboard_item_old layout with the same three ImageView children,
 * IDs and RectangleItemLayout root as ZmMultiPagesForWhiteboardItemBinding. inflate inflates that
 * layout and delegates to bind. Bind returns a fully populated instance or throws
 * NullPointerException naming the first absent child. Because bind takes any View and checks only
 * those IDs and the root class, it accepts a tree from either of the two item layouts.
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

/**
 * Holds the views of R.layout.zm_multi_pages_for_whiteboard_item_old. Its root must be the
 * RectangleItemLayout from the wb.pagemanager package, as the layout declares.
 */
public final class ZmMultiPagesForWhiteboardItemOldBinding implements ViewBinding {
  @NonNull
  public final ImageView btnCheckWhiteboard;

  @NonNull
  public final ImageView btnDelWhiteboard;

  @NonNull
  private final RectangleItemLayout rootView;

  @NonNull
  public final ImageView showWhiteboard;

  private ZmMultiPagesForWhiteboardItemOldBinding(@NonNull RectangleItemLayout rootView,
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
  public static ZmMultiPagesForWhiteboardItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the other item binding; the attach handling and the
    // hand-off to bind are the same.
    View root = inflater.inflate(R.layout.zm_multi_pages_for_whiteboard_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMultiPagesForWhiteboardItemOldBinding bind(@NonNull View rootView) {
    // The first required child view that is missing breaks out and its ID is reported.
    int id;
    missingId: {
      // Checks run btn_check_whiteboard, then btn_del_whiteboard, then show_whiteboard. For
      // example, a tree lacking only show_whiteboard passes the first two checks and reports
      // show_whiteboard.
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

      // Every child was found at this point; only the cast of the root to RectangleItemLayout can
      // still fail.
      return new ZmMultiPagesForWhiteboardItemOldBinding((RectangleItemLayout) rootView,
          btnCheckWhiteboard, btnDelWhiteboard, showWhiteboard);
    }
    // id still holds the ID of the lookup that broke out of the block, and getResourceName
    // converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
