/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent instead of under
 * their own root, so the parent itself becomes the binding's root. inflate adds the layout's views
 * to parent and then runs bind on parent, which must find a floater container and a mouse
 * container beneath it or throw with the missing ID's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.meeting.remotecontrol.view.RemoteControlFloaterContainerView;
import us.zoom.meeting.remotecontrol.view.RemoteControlMouseContainerView;
import us.zoom.videomeetings.R;

public final class RemoteControlFloatPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteControlFloaterContainerView floaterContainerView;

  @NonNull
  public final RemoteControlMouseContainerView mouseContainerView;

  private RemoteControlFloatPanelBinding(@NonNull View rootView,
      @NonNull RemoteControlFloaterContainerView floaterContainerView,
      @NonNull RemoteControlMouseContainerView mouseContainerView) {
    this.rootView = rootView;
    this.floaterContainerView = floaterContainerView;
    this.mouseContainerView = mouseContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlFloatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming the argument, since this layout has no standalone root to
    // inflate without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and bind searches under parent.
    inflater.inflate(R.layout.remote_control_float_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static RemoteControlFloatPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floaterContainerView;
      RemoteControlFloaterContainerView floaterContainerView = ViewBindings.findChildViewById(rootView, id);
      if (floaterContainerView == null) {
        break missingId;
      }

      id = R.id.mouseContainerView;
      RemoteControlMouseContainerView mouseContainerView = ViewBindings.findChildViewById(rootView, id);
      if (mouseContainerView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as the root, unlike bindings whose
      // root is a specific layout class.
      return new RemoteControlFloatPanelBinding(rootView, floaterContainerView, mouseContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
