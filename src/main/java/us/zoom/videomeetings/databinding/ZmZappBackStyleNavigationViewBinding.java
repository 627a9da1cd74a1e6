/*
 * Binds the zm_zapp_back_style_navigation_view layout by inflating its contents directly into a
 * required parent, which then serves as the binding's root. bind looks up the single ZMImageButton
 * under the given root. If it is missing, the id is turned into its resource name and thrown in a
 * NullPointerException, so a returned binding always has a non-null zmZappBackButton.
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

public final class ZmZappBackStyleNavigationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMImageButton zmZappBackButton;

  private ZmZappBackStyleNavigationViewBinding(@NonNull View rootView,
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
  public static ZmZappBackStyleNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite @NonNull, so a null from Java callers fails with the message "parent"
    // instead of failing deeper in inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_zapp_back_style_navigation_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmZappBackStyleNavigationViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.zm_zapp_back_button;
      ZMImageButton zmZappBackButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappBackButton == null) {
        break missingId;
      }

      // The root passed in is stored as is, with no cast, since any View may serve.
      return new ZmZappBackStyleNavigationViewBinding(rootView, zmZappBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
