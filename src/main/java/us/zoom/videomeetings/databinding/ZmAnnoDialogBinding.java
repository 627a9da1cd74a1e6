/*
 * Binds the dialog layout R.layout.zm_anno_dialog, a FrameLayout root holding two ZMCommonTextView
 * children for the icon and the title. inflate creates the tree and passes its root to bind. bind
 * checks the icon first and then the title, and fails with the ID of the first view it cannot
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAnnoDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMCommonTextView idWbDialogIcon;

  @NonNull
  public final ZMCommonTextView idWbDialogTitle;

  /**
   * Private; bind calls it only after both text views have been found.
   */
  private ZmAnnoDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ZMCommonTextView idWbDialogIcon, @NonNull ZMCommonTextView idWbDialogTitle) {
    this.rootView = rootView;
    this.idWbDialogIcon = idWbDialogIcon;
    this.idWbDialogTitle = idWbDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the FrameLayout root and not the parent;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.zm_anno_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnoDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always names the last ID tried, so a break here reports the icon before the title if both
    // are absent.
    missingId: {
      id = R.id.id_wb_dialog_icon;
      ZMCommonTextView idWbDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (idWbDialogIcon == null) {
        break missingId;
      }

      id = R.id.id_wb_dialog_title;
      ZMCommonTextView idWbDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (idWbDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ZmAnnoDialogBinding((FrameLayout) rootView, idWbDialogIcon, idWbDialogTitle);
    }
    // Example: a layout lacking id_wb_dialog_title breaks with id set to that ID, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
