/*
 * Inflates or wraps the zm_fragment_pbx_cq_monitor layout and exposes six child views as typed
 * final fields beside a FrameLayout root. Both inflate overloads end in bind, which looks each
 * view up by id beneath the root in a fixed order. It builds the object only when every lookup
 * succeeds. The first failed lookup instead surfaces as a NullPointerException naming that view's
 * resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXSharedLineRecyclerView;

public final class ZmFragmentPbxCqMonitorBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind fills it by casting the passed view to FrameLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final PhonePBXSharedLineRecyclerView sharedLineRecyclerView;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtEmptyViewTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ZmFragmentPbxCqMonitorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout panelEmptyView,
      @NonNull PhonePBXSharedLineRecyclerView sharedLineRecyclerView,
      @NonNull ZMTipLayer tipLayer, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtEmptyView, @NonNull TextView txtEmptyViewTitle) {
    this.rootView = rootView;
    this.panelEmptyView = panelEmptyView;
    this.sharedLineRecyclerView = sharedLineRecyclerView;
    this.tipLayer = tipLayer;
    this.topBar = topBar;
    this.txtEmptyView = txtEmptyView;
    this.txtEmptyViewTitle = txtEmptyViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxCqMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxCqMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it, but attaching is
    // left to the line below. With attach set, inflate would return the parent instead of the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_cq_monitor, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxCqMonitorBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error below.
    int id;
    // Each step sets id before searching, and any failed search breaks out of this labeled block
    // to the throw. Example: if both tipLayer and topBar are absent, the break happens at
    // tipLayer, so the message names tipLayer.
    missingId: {
      id = R.id.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = R.id.sharedLineRecyclerView;
      PhonePBXSharedLineRecyclerView sharedLineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sharedLineRecyclerView == null) {
        break missingId;
      }

      id = R.id.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtEmptyViewTitle;
      TextView txtEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyViewTitle == null) {
        break missingId;
      }

      return new ZmFragmentPbxCqMonitorBinding((FrameLayout) rootView, panelEmptyView,
          sharedLineRecyclerView, tipLayer, topBar, txtEmptyView, txtEmptyViewTitle);
    }
    // getResourceName turns the int id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
