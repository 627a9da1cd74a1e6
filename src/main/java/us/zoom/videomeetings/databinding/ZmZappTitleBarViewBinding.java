/*
 * Binds a title-bar layout inflated into a caller-supplied parent, exposing its one custom
 * container view. inflate rejects a null parent, inflates into it and binds that parent, so
 * getRoot returns the caller's ViewGroup. bind throws with the id's resource name if the container
 * is not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zapp.customview.titlebar.components.ZappTitleBarContainer;

public final class ZmZappTitleBarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZappTitleBarContainer container;

  private ZmZappTitleBarViewBinding(@NonNull View rootView,
      @NonNull ZappTitleBarContainer container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappTitleBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at runtime; this check fails with the message "parent"
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent immediately, so bind searches them together with whatever
    // parent already held.
    inflater.inflate(R.layout.zm_zapp_title_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmZappTitleBarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.container;
      ZappTitleBarContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Only the container is required, and the root is kept as the plain parent view.
      return new ZmZappTitleBarViewBinding(rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
