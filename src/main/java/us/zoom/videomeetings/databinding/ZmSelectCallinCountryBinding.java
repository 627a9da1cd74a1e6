/*
 * Wraps the zm_select_callin_country layout: a LinearLayout root holding a ZMPrismDefaultTopBar, a
 * ZMSearchBar with ID edtSearchDummy, two FrameLayout containers and a QuickSearchListView. Each
 * inflate overload produces the root and passes it to bind. bind looks up the five children in a
 * fixed order and builds the binding only if all are present. After that the fields are plain
 * references and no further lookups happen.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;

public final class ZmSelectCallinCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to this type without a check, so a view of another type under
   * this ID fails with a ClassCastException inside bind.
   */
  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final FrameLayout flSearchBarContainer;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final QuickSearchListView phoneNumberListView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmSelectCallinCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSearchBar edtSearchDummy, @NonNull FrameLayout flSearchBarContainer,
      @NonNull FrameLayout listContainer, @NonNull QuickSearchListView phoneNumberListView,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.edtSearchDummy = edtSearchDummy;
    this.flSearchBarContainer = flSearchBarContainer;
    this.listContainer = listContainer;
    this.phoneNumberListView = phoneNumberListView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCallinCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCallinCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. The root is attached by addView below
    // when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.zm_select_callin_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCallinCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is edtSearchDummy, fl_search_bar_container, listContainer,
      // phoneNumberListView, topBar. id tracks the current lookup, so the first absent view in
      // that order is named in the exception.
      id = R.id.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = R.id.fl_search_bar_container;
      FrameLayout flSearchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSearchBarContainer == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberListView;
      QuickSearchListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberListView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ZmSelectCallinCountryBinding((LinearLayout) rootView, edtSearchDummy,
          flSearchBarContainer, listContainer, phoneNumberListView, topBar);
    }
    // getResourceName yields the package:type/entry form, so a missing top bar gives a message
    // ending in ":id/topBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
