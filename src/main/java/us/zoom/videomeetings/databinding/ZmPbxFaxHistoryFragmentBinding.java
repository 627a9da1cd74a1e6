/*
 * Holds direct references to the views of layout zm_pbx_fax_history_fragment: the
 * ZMPrismConstraintLayout root and thirty-six child views. These include buttons, paired layouts
 * and texts, a chip tab bar, a title bar, a swipe-refresh container, a recycler list and a view
 * stub. Both inflate overloads inflate the layout detached and route the root into bind. bind
 * looks up every child by id in a fixed order and passes them all to the private constructor,
 * which sets each final field once. If any id is missing, no instance is made and bind throws a
 * NullPointerException naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is
 * therefore non-null, since bind refuses to build when any lookup returns null.
 */
public final class ZmPbxFaxHistoryFragmentBinding implements ViewBinding {
  /**
   * Kept private, with getRoot as its accessor; it is the same View that was passed to bind, cast
   * to ZMPrismConstraintLayout.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageButton btDelete;

  /**
   * Each control with a New suffix is looked up separately from its unsuffixed counterpart. The
   * layout must contain both, because bind fails if either id is absent.
   */
  @NonNull
  public final ZMPrismImageButton btDeleteNew;

  @NonNull
  public final ZMPrismImageButton btEraser;

  @NonNull
  public final ZMPrismImageButton btEraserNew;

  @NonNull
  public final ZMPrismImageButton btFollowUp;

  @NonNull
  public final ZMPrismImageButton btFollowUpNew;

  @NonNull
  public final ZMPrismButton btSelect;

  @NonNull
  public final ZMPrismButton btSelectAll;

  @NonNull
  public final ZMPrismButton btSelectAllNew;

  @NonNull
  public final ZMPrismImageButton btSync;

  @NonNull
  public final ZMPrismImageButton btSyncNew;

  @NonNull
  public final ZMPrismButton btnClose;

  @NonNull
  public final ZMPrismChipTabLayout chipTabs;

  @NonNull
  public final ZMPrismView divider;

  /**
   * Holds the ViewStub itself, not whatever it inflates. After ViewStub.inflate() the stub removes
   * itself from the hierarchy, so the inflated view has to be taken from that call's return value
   * rather than from this field.
   */
  @NonNull
  public final ViewStub historyFilterViewStub;

  @NonNull
  public final ZMPrismButton ivCreateFax;

  @NonNull
  public final ZMPrismLinearLayout layoutDeleteBanner;

  @NonNull
  public final ZMPrismLinearLayout layoutDeleteBannerNew;

  @NonNull
  public final ZMPrismRelativeLayout layoutFilter;

  @NonNull
  public final ZMPrismLinearLayout layoutFilterNew;

  @NonNull
  public final ZMPrismRelativeLayout layoutFilterSelect;

  @NonNull
  public final ZMPrismLinearLayout layoutPad;

  @NonNull
  public final ZMPrismRelativeLayout layoutProcessing;

  @NonNull
  public final ZMPrismRelativeLayout layoutSelect;

  @NonNull
  public final ZMPrismRelativeLayout layoutSelectNew;

  @NonNull
  public final ZMPrismRelativeLayout layoutSelectSelected;

  @NonNull
  public final ZMPrismRelativeLayout layoutSelectSelectedNew;

  @NonNull
  public final ZMPrismRecyclerView listView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ZMPrismTextView tvDeleteBanner;

  @NonNull
  public final ZMPrismTextView tvDeleteBannerNew;

  @NonNull
  public final ZMPrismTextView tvFilter;

  @NonNull
  public final ZMPrismTextView tvSelect;

  @NonNull
  public final ZMPrismTextView tvSelectNew;

  @NonNull
  public final ZMPrismTextView txtTitle;

  /**
   * Stores the views bind found, in the same order as bind's lookups. Adding a view to the layout
   * needs a field, a parameter here, a lookup in bind and an argument at the constructor call.
   * Positions must line up exactly, because many parameters share a type and a swapped pair would
   * still compile.
   */
  private ZmPbxFaxHistoryFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageButton btDelete, @NonNull ZMPrismImageButton btDeleteNew,
      @NonNull ZMPrismImageButton btEraser, @NonNull ZMPrismImageButton btEraserNew,
      @NonNull ZMPrismImageButton btFollowUp, @NonNull ZMPrismImageButton btFollowUpNew,
      @NonNull ZMPrismButton btSelect, @NonNull ZMPrismButton btSelectAll,
      @NonNull ZMPrismButton btSelectAllNew, @NonNull ZMPrismImageButton btSync,
      @NonNull ZMPrismImageButton btSyncNew, @NonNull ZMPrismButton btnClose,
      @NonNull ZMPrismChipTabLayout chipTabs, @NonNull ZMPrismView divider,
      @NonNull ViewStub historyFilterViewStub, @NonNull ZMPrismButton ivCreateFax,
      @NonNull ZMPrismLinearLayout layoutDeleteBanner,
      @NonNull ZMPrismLinearLayout layoutDeleteBannerNew,
      @NonNull ZMPrismRelativeLayout layoutFilter, @NonNull ZMPrismLinearLayout layoutFilterNew,
      @NonNull ZMPrismRelativeLayout layoutFilterSelect, @NonNull ZMPrismLinearLayout layoutPad,
      @NonNull ZMPrismRelativeLayout layoutProcessing, @NonNull ZMPrismRelativeLayout layoutSelect,
      @NonNull ZMPrismRelativeLayout layoutSelectNew,
      @NonNull ZMPrismRelativeLayout layoutSelectSelected,
      @NonNull ZMPrismRelativeLayout layoutSelectSelectedNew,
      @NonNull ZMPrismRecyclerView listView, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ZMPrismTextView tvDeleteBanner,
      @NonNull ZMPrismTextView tvDeleteBannerNew, @NonNull ZMPrismTextView tvFilter,
      @NonNull ZMPrismTextView tvSelect, @NonNull ZMPrismTextView tvSelectNew,
      @NonNull ZMPrismTextView txtTitle) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btDeleteNew = btDeleteNew;
    this.btEraser = btEraser;
    this.btEraserNew = btEraserNew;
    this.btFollowUp = btFollowUp;
    this.btFollowUpNew = btFollowUpNew;
    this.btSelect = btSelect;
    this.btSelectAll = btSelectAll;
    this.btSelectAllNew = btSelectAllNew;
    this.btSync = btSync;
    this.btSyncNew = btSyncNew;
    this.btnClose = btnClose;
    this.chipTabs = chipTabs;
    this.divider = divider;
    this.historyFilterViewStub = historyFilterViewStub;
    this.ivCreateFax = ivCreateFax;
    this.layoutDeleteBanner = layoutDeleteBanner;
    this.layoutDeleteBannerNew = layoutDeleteBannerNew;
    this.layoutFilter = layoutFilter;
    this.layoutFilterNew = layoutFilterNew;
    this.layoutFilterSelect = layoutFilterSelect;
    this.layoutPad = layoutPad;
    this.layoutProcessing = layoutProcessing;
    this.layoutSelect = layoutSelect;
    this.layoutSelectNew = layoutSelectNew;
    this.layoutSelectSelected = layoutSelectSelected;
    this.layoutSelectSelectedNew = layoutSelectSelectedNew;
    this.listView = listView;
    this.panelTitleBar = panelTitleBar;
    this.refreshLayout = refreshLayout;
    this.tvDeleteBanner = tvDeleteBanner;
    this.tvDeleteBannerNew = tvDeleteBannerNew;
    this.tvFilter = tvFilter;
    this.tvSelect = tvSelect;
    this.tvSelectNew = tvSelectNew;
    this.txtTitle = txtTitle;
  }

  /**
   * A covariant override of ViewBinding.getRoot, so callers get the concrete
   * ZMPrismConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_* attributes get no parent-generated layout params and
   * the view stays detached for the caller to place.
   */
  @NonNull
  public static ZmPbxFaxHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the returned View is the layout root itself rather than
    // parent. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.zm_pbx_fax_history_fragment, parent, false);
    // Attachment happens only here, after inflation; attaching requires a non-null parent for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so both paths go
    // through the same checks.
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere. rootView must be the root of this layout, because
   * each lookup searches only below rootView and the final cast requires a
   * ZMPrismConstraintLayout.
   */
  @NonNull
  public static ZmPbxFaxHistoryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and stop at the first null, so only one missing id is ever
    // reported even if several are absent. id keeps the last id tried, for the message after the
    // block. For example, with bt_eraser absent, bt_delete and bt_delete_new pass, id stays at
    // R.id.bt_eraser, and no later view is checked.
    missingId: {
      id = R.id.bt_delete;
      // findChildViewById is generic, so the element's runtime type is checked at this assignment.
      // A layout element of a class other than the declared type throws ClassCastException rather
      // than the missing-view NullPointerException below.
      ZMPrismImageButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_delete_new;
      ZMPrismImageButton btDeleteNew = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteNew == null) {
        break missingId;
      }

      id = R.id.bt_eraser;
      ZMPrismImageButton btEraser = ViewBindings.findChildViewById(rootView, id);
      if (btEraser == null) {
        break missingId;
      }

      id = R.id.bt_eraser_new;
      ZMPrismImageButton btEraserNew = ViewBindings.findChildViewById(rootView, id);
      if (btEraserNew == null) {
        break missingId;
      }

      id = R.id.bt_follow_up;
      ZMPrismImageButton btFollowUp = ViewBindings.findChildViewById(rootView, id);
      if (btFollowUp == null) {
        break missingId;
      }

      id = R.id.bt_follow_up_new;
      ZMPrismImageButton btFollowUpNew = ViewBindings.findChildViewById(rootView, id);
      if (btFollowUpNew == null) {
        break missingId;
      }

      id = R.id.bt_select;
      ZMPrismButton btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.bt_select_all;
      ZMPrismButton btSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btSelectAll == null) {
        break missingId;
      }

      id = R.id.bt_select_all_new;
      ZMPrismButton btSelectAllNew = ViewBindings.findChildViewById(rootView, id);
      if (btSelectAllNew == null) {
        break missingId;
      }

      id = R.id.bt_sync;
      ZMPrismImageButton btSync = ViewBindings.findChildViewById(rootView, id);
      if (btSync == null) {
        break missingId;
      }

      id = R.id.bt_sync_new;
      ZMPrismImageButton btSyncNew = ViewBindings.findChildViewById(rootView, id);
      if (btSyncNew == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ZMPrismButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.chipTabs;
      ZMPrismChipTabLayout chipTabs = ViewBindings.findChildViewById(rootView, id);
      if (chipTabs == null) {
        break missingId;
      }

      id = R.id.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.historyFilterViewStub;
      ViewStub historyFilterViewStub = ViewBindings.findChildViewById(rootView, id);
      if (historyFilterViewStub == null) {
        break missingId;
      }

      id = R.id.ivCreateFax;
      ZMPrismButton ivCreateFax = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateFax == null) {
        break missingId;
      }

      id = R.id.layout_delete_banner;
      ZMPrismLinearLayout layoutDeleteBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteBanner == null) {
        break missingId;
      }

      id = R.id.layout_delete_banner_new;
      ZMPrismLinearLayout layoutDeleteBannerNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteBannerNew == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      ZMPrismRelativeLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_filter_new;
      ZMPrismLinearLayout layoutFilterNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterNew == null) {
        break missingId;
      }

      id = R.id.layout_filter_select;
      ZMPrismRelativeLayout layoutFilterSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterSelect == null) {
        break missingId;
      }

      id = R.id.layout_pad;
      ZMPrismLinearLayout layoutPad = ViewBindings.findChildViewById(rootView, id);
      if (layoutPad == null) {
        break missingId;
      }

      id = R.id.layout_processing;
      ZMPrismRelativeLayout layoutProcessing = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ZMPrismRelativeLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_select_new;
      ZMPrismRelativeLayout layoutSelectNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectNew == null) {
        break missingId;
      }

      id = R.id.layout_select_selected;
      ZMPrismRelativeLayout layoutSelectSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectSelected == null) {
        break missingId;
      }

      id = R.id.layout_select_selected_new;
      ZMPrismRelativeLayout layoutSelectSelectedNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectSelectedNew == null) {
        break missingId;
      }

      id = R.id.listView;
      ZMPrismRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvDeleteBanner;
      ZMPrismTextView tvDeleteBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBanner == null) {
        break missingId;
      }

      id = R.id.tvDeleteBannerNew;
      ZMPrismTextView tvDeleteBannerNew = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBannerNew == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      ZMPrismTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      ZMPrismTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The id is tvSelect_new while the field is tvSelectNew. Field names come from ids by
      // dropping underscores and capitalizing the following letter, just as bt_delete_new became
      // btDeleteNew.
      id = R.id.tvSelect_new;
      ZMPrismTextView tvSelectNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNew == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMPrismTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. The cast throws
      // ClassCastException if the layout's root element is not a ZMPrismConstraintLayout.
      return new ZmPbxFaxHistoryFragmentBinding((ZMPrismConstraintLayout) rootView, btDelete,
          btDeleteNew, btEraser, btEraserNew, btFollowUp, btFollowUpNew, btSelect, btSelectAll,
          btSelectAllNew, btSync, btSyncNew, btnClose, chipTabs, divider, historyFilterViewStub,
          ivCreateFax, layoutDeleteBanner, layoutDeleteBannerNew, layoutFilter, layoutFilterNew,
          layoutFilterSelect, layoutPad, layoutProcessing, layoutSelect, layoutSelectNew,
          layoutSelectSelected, layoutSelectSelectedNew, listView, panelTitleBar, refreshLayout,
          tvDeleteBanner, tvDeleteBannerNew, tvFilter, tvSelect, tvSelectNew, txtTitle);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, so a missing bt_sync yields a message ending in :id/bt_sync.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
