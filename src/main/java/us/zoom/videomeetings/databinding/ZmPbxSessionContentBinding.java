/*
 * Gives typed access to ten child views of the zm_pbx_session_content layout, three of them custom
 * view classes, under a LinearLayout root. Either inflate overload inflates the layout and passes
 * the root to bind, which looks up every child by id in a fixed order. The binding is built only
 * when all ten are found. The first missing one ends the search and is reported by name in a
 * NullPointerException.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.PBXContentFilesListView;

public final class ZmPbxSessionContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnUploadFile;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final PBXContentFilesListView listViewFiles;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtEmptyHint;

  @NonNull
  public final TextView txtEmptyTitle;

  @NonNull
  public final LinearLayout txtEmptyView;

  @NonNull
  public final TextView txtLoadingError;

  private ZmPbxSessionContentBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnUploadFile, @NonNull FrameLayout listContainer,
      @NonNull PBXContentFilesListView listViewFiles, @NonNull LinearLayout panelEmptyView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtContentLoading,
      @NonNull TextView txtEmptyHint, @NonNull TextView txtEmptyTitle,
      @NonNull LinearLayout txtEmptyView, @NonNull TextView txtLoadingError) {
    this.rootView = rootView;
    this.btnUploadFile = btnUploadFile;
    this.listContainer = listContainer;
    this.listViewFiles = listViewFiles;
    this.panelEmptyView = panelEmptyView;
    this.topBar = topBar;
    this.txtContentLoading = txtContentLoading;
    this.txtEmptyHint = txtEmptyHint;
    this.txtEmptyTitle = txtEmptyTitle;
    this.txtEmptyView = txtEmptyView;
    this.txtLoadingError = txtLoadingError;
  }

  /**
   * Returns the same root view that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSessionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSessionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the given parent only provides layout
    // params; addView below attaches when requested.
    View root = inflater.inflate(R.layout.zm_pbx_session_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSessionContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnUploadFile;
      ZMPrismButton btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listViewFiles;
      // findChildViewById returns a generic type inferred from this variable. A view with this id
      // that is not a PBXContentFilesListView therefore fails with a ClassCastException here
      // rather than taking the null path.
      PBXContentFilesListView listViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewFiles == null) {
        break missingId;
      }

      id = R.id.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtContentLoading;
      TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtContentLoading == null) {
        break missingId;
      }

      id = R.id.txtEmptyHint;
      TextView txtEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyHint == null) {
        break missingId;
      }

      id = R.id.txtEmptyTitle;
      TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      LinearLayout txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtLoadingError;
      TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingError == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast needs a LinearLayout root.
      return new ZmPbxSessionContentBinding((LinearLayout) rootView, btnUploadFile, listContainer,
          listViewFiles, panelEmptyView, topBar, txtContentLoading, txtEmptyHint, txtEmptyTitle,
          txtEmptyView, txtLoadingError);
    }
    // id holds the id whose lookup failed. If only panelEmptyView were missing, the message would
    // name its resource, and the six views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
