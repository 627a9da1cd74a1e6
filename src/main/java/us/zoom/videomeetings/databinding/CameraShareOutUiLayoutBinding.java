/*
 * Gives typed access to the camera render view and the control view of the
 * camera_share_out_ui_layout layout. Unlike the other bindings, the only inflate form requires a
 * parent, inflates the layout directly into it, and then binds the parent itself. The parent
 * therefore becomes the root, and the two views are looked up beneath it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.shareout.ui.view.CameraRenderView;
import us.zoom.feature.shareout.ui.view.CameraShareControlView;
import us.zoom.videomeetings.R;

public final class CameraShareOutUiLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, because inflate passes in the caller's parent, whatever its
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CameraRenderView cameraRenderView;

  @NonNull
  public final CameraShareControlView controlView;

  private CameraShareOutUiLayoutBinding(@NonNull View rootView,
      @NonNull CameraRenderView cameraRenderView, @NonNull CameraShareControlView controlView) {
    this.rootView = rootView;
    this.cameraRenderView = cameraRenderView;
    this.controlView = controlView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because the layout is always added
   * to the given parent.
   */
  @NonNull
  public static CameraShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException on a null parent, even though the parameter is
    // annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent, so parent, not a new layout root, is
    // what gets bound next.
    inflater.inflate(R.layout.camera_share_out_ui_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CameraShareOutUiLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The render view is checked first. If it is present but controlView is missing, id holds
    // R.id.controlView when the exception is built.
    missingId: {
      id = R.id.cameraRenderView;
      CameraRenderView cameraRenderView = ViewBindings.findChildViewById(rootView, id);
      if (cameraRenderView == null) {
        break missingId;
      }

      id = R.id.controlView;
      CameraShareControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      return new CameraShareOutUiLayoutBinding(rootView, cameraRenderView, controlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
