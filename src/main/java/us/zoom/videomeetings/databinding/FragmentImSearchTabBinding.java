/*
 * Binds the fragment_im_search_tab layout's views to typed final fields, so callers can reach the
 * back button, title bar, search bar, recent-search panel, text and list, result view, tab layout
 * and view pager without their own lookups. Both inflate overloads end in bind. bind finds each
 * required child by id in a fixed order and builds an instance only when all nine are present.
 * Otherwise it throws with the name of the first one it could not find. An instance holds only
 * these references, which the private constructor sets once and nothing reassigns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.search.MMRecentSearchesRecycleView;
import us.zoom.zimmsg.view.mm.GestureScrollSearchView;

/**
 * Instances come only from bind, because the constructor is private. Every field is therefore
 * non-null, since bind refuses to construct when any lookup returns null.
 */
public final class FragmentImSearchTabBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, cast by bind to LinearLayout and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout panelRecentSearch;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final GestureScrollSearchView panelSearchResult;

  @NonNull
  public final RelativeLayout panelTitleBar;

  @NonNull
  public final MMRecentSearchesRecycleView recentSearchesView;

  @NonNull
  public final TabLayout tabLayoutType;

  @NonNull
  public final TextView txtRecent;

  @NonNull
  public final ZMViewPager viewpagerSearch;

  private FragmentImSearchTabBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull LinearLayout panelRecentSearch, @NonNull ZMSearchBar panelSearchBar,
      @NonNull GestureScrollSearchView panelSearchResult, @NonNull RelativeLayout panelTitleBar,
      @NonNull MMRecentSearchesRecycleView recentSearchesView, @NonNull TabLayout tabLayoutType,
      @NonNull TextView txtRecent, @NonNull ZMViewPager viewpagerSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelRecentSearch = panelRecentSearch;
    this.panelSearchBar = panelSearchBar;
    this.panelSearchResult = panelSearchResult;
    this.panelTitleBar = panelTitleBar;
    this.recentSearchesView = recentSearchesView;
    this.tabLayoutType = tabLayoutType;
    this.txtRecent = txtRecent;
    this.viewpagerSearch = viewpagerSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root view gets no LayoutParams from a parent and is not
    // attached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams. Attaching is done separately with
    // addView, so when attachToParent is true the parent must be non-null or addView fails on
    // null.
    View root = inflater.inflate(R.layout.fragment_im_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImSearchTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null and the block is
    // left, id still names that view. Example: if btnBack is found but panel_recent_search is not,
    // id equals R.id.panel_recent_search at the break.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no view carries the id.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.panel_recent_search;
      LinearLayout panelRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelRecentSearch == null) {
        break missingId;
      }

      id = R.id.panelSearchBar;
      ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = R.id.panel_search_result;
      GestureScrollSearchView panelSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchResult == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      RelativeLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.recent_searches_view;
      MMRecentSearchesRecycleView recentSearchesView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesView == null) {
        break missingId;
      }

      id = R.id.tab_layout_type;
      TabLayout tabLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutType == null) {
        break missingId;
      }

      id = R.id.txt_recent;
      TextView txtRecent = ViewBindings.findChildViewById(rootView, id);
      if (txtRecent == null) {
        break missingId;
      }

      id = R.id.viewpager_search;
      ZMViewPager viewpagerSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSearch == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast assumes the layout's top view is a
      // LinearLayout and throws ClassCastException if it is not.
      return new FragmentImSearchTabBinding((LinearLayout) rootView, btnBack, panelRecentSearch,
          panelSearchBar, panelSearchResult, panelTitleBar, recentSearchesView, tabLayoutType,
          txtRecent, viewpagerSearch);
    }
    // getResourceName returns the full package:type/entry name, such as a name ending in
    // id/panel_recent_search. Only the first missing view is reported, even when later ones are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
