/*
 * Gives typed access to the inflated zm_join_waiting_layout tree: two buttons and a title text,
 * with the ZMDialogRootLayout root exposed both through getRoot and as zmJoinLayout. inflate feeds
 * the new tree to bind, which builds the binding only after all three children are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDialogRootLayout;
import us.zoom.videomeetings.R;

public final class ZmJoinWaitingLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMDialogRootLayout rootView;

  @NonNull
  public final Button joinLeftBtn;

  @NonNull
  public final Button joinRightBtn;

  @NonNull
  public final ZMCommonTextView joinTitle;

  @NonNull
  public final ZMDialogRootLayout zmJoinLayout;

  private ZmJoinWaitingLayoutBinding(@NonNull ZMDialogRootLayout rootView,
      @NonNull Button joinLeftBtn, @NonNull Button joinRightBtn,
      @NonNull ZMCommonTextView joinTitle, @NonNull ZMDialogRootLayout zmJoinLayout) {
    this.rootView = rootView;
    this.joinLeftBtn = joinLeftBtn;
    this.joinRightBtn = joinRightBtn;
    this.joinTitle = joinTitle;
    this.zmJoinLayout = zmJoinLayout;
  }

  @Override
  @NonNull
  public ZMDialogRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinWaitingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinWaitingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_join_waiting_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinWaitingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.joinLeftBtn;
      Button joinLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinLeftBtn == null) {
        break missingId;
      }

      id = R.id.joinRightBtn;
      Button joinRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinRightBtn == null) {
        break missingId;
      }

      id = R.id.joinTitle;
      ZMCommonTextView joinTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinTitle == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, so zmJoinLayout and rootView are the same
      // object. Because this cast follows the three lookups, a missing child is reported before a
      // wrong root type would raise ClassCastException.
      ZMDialogRootLayout zmJoinLayout = (ZMDialogRootLayout) rootView;

      return new ZmJoinWaitingLayoutBinding((ZMDialogRootLayout) rootView, joinLeftBtn,
          joinRightBtn, joinTitle, zmJoinLayout);
    }
    // For a tree lacking only joinRightBtn, id still holds R.id.joinRightBtn here, so the message
    // ends with <package>:id/joinRightBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
