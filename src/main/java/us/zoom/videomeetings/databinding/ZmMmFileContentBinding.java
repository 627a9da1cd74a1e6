/*
 * Binds the file content screen: a LinearLayout root holding a top bar, a search bar, sort and
 * filter controls, an authentication panel, an alert view, a SwipeRefreshLayout, a RecyclerView
 * and three status TextViews. inflate creates the root, optionally attaches it, and calls bind.
 * bind looks up all fourteen children in a fixed order and hands them to the private constructor.
 * Every child is required, so any single missing id aborts binding with a NullPointerException
 * naming that id, and a partial binding is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

/**
 * Fields are public and final, set once in the constructor. A caller keeps this object to reach
 * each view without repeating the lookups.
 */
public final class ZmMmFileContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authFileStorageButton;

  @NonNull
  public final TextView authTypeTextView;

  @NonNull
  public final ConstraintLayout authenticateFileStorageLayout;

  @NonNull
  public final ZMSearchBar edtSearch;

  @NonNull
  public final Button filtersBtn;

  @NonNull
  public final ConstraintLayout panelListviewContentTitle;

  @NonNull
  public final ZMAlertView panelTimedChatHint;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView sortByButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtLoadingError;

  /**
   * Arguments come in the same order as the lookups in bind. A new view needs a field, a
   * constructor parameter and a lookup added together.
   */
  private ZmMmFileContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authFileStorageButton, @NonNull TextView authTypeTextView,
      @NonNull ConstraintLayout authenticateFileStorageLayout, @NonNull ZMSearchBar edtSearch,
      @NonNull Button filtersBtn, @NonNull ConstraintLayout panelListviewContentTitle,
      @NonNull ZMAlertView panelTimedChatHint, @NonNull RecyclerView rvItems,
      @NonNull TextView sortByButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtContentLoading,
      @NonNull TextView txtEmptyView, @NonNull TextView txtLoadingError) {
    this.rootView = rootView;
    this.authFileStorageButton = authFileStorageButton;
    this.authTypeTextView = authTypeTextView;
    this.authenticateFileStorageLayout = authenticateFileStorageLayout;
    this.edtSearch = edtSearch;
    this.filtersBtn = filtersBtn;
    this.panelListviewContentTitle = panelListviewContentTitle;
    this.panelTimedChatHint = panelTimedChatHint;
    this.rvItems = rvItems;
    this.sortByButton = sortByButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
    this.txtContentLoading = txtContentLoading;
    this.txtEmptyView = txtEmptyView;
    this.txtLoadingError = txtLoadingError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent without
    // adding it. The add below happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.zm_mm_file_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFileContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run top to bottom. With both edtSearch and rvItems missing, the exception names
    // edtSearch, the earlier one.
    missingId: {
      id = R.id.authFileStorageButton;
      TextView authFileStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (authFileStorageButton == null) {
        break missingId;
      }

      id = R.id.authTypeTextView;
      TextView authTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (authTypeTextView == null) {
        break missingId;
      }

      id = R.id.authenticateFileStorageLayout;
      ConstraintLayout authenticateFileStorageLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticateFileStorageLayout == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // Three ids use underscores (filters_btn, panel_listview_content_title, sort_by_button)
      // while their fields are camel case. Renaming an id in the layout means editing its lookup
      // line here as well.
      id = R.id.filters_btn;
      Button filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.panel_listview_content_title;
      ConstraintLayout panelListviewContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelListviewContentTitle == null) {
        break missingId;
      }

      id = R.id.panelTimedChatHint;
      ZMAlertView panelTimedChatHint = ViewBindings.findChildViewById(rootView, id);
      if (panelTimedChatHint == null) {
        break missingId;
      }

      id = R.id.rvItems;
      // The RecyclerView is only found here and gets no adapter or layout manager. Those are left
      // to the caller.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.sort_by_button;
      TextView sortByButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The top bar and search bar are custom view types. If the layout switched them to a
      // different class, the failure would surface as a ClassCastException at these assignments
      // rather than as the missing-id message.
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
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

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ZmMmFileContentBinding((LinearLayout) rootView, authFileStorageButton,
          authTypeTextView, authenticateFileStorageLayout, edtSearch, filtersBtn,
          panelListviewContentTitle, panelTimedChatHint, rvItems, sortByButton, swipeRefreshLayout,
          topBar, txtContentLoading, txtEmptyView, txtLoadingError);
    }
    // getResourceName returns the package-qualified form, so the message reads like Missing
    // required view with ID: package:id/rvItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
