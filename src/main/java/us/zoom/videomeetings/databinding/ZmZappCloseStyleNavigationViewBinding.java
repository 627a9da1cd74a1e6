/*
 * Wraps the single close button of the zm_zapp_close_style_navigation_view layout. inflate adds
 * the layout's views into the given parent, and bind then finds the button among that parent's
 * children, so the binding's root is the parent group.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmZappCloseStyleNavigationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMTextButton zmZappCloseButton;

  private ZmZappCloseStyleNavigationViewBinding(@NonNull View rootView,
      @NonNull ZMTextButton zmZappCloseButton) {
    this.rootView = rootView;
    this.zmZappCloseButton = zmZappCloseButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappCloseStyleNavigationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the button is absent, id keeps this value and the exception below reports its resource
      // name.
      id = R.id.zm_zapp_close_button;
      ZMTextButton zmZappCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappCloseButton == null) {
        break missingId;
      }

      return new ZmZappCloseStyleNavigationViewBinding(rootView, zmZappCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappCloseStyleNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on null before inflating, since the views can only be attached to an existing
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then treats parent as the root.
    inflater.inflate(R.layout.zm_zapp_close_style_navigation_view, parent);
    return bind(parent);
  }
}
