/*
 * Binds a thumbnail layout made of a ZmThumbnailRenderView and two AppCompatImageButtons for its
 * left and right sides. Unlike the other inflate overloads, this one needs a parent. The layout's
 * views are inflated into that parent, and the parent itself becomes the binding's root. bind
 * accepts any View as root and finds the three children in a fixed order.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;

import us.zoom.videomeetings.R;

public final class ZmLayoutThumbnailWithSideBinding implements ViewBinding {
  /**
   * Held as a plain View. When the binding comes from inflate, this is the caller's parent
   * container, not a view created by inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZmThumbnailRenderView thumbnailRenderView;

  @NonNull
  public final AppCompatImageButton thumbnailSideLeftView;

  @NonNull
  public final AppCompatImageButton thumbnailSideRightView;

  /**
   * Only bind constructs this, with all three children present.
   */
  private ZmLayoutThumbnailWithSideBinding(@NonNull View rootView,
      @NonNull ZmThumbnailRenderView thumbnailRenderView,
      @NonNull AppCompatImageButton thumbnailSideLeftView,
      @NonNull AppCompatImageButton thumbnailSideRightView) {
    this.rootView = rootView;
    this.thumbnailRenderView = thumbnailRenderView;
    this.thumbnailSideLeftView = thumbnailSideLeftView;
    this.thumbnailSideRightView = thumbnailSideRightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutThumbnailWithSideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required even though it is annotated non-null, because the layout is inflated into
    // it and bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind then searches parent,
    // so getRoot later returns parent.
    inflater.inflate(R.layout.zm_layout_thumbnail_with_side, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmLayoutThumbnailWithSideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookup order is render view, left button, right button. If both buttons are missing,
    // only thumbnailSideLeftView is reported.
    missingId: {
      id = R.id.thumbnailRenderView;
      ZmThumbnailRenderView thumbnailRenderView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRenderView == null) {
        break missingId;
      }

      id = R.id.thumbnailSideLeftView;
      AppCompatImageButton thumbnailSideLeftView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSideLeftView == null) {
        break missingId;
      }

      id = R.id.thumbnailSideRightView;
      AppCompatImageButton thumbnailSideRightView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSideRightView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as root.
      return new ZmLayoutThumbnailWithSideBinding(rootView, thumbnailRenderView,
          thumbnailSideLeftView, thumbnailSideRightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
