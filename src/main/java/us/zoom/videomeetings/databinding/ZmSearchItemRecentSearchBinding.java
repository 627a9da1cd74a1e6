/*
 * Holds typed references to the clear button and text of a recent-search item layout. Both inflate
 * overloads load the layout and delegate to bind. bind finds btn_clear_item and then
 * txt_item_recent_search under the root, and builds the binding only when both are present. A
 * missing child makes bind throw with that child's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmSearchItemRecentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClearItem;

  @NonNull
  public final ZMSimpleEmojiTextView txtItemRecentSearch;

  private ZmSearchItemRecentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClearItem, @NonNull ZMSimpleEmojiTextView txtItemRecentSearch) {
    this.rootView = rootView;
    this.btnClearItem = btnClearItem;
    this.txtItemRecentSearch = txtItemRecentSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind wraps.
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_search_item_recent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchItemRecentSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup first sets id, so breaking out carries the failing id to the throw. If only
    // txt_item_recent_search is absent, the message names it.
    missingId: {
      id = R.id.btn_clear_item;
      ImageButton btnClearItem = ViewBindings.findChildViewById(rootView, id);
      if (btnClearItem == null) {
        break missingId;
      }

      id = R.id.txt_item_recent_search;
      ZMSimpleEmojiTextView txtItemRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtItemRecentSearch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ZmSearchItemRecentSearchBinding((LinearLayout) rootView, btnClearItem,
          txtItemRecentSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
