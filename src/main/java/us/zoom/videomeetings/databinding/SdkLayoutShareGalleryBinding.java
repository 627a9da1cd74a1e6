/*
 * Binds the child views of a layout that is inflated straight into a caller's container, and
 * exposes two ImageViews and two LinearLayouts as final fields so callers need no repeated
 * lookups. inflate needs a non-null parent. It inflates the layout into that parent and then runs
 * bind on the parent, so the parent itself becomes the root that getRoot returns. bind looks up
 * the four ids in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException whose message carries that id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, because the constructor is private; each field is set once there.
 */
public final class SdkLayoutShareGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView galleryViewExpandArrowImgLand;

  @NonNull
  public final ImageView galleryViewExpandArrowImgPort;

  @NonNull
  public final LinearLayout panelShareGalleryExpandLandView;

  @NonNull
  public final LinearLayout panelShareGalleryExpandPortView;

  private SdkLayoutShareGalleryBinding(@NonNull View rootView,
      @NonNull ImageView galleryViewExpandArrowImgLand,
      @NonNull ImageView galleryViewExpandArrowImgPort,
      @NonNull LinearLayout panelShareGalleryExpandLandView,
      @NonNull LinearLayout panelShareGalleryExpandPortView) {
    this.rootView = rootView;
    this.galleryViewExpandArrowImgLand = galleryViewExpandArrowImgLand;
    this.galleryViewExpandArrowImgPort = galleryViewExpandArrowImgPort;
    this.panelShareGalleryExpandLandView = panelShareGalleryExpandLandView;
    this.panelShareGalleryExpandPortView = panelShareGalleryExpandPortView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every lookup goes through ViewBindings.findChildViewById on rootView, and id is overwritten
   * before each lookup, so after a break it holds the id that was not found.
   */
  @NonNull
  public static SdkLayoutShareGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.galleryViewExpandArrowImgLand;
      ImageView galleryViewExpandArrowImgLand = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewExpandArrowImgLand == null) {
        break missingId;
      }

      id = R.id.galleryViewExpandArrowImgPort;
      ImageView galleryViewExpandArrowImgPort = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewExpandArrowImgPort == null) {
        break missingId;
      }

      id = R.id.panelShareGalleryExpandLandView;
      LinearLayout panelShareGalleryExpandLandView = ViewBindings.findChildViewById(rootView, id);
      if (panelShareGalleryExpandLandView == null) {
        break missingId;
      }

      id = R.id.panelShareGalleryExpandPortView;
      LinearLayout panelShareGalleryExpandPortView = ViewBindings.findChildViewById(rootView, id);
      if (panelShareGalleryExpandPortView == null) {
        break missingId;
      }

      return new SdkLayoutShareGalleryBinding(rootView, galleryViewExpandArrowImgLand,
          galleryViewExpandArrowImgPort, panelShareGalleryExpandLandView,
          panelShareGalleryExpandPortView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; if the
    // id has no name it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SdkLayoutShareGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is refused up front because the views are inflated into parent and parent then
    // serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sdk_layout_share_gallery, parent);
    // Binding the parent makes the lookups span every child of parent, not only the views just
    // inflated.
    return bind(parent);
  }
}
