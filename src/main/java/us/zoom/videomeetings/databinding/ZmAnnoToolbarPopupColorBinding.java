/*
 * Wraps the views of the zm_anno_toolbar_popup_color layout so callers reach its eight children
 * through typed final fields instead of repeated id lookups. inflate builds the tree from the
 * layout and hands its root to bind, and callers who already hold such a tree can call bind
 * directly. bind resolves every id before it calls the private constructor, so an instance exists
 * only once all eight views are found. The root must be a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.videomeetings.R;

public final class ZmAnnoToolbarPopupColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeIconView ivBold;

  @NonNull
  public final ImageView ivChildExpand;

  @NonNull
  public final ShapeIconView ivItalic;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llTextSize;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvSize;

  private ZmAnnoToolbarPopupColorBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeIconView ivBold, @NonNull ImageView ivChildExpand,
      @NonNull ShapeIconView ivItalic, @NonNull LinearLayout llFont,
      @NonNull LinearLayout llTextSize, @NonNull RecyclerView rvList, @NonNull TextView tvFont,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivBold = ivBold;
    this.ivChildExpand = ivChildExpand;
    this.ivItalic = ivItalic;
    this.llFont = llFont;
    this.llTextSize = llTextSize;
    this.rvList = rvList;
    this.tvFont = tvFont;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarPopupColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from its layout attributes. Its
    // params come only from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoToolbarPopupColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so here parent only shapes the root's layout
    // params and addView below does the attaching. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.zm_anno_toolbar_popup_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnoToolbarPopupColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ivBold;
      // findChildViewById is generic, so a view that has this id but is not a ShapeIconView makes
      // the assignment throw ClassCastException instead of breaking out with the missing-view
      // message.
      ShapeIconView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = R.id.ivChildExpand;
      ImageView ivChildExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivChildExpand == null) {
        break missingId;
      }

      id = R.id.ivItalic;
      ShapeIconView ivItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivItalic == null) {
        break missingId;
      }

      id = R.id.llFont;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.llTextSize;
      LinearLayout llTextSize = ViewBindings.findChildViewById(rootView, id);
      if (llTextSize == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvFont;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups return non-null. The cast throws
      // ClassCastException when the layout root is not a LinearLayout.
      return new ZmAnnoToolbarPopupColorBinding((LinearLayout) rootView, ivBold, ivChildExpand,
          ivItalic, llFont, llTextSize, rvList, tvFont, tvSize);
    }
    // For example, if only tvFont is absent, the first six lookups pass and id still holds
    // R.id.tvFont at the break. Its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
