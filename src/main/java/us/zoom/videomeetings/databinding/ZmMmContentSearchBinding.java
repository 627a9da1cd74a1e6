/*
 * Binds the views of the zm_mm_content_search layout: a LinearLayout root and sixteen required
 * descendants, among them buttons, text views, panels, a ZMSearchBar and an
 * MMContentSearchFilesListView, each exposed as a public final field. Inflating goes through the
 * inflate overloads, which hand the inflated root to bind. bind looks up every field's view by id
 * in declaration order and builds the object only when all of them are present. A missing view
 * stops the lookups and surfaces as a NullPointerException naming that id, and a view of the wrong
 * class fails as a ClassCastException at its assignment.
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

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.filecontent.MMContentSearchFilesListView;

public final class ZmMmContentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final Button btnSearch;

  /**
   * Typed as plain View, so whatever view class carries the divider id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button filtersBtn;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final MMContentSearchFilesListView listViewContentFiles;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final RelativeLayout panelListviewContentTitle;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final TextView sortByButton;

  @NonNull
  public final TextView txtBlockedByIB;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtLoadingError;

  @NonNull
  public final TextView txtSearchE2e;

  /**
   * Private: instances come only from bind, which passes a found view for every argument.
   */
  private ZmMmContentSearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull Button btnSearch, @NonNull View divider, @NonNull Button filtersBtn,
      @NonNull FrameLayout listContainer, @NonNull MMContentSearchFilesListView listViewContentFiles,
      @NonNull LinearLayout panelEmptyView, @NonNull RelativeLayout panelListviewContentTitle,
      @NonNull RelativeLayout panelSearch, @NonNull ZMSearchBar panelSearchBar,
      @NonNull TextView sortByButton, @NonNull TextView txtBlockedByIB,
      @NonNull TextView txtContentLoading, @NonNull TextView txtEmptyView,
      @NonNull TextView txtLoadingError, @NonNull TextView txtSearchE2e) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.divider = divider;
    this.filtersBtn = filtersBtn;
    this.listContainer = listContainer;
    this.listViewContentFiles = listViewContentFiles;
    this.panelEmptyView = panelEmptyView;
    this.panelListviewContentTitle = panelListviewContentTitle;
    this.panelSearch = panelSearch;
    this.panelSearchBar = panelSearchBar;
    this.sortByButton = sortByButton;
    this.txtBlockedByIB = txtBlockedByIB;
    this.txtContentLoading = txtContentLoading;
    this.txtEmptyView = txtEmptyView;
    this.txtLoadingError = txtLoadingError;
    this.txtSearchE2e = txtSearchE2e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without parent layout params and is not attached; the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The inflater never attaches here, and the
    // addView below does it when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_mm_content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmContentSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order of the fields. The first one to return null breaks out with id
    // still set to its view id, and none of the later views is searched.
    missingId: {
      id = R.id.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The id filters_btn and the field filtersBtn are spelled differently, so searching the code
      // for one name will not find the other. The same holds for panel_listview_content_title and
      // sort_by_button below.
      id = R.id.filters_btn;
      Button filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listViewContentFiles;
      MMContentSearchFilesListView listViewContentFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewContentFiles == null) {
        break missingId;
      }

      id = R.id.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = R.id.panel_listview_content_title;
      RelativeLayout panelListviewContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelListviewContentTitle == null) {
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

      id = R.id.sort_by_button;
      TextView sortByButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByButton == null) {
        break missingId;
      }

      id = R.id.txtBlockedByIB;
      TextView txtBlockedByIB = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockedByIB == null) {
        break missingId;
      }

      id = R.id.txtContentLoading;
      TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtContentLoading == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtLoadingError;
      TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingError == null) {
        break missingId;
      }

      id = R.id.txtSearchE2e;
      TextView txtSearchE2e = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchE2e == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast to LinearLayout, which
      // throws ClassCastException for another root type.
      return new ZmMmContentSearchBinding((LinearLayout) rootView, btnBack, btnSearch, divider,
          filtersBtn, listContainer, listViewContentFiles, panelEmptyView, panelListviewContentTitle,
          panelSearch, panelSearchBar, sortByButton, txtBlockedByIB, txtContentLoading, txtEmptyView,
          txtLoadingError, txtSearchE2e);
    }
    // Resolves the failing id to its resource name so the exception reads as a view name, for
    // example the full name of txtSearchE2e if only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
