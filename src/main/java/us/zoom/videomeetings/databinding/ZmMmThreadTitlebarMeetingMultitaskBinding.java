/*
 * Binds the layout zm_mm_thread_titlebar_meeting_multitask, whose root is a ConstraintLayout, to
 * six public view fields. inflate creates the tree and calls bind. bind finds five children by id
 * in order and uses the root itself for panelTitleBar. It either returns a fully filled binding or
 * throws, naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmMmThreadTitlebarMeetingMultitaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageButton btnContextMenu;

  @NonNull
  public final TextView multiTaskLeftTitle;

  /**
   * Same object as the private root returned by getRoot, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtModeration;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMmThreadTitlebarMeetingMultitaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageButton btnContextMenu,
      @NonNull TextView multiTaskLeftTitle, @NonNull ConstraintLayout panelTitleBar,
      @NonNull ZMCommonTextView txtModeration, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContextMenu = btnContextMenu;
    this.multiTaskLeftTitle = multiTaskLeftTitle;
    this.panelTitleBar = panelTitleBar;
    this.txtModeration = txtModeration;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmThreadTitlebarMeetingMultitaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmThreadTitlebarMeetingMultitaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the returned view is the layout root that bind expects; a non-null
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.zm_mm_thread_titlebar_meeting_multitask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmThreadTitlebarMeetingMultitaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContextMenu;
      ImageButton btnContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnContextMenu == null) {
        break missingId;
      }

      // The resource id uses the underscored name multi_task_left_title while the field is
      // multiTaskLeftTitle; a missing view is reported under the resource name.
      id = R.id.multi_task_left_title;
      TextView multiTaskLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiTaskLeftTitle == null) {
        break missingId;
      }

      // Cast rather than looked up because this is the root; any other root type fails with
      // ClassCastException before the remaining lookups run.
      ConstraintLayout panelTitleBar = (ConstraintLayout) rootView;

      id = R.id.txtModeration;
      ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
      if (txtModeration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmMmThreadTitlebarMeetingMultitaskBinding((ConstraintLayout) rootView, btnClose,
          btnContextMenu, multiTaskLeftTitle, panelTitleBar, txtModeration, txtTitle);
    }
    // id still holds the last lookup attempted, which is the one that failed, so its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
