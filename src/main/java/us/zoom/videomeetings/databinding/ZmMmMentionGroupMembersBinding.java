/*
 * Holds typed references to sixteen views of the zm_mm_mention_group_members layout, plus its
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * looks the views up in a fixed order. bind stops at the first absent view and throws
 * NullPointerException with that id's resource name. Only a root whose every lookup succeeds
 * yields an instance, so each field is non-null afterwards. Nothing here sets text, listeners or
 * adapters; that is left to the caller.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmMentionGroupMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ZMSearchBar edtSearch;

  /**
   * Looked up under its own id, separate from edtSearch; both are required, so bind fails if
   * either id is absent from the layout.
   */
  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * Only the widget is bound here; no adapter or layout manager is set in this class, so the
   * caller must supply them before items appear.
   */
  @NonNull
  public final RecyclerView mgMembersRecyclerView;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * Holds the stub as found at bind time. Once the stub is inflated, Android removes it from the
   * hierarchy, so this reference then no longer points at a view in the layout; use the view
   * returned by its inflate call instead.
   */
  @NonNull
  public final ViewStub subConnectionAlert;

  @NonNull
  public final ZMDynTextSizeTextView txtDescription;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so bind is the only path to an instance; it stores the views exactly as passed and
   * relies on bind's null checks rather than checking again.
   */
  private ZmMmMentionGroupMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnClose,
      @NonNull Button btnJoin, @NonNull ZMSearchBar edtSearch, @NonNull ZMSearchBar edtSearchDummy,
      @NonNull LinearLayout emptyLinear, @NonNull FrameLayout leftButton,
      @NonNull FrameLayout listContainer, @NonNull RecyclerView mgMembersRecyclerView,
      @NonNull RelativeLayout panelSearchBar, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ViewStub subConnectionAlert, @NonNull ZMDynTextSizeTextView txtDescription,
      @NonNull TextView txtEmptyView, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnJoin = btnJoin;
    this.edtSearch = edtSearch;
    this.edtSearchDummy = edtSearchDummy;
    this.emptyLinear = emptyLinear;
    this.leftButton = leftButton;
    this.listContainer = listContainer;
    this.mgMembersRecyclerView = mgMembersRecyclerView;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.subConnectionAlert = subConnectionAlert;
    this.txtDescription = txtDescription;
    this.txtEmptyView = txtEmptyView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is unattached and receives no parent layout params.
   */
  @NonNull
  public static ZmMmMentionGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMentionGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent, if given, only shapes the layout params,
    // and the addView call below attaches instead. attachToParent true with a null parent ends in
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.zm_mm_mention_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMentionGroupMembersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single success path. Each lookup sets id first, so any break leaves
    // id naming the missing view and no later lookup runs. If several ids are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = R.id.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.mg_members_recycler_view;
      RecyclerView mgMembersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mgMembersRecyclerView == null) {
        break missingId;
      }

      id = R.id.panelSearchBar;
      RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.subConnectionAlert;
      ViewStub subConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (subConnectionAlert == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      ZMDynTextSizeTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all sixteen lookups succeed.
      return new ZmMmMentionGroupMembersBinding((LinearLayout) rootView, btnBack, btnCancel,
          btnClose, btnJoin, edtSearch, edtSearchDummy, emptyLinear, leftButton, listContainer,
          mgMembersRecyclerView, panelSearchBar, panelTitleBar, subConnectionAlert, txtDescription,
          txtEmptyView, txtTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message; an id unknown to the resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
