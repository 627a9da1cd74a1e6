/*
 * Binds the remote_control_mouse_container_view layout, whose views are inflated into a required
 * parent that then acts as the binding's root. bind needs one ImageView with the
 * remoteControlMouse ID under that root and otherwise throws an exception naming the ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class RemoteControlMouseContainerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView remoteControlMouse;

  private RemoteControlMouseContainerViewBinding(@NonNull View rootView,
      @NonNull ImageView remoteControlMouse) {
    this.rootView = rootView;
    this.remoteControlMouse = remoteControlMouse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlMouseContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a container there is nothing to inflate into, so a null parent is rejected with an
    // exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which is why parent, not an inflated root, is bound.
    inflater.inflate(R.layout.remote_control_mouse_container_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RemoteControlMouseContainerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup is needed; if it fails, id still holds this ID for the exception message.
      id = R.id.remoteControlMouse;
      ImageView remoteControlMouse = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlMouse == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so the parent may be any ViewGroup type.
      return new RemoteControlMouseContainerViewBinding(rootView, remoteControlMouse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
