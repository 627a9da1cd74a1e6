/*
 * Binds the folders screen layout to typed fields. `inflate` builds the view tree without
 * attaching it, adds it to a parent only when asked, then hands the root to `bind`. `bind` looks
 * up nine required children by id in a fixed order. It keeps the id being checked in a local
 * variable and stops at the first lookup that returns null. When every child is found it builds
 * the binding; otherwise it turns the last checked id into its resource name and throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmFoldersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addFolderBtn;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout zmMmFolderCreate;

  @NonNull
  public final LinearLayout zmMmFolderEmptyLinear;

  @NonNull
  public final ListView zmMmFoldersListView;

  /**
   * Private, so instances come only from `bind`, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ZmMmFoldersBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addFolderBtn,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull FrameLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull LinearLayout zmMmFolderCreate, @NonNull LinearLayout zmMmFolderEmptyLinear,
      @NonNull ListView zmMmFoldersListView) {
    this.rootView = rootView;
    this.addFolderBtn = addFolderBtn;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.zmMmFolderCreate = zmMmFolderCreate;
    this.zmMmFolderEmptyLinear = zmMmFolderEmptyLinear;
    this.zmMmFoldersListView = zmMmFoldersListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the root that need a
    // parent's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater use the parent's layout params for
    // the root but leaves adding it to the next step.
    View root = inflater.inflate(R.layout.zm_mm_folders, parent, false);
    // When `attachToParent` is true the parent must be non-null, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFoldersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit: each failed lookup breaks out with `id` still holding
    // the missing view's id, and the code after the block reports it.
    missingId: {
      id = R.id.addFolderBtn;
      ImageButton addFolderBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFolderBtn == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.zm_mm_folder_create;
      LinearLayout zmMmFolderCreate = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderCreate == null) {
        break missingId;
      }

      id = R.id.zm_mm_folder_empty_linear;
      LinearLayout zmMmFolderEmptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderEmptyLinear == null) {
        break missingId;
      }

      id = R.id.zm_mm_folders_listView;
      ListView zmMmFoldersListView = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFoldersListView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all children were found.
      return new ZmMmFoldersBinding((LinearLayout) rootView, addFolderBtn, btnBack, btnClose,
          leftButton, panelTitleBar, txtTitle, zmMmFolderCreate, zmMmFolderEmptyLinear,
          zmMmFoldersListView);
    }
    // `getResourceName` turns the numeric id into its readable package:type/name form, so a
    // missing list view is reported by the name of `zm_mm_folders_listView` rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
