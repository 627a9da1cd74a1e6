/*
 * Binds the zm_zapp_back_style_navigation_dark_view layout, whose contents are inflated into a
 * parent supplied by the caller; that parent becomes the binding's root. inflate requires a
 * parent, inflates into it, then passes the parent to bind. bind requires a ZMImageButton with id
 * zm_zapp_back_button under that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.R;

public final class ZmZappBackStyleNavigationDarkViewBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever container bind receives, not a fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMImageButton zmZappBackButton;

  private ZmZappBackStyleNavigationDarkViewBinding(@NonNull View rootView,
      @NonNull ZMImageButton zmZappBackButton) {
    this.rootView = rootView;
    this.zmZappBackButton = zmZappBackButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappBackStyleNavigationDarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_zapp_back_style_navigation_dark_view, parent);
    // Binding to parent means getRoot returns the caller's container, not a view created here.
    return bind(parent);
  }

  @NonNull
  public static ZmZappBackStyleNavigationDarkViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.zm_zapp_back_button;
      ZMImageButton zmZappBackButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappBackButton == null) {
        break missingId;
      }

      return new ZmZappBackStyleNavigationDarkViewBinding(rootView, zmZappBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
