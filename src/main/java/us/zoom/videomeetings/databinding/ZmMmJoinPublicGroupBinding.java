/*
 * Binds the zm_mm_join_public_group layout, whose RelativeLayout root must contain thirteen child
 * views: two buttons, two ZMSearchBar views, a MMJoinPublicGroupListView, six containers and
 * panels, and two text views. inflate builds the view tree and hands it to bind. bind resolves
 * each id in declaration order and either returns an instance with every final field non-null or
 * throws NullPointerException naming the first id not found. Instances keep no state beyond these
 * references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.MMJoinPublicGroupListView;

public final class ZmMmJoinPublicGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  /**
   * This is typed as ZMSearchBar, like panelSearchBar. Both ids are required, so a layout holding
   * only one of them fails bind.
   */
  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final MMJoinPublicGroupListView groupListView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final LinearLayout panelRight;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final FrameLayout panelTitle;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtNoItemMsg;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Parameter order matches the order of the lookups in bind and of the single call that passes
   * them. Adding a view means changing the field, this list and that call together.
   */
  private ZmMmJoinPublicGroupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnClose, @NonNull ZMSearchBar edtSearchDummy,
      @NonNull MMJoinPublicGroupListView groupListView, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout panelNoItemMsg, @NonNull LinearLayout panelRight,
      @NonNull RelativeLayout panelSearch, @NonNull ZMSearchBar panelSearchBar,
      @NonNull FrameLayout panelTitle, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView txtNoItemMsg, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.edtSearchDummy = edtSearchDummy;
    this.groupListView = groupListView;
    this.listContainer = listContainer;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelRight = panelRight;
    this.panelSearch = panelSearch;
    this.panelSearchBar = panelSearchBar;
    this.panelTitle = panelTitle;
    this.panelTitleBar = panelTitleBar;
    this.txtNoItemMsg = txtNoItemMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes are dropped, and a later addView falls back
   * to the container's default params.
   */
  @NonNull
  public static ZmMmJoinPublicGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmJoinPublicGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind must receive.
    // Attaching by hand afterwards still adds it when asked, and requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.zm_mm_join_public_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmJoinPublicGroupBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the order decides which id the exception names when several
      // views are absent.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = R.id.groupListView;
      MMJoinPublicGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = R.id.panelRight;
      LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      id = R.id.panelSearch;
      RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panelSearchBar;
      ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = R.id.panelTitle;
      FrameLayout panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtNoItemMsg;
      TextView txtNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoItemMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups succeed. The cast requires a RelativeLayout root;
      // otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ZmMmJoinPublicGroupBinding((RelativeLayout) rootView, btnCancel, btnClose,
          edtSearchDummy, groupListView, listContainer, panelNoItemMsg, panelRight, panelSearch,
          panelSearchBar, panelTitle, panelTitleBar, txtNoItemMsg, txtTitle);
    }
    // getResourceName gives the full name, in the form package:id/entry, of the id last assigned
    // before the break. For example, if only the txtTitle view is absent, the name for
    // R.id.txtTitle is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
