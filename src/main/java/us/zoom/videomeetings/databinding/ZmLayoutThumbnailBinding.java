/*
 * Binds a thumbnail layout whose ConstraintLayout root is itself the thumbnail panel and contains
 * a ZmThumbnailRenderView. Both inflate overloads pass the new root to bind. bind takes the panel
 * straight from the root and looks up only the render view, so that render view is the one child
 * whose absence can make binding fail.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;

import us.zoom.videomeetings.R;

public final class ZmLayoutThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root in twice.
   */
  @NonNull
  public final ConstraintLayout panelThumbnail;

  @NonNull
  public final ZmThumbnailRenderView thumbnailRenderView;

  private ZmLayoutThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout panelThumbnail,
      @NonNull ZmThumbnailRenderView thumbnailRenderView) {
    this.rootView = rootView;
    this.panelThumbnail = panelThumbnail;
    this.thumbnailRenderView = thumbnailRenderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach set to false, the root gets layout parameters from parent, and the
    // root is what inflate returns.
    View root = inflater.inflate(R.layout.zm_layout_thumbnail, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutThumbnailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The panel is the root itself, not a child, so it is cast rather than searched for; a child
      // lookup would not return the root.
      ConstraintLayout panelThumbnail = (ConstraintLayout) rootView;

      // This is the only point where id is assigned, so any error from bind names
      // thumbnailRenderView.
      id = R.id.thumbnailRenderView;
      ZmThumbnailRenderView thumbnailRenderView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRenderView == null) {
        break missingId;
      }

      // The root is cast twice: once as the binding's root and once as the panel.
      return new ZmLayoutThumbnailBinding((ConstraintLayout) rootView, panelThumbnail,
          thumbnailRenderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
