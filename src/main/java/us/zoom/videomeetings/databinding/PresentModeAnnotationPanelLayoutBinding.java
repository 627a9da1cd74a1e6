/*
 * Binds an annotation panel layout that is inflated directly into a caller-supplied parent, with
 * that parent then used as the root. bind needs one child, the annotation FrameLayout, and throws
 * with its resource name if it cannot be found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class PresentModeAnnotationPanelLayoutBinding implements ViewBinding {
  /**
   * The parent the layout was inflated into, kept as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout annotationContainer;

  private PresentModeAnnotationPanelLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout annotationContainer) {
    this.rootView = rootView;
    this.annotationContainer = annotationContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory: the views are attached to it during inflation, and it becomes the
   * root of the binding.
   */
  @NonNull
  public static PresentModeAnnotationPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check; the @NonNull annotation does not enforce this at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.present_mode_annotation_panel_layout, parent);
    // bind searches the parent, so it finds the annotation container once the inflated views sit
    // under the parent.
    return bind(parent);
  }

  @NonNull
  public static PresentModeAnnotationPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.annotationContainer;
      FrameLayout annotationContainer = ViewBindings.findChildViewById(rootView, id);
      if (annotationContainer == null) {
        break missingId;
      }

      // No cast of the root, because any View type can serve as the root here.
      return new PresentModeAnnotationPanelLayoutBinding(rootView, annotationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
