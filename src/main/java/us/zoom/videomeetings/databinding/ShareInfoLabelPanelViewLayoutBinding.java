/*
 * Binds a panel layout inflated directly into a caller's container, and exposes a ConstraintLayout
 * Group, three ZMCommonTextView labels and a ProgressBar as final fields. inflate insists on a
 * non-null parent, inflates into it and binds that parent, so getRoot returns the caller's own
 * container. bind looks up the five ids in a fixed order and throws a NullPointerException naming
 * the first id that is absent, so it never returns a binding with a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ShareInfoLabelPanelViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Group applies its visibility to the views it references in the ConstraintLayout; it does not
   * hold them as children.
   */
  @NonNull
  public final Group panelWaitingShare;

  @NonNull
  public final ZMCommonTextView txtMsgPauseShare;

  @NonNull
  public final ZMCommonTextView txtMsgWaitingShare;

  @NonNull
  public final ZMCommonTextView txtSharingTitle;

  @NonNull
  public final ProgressBar waitingShareProgressBar;

  private ShareInfoLabelPanelViewLayoutBinding(@NonNull View rootView,
      @NonNull Group panelWaitingShare, @NonNull ZMCommonTextView txtMsgPauseShare,
      @NonNull ZMCommonTextView txtMsgWaitingShare, @NonNull ZMCommonTextView txtSharingTitle,
      @NonNull ProgressBar waitingShareProgressBar) {
    this.rootView = rootView;
    this.panelWaitingShare = panelWaitingShare;
    this.txtMsgPauseShare = txtMsgPauseShare;
    this.txtMsgWaitingShare = txtMsgWaitingShare;
    this.txtSharingTitle = txtSharingTitle;
    this.waitingShareProgressBar = waitingShareProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When several ids are missing, the lookup order decides which one the error names. With both
   * txtMsgWaitingShare and txtSharingTitle absent, the break happens at txtMsgWaitingShare, and
   * only that name is reported.
   */
  @NonNull
  public static ShareInfoLabelPanelViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.panelWaitingShare;
      Group panelWaitingShare = ViewBindings.findChildViewById(rootView, id);
      if (panelWaitingShare == null) {
        break missingId;
      }

      id = R.id.txtMsgPauseShare;
      ZMCommonTextView txtMsgPauseShare = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgPauseShare == null) {
        break missingId;
      }

      id = R.id.txtMsgWaitingShare;
      ZMCommonTextView txtMsgWaitingShare = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgWaitingShare == null) {
        break missingId;
      }

      id = R.id.txtSharingTitle;
      ZMCommonTextView txtSharingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSharingTitle == null) {
        break missingId;
      }

      id = R.id.waitingShareProgressBar;
      ProgressBar waitingShareProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitingShareProgressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ShareInfoLabelPanelViewLayoutBinding(rootView, panelWaitingShare, txtMsgPauseShare,
          txtMsgWaitingShare, txtSharingTitle, waitingShareProgressBar);
    }
    // Resolves the id left by the failed lookup into its resource name; an id with no name throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareInfoLabelPanelViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Without a parent there would be nothing to inflate into and no root to bind, so the call
    // fails before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // needed because parent is bound next.
    inflater.inflate(R.layout.share_info_label_panel_view_layout, parent);
    // The search therefore covers every child of parent, including any it held before this
    // inflation.
    return bind(parent);
  }
}
