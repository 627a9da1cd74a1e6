/*
 * Gives typed access to the category label and top padding view of a search category item layout.
 * The inflate overloads load the layout and pass the root to bind. bind looks up txtCategoryItem
 * and then viewPaddingTop, and throws on the first one absent. bind can also wrap a view inflated
 * elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmSearchCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSimpleEmojiTextView txtCategoryItem;

  /**
   * Typed as a plain View, so bind only needs an element with this id, of any view type.
   */
  @NonNull
  public final View viewPaddingTop;

  private ZmSearchCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSimpleEmojiTextView txtCategoryItem, @NonNull View viewPaddingTop) {
    this.rootView = rootView;
    this.txtCategoryItem = txtCategoryItem;
    this.viewPaddingTop = viewPaddingTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached during inflation so the returned view is the layout root.
    View root = inflater.inflate(R.layout.zm_search_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchCategoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves id at the view that failed. If txtCategoryItem is missing, viewPaddingTop is
    // never looked up.
    missingId: {
      id = R.id.txtCategoryItem;
      ZMSimpleEmojiTextView txtCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryItem == null) {
        break missingId;
      }

      id = R.id.viewPaddingTop;
      View viewPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPaddingTop == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast.
      return new ZmSearchCategoryItemBinding((LinearLayout) rootView, txtCategoryItem,
          viewPaddingTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
