/*
 * Binds a layout whose views are inflated straight into a caller's parent, so the binding's root
 * is that parent rather than a view of its own. inflate adds the layout's contents to parent and
 * then calls bind on parent. bind finds the back button by id and throws NullPointerException
 * naming the id if it is absent.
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

public final class ZmZappBackStyleNavigationDarkView4NavigationBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMImageButton zmZappBackButton;

  private ZmZappBackStyleNavigationDarkView4NavigationBarBinding(@NonNull View rootView,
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
  public static ZmZappBackStyleNavigationDarkView4NavigationBarBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the contents to the non-null parent; its return value is
    // unused because bind works on parent.
    inflater.inflate(R.layout.zm_zapp_back_style_navigation_dark_view_4_navigation_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmZappBackStyleNavigationDarkView4NavigationBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.zm_zapp_back_button;
      ZMImageButton zmZappBackButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappBackButton == null) {
        break missingId;
      }

      return new ZmZappBackStyleNavigationDarkView4NavigationBarBinding(rootView, zmZappBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
