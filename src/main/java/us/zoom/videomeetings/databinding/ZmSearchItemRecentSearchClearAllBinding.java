/*
 * Exposes the single text view of the recent-search clear-all item layout as a typed field.
 * inflate loads the layout and passes its root to bind, which requires the txt_item_recent_search
 * child and wraps it with the LinearLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSearchItemRecentSearchClearAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtItemRecentSearch;

  private ZmSearchItemRecentSearchClearAllBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtItemRecentSearch) {
    this.rootView = rootView;
    this.txtItemRecentSearch = txtItemRecentSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchItemRecentSearchClearAllBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchItemRecentSearchClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned and bound. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_search_item_recent_search_clear_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchItemRecentSearchClearAllBinding bind(@NonNull View rootView) {
    // Shares its id name with the recent-search item layout, but is looked up only under this
    // layout's root.
    int id = R.id.txt_item_recent_search;
    TextView txtItemRecentSearch = ViewBindings.findChildViewById(rootView, id);
    if (txtItemRecentSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast.
    return new ZmSearchItemRecentSearchClearAllBinding((LinearLayout) rootView,
        txtItemRecentSearch);
  }
}
