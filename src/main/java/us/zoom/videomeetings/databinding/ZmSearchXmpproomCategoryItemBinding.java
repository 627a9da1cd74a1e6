/*
 * Wraps the zm_search_xmpproom_category_item layout: a LinearLayout root with one
 * ZMSimpleEmojiTextView, txtCategoryItem. Callers either inflate a fresh view or bind an existing
 * one. Either way bind resolves the child once, and the binding then just holds the root and that
 * child.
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

public final class ZmSearchXmpproomCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSimpleEmojiTextView txtCategoryItem;

  private ZmSearchXmpproomCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSimpleEmojiTextView txtCategoryItem) {
    this.rootView = rootView;
    this.txtCategoryItem = txtCategoryItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSearchXmpproomCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSearchXmpproomCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null, so the root gets no layout params from a
    // parent. When a parent is given, it supplies the params and the root is attached only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zm_search_xmpproom_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSearchXmpproomCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtCategoryItem;
      ZMSimpleEmojiTextView txtCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryItem == null) {
        break missingId;
      }

      return new ZmSearchXmpproomCategoryItemBinding((LinearLayout) rootView, txtCategoryItem);
    }
    // Only a failed txtCategoryItem lookup leads here, and that ID's resource name ends up in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
