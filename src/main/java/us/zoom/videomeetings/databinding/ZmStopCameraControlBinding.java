/*
 * Binds the zm_stop_camera_control layout, a FrameLayout root around one ZMTextButton, so callers
 * get the button without searching the tree; both inflate overloads finish in bind, which throws
 * if the button id is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmStopCameraControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMTextButton btnStopCameraControl;

  private ZmStopCameraControlBinding(@NonNull FrameLayout rootView,
      @NonNull ZMTextButton btnStopCameraControl) {
    this.rootView = rootView;
    this.btnStopCameraControl = btnStopCameraControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmStopCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then adds the root itself only
   * when attachToParent is true; a null parent with true is not allowed, since addView is called
   * on it.
   */
  @NonNull
  public static ZmStopCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_stop_camera_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmStopCameraControlBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.btnStopCameraControl;
      ZMTextButton btnStopCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (btnStopCameraControl == null) {
        break missingId;
      }

      // A ClassCastException results here if the layout's root is anything but a FrameLayout.
      return new ZmStopCameraControlBinding((FrameLayout) rootView, btnStopCameraControl);
    }
    // With a single lookup, id can only be R.id.btnStopCameraControl when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
