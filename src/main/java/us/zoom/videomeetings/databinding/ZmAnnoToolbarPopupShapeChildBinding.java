/*
 * Binds the zm_anno_toolbar_popup_shape_child layout against a parent the caller supplies instead
 * of a root of its own. inflate adds the layout's views to parent and then binds parent itself, so
 * getRoot returns that parent. bind looks up four children and throws on the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAnnoToolbarPopupShapeChildBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind does no cast on it. Any view whose descendants include the
   * four ids can serve as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivChildExpand;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvShapes;

  @NonNull
  public final TextView tvName;

  private ZmAnnoToolbarPopupShapeChildBinding(@NonNull View rootView,
      @NonNull ImageView ivChildExpand, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvShapes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChildExpand = ivChildExpand;
    this.llTitle = llTitle;
    this.rvShapes = rvShapes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoToolbarPopupShapeChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a named
    // NullPointerException before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not
    // needed. Calling this twice on one parent adds the views twice.
    inflater.inflate(R.layout.zm_anno_toolbar_popup_shape_child, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmAnnoToolbarPopupShapeChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ivChildExpand;
      ImageView ivChildExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivChildExpand == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvShapes;
      RecyclerView rvShapes = ViewBindings.findChildViewById(rootView, id);
      if (rvShapes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ZmAnnoToolbarPopupShapeChildBinding(rootView, ivChildExpand, llTitle, rvShapes,
          tvName);
    }
    // For example, with only rvShapes absent, ivChildExpand and llTitle are found and the break
    // leaves id equal to R.id.rvShapes. tvName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
