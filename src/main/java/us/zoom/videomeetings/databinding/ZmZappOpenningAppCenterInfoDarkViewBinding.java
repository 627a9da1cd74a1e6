/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, exposing a
 * square icon and a text view found beneath it. inflate requires the parent, inflates into it and
 * binds that same parent, so getRoot returns the caller's ViewGroup rather than a newly created
 * view. bind checks the icon and then the text, throwing with the first missing id's resource
 * name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmZappOpenningAppCenterInfoDarkViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMSquareImageView zmZappOpenningAppIcon;

  @NonNull
  public final ZMTextView zmZappOpenningAppText;

  private ZmZappOpenningAppCenterInfoDarkViewBinding(@NonNull View rootView,
      @NonNull ZMSquareImageView zmZappOpenningAppIcon,
      @NonNull ZMTextView zmZappOpenningAppText) {
    this.rootView = rootView;
    this.zmZappOpenningAppIcon = zmZappOpenningAppIcon;
    this.zmZappOpenningAppText = zmZappOpenningAppText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappOpenningAppCenterInfoDarkViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this explicit check fails fast with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches the whole
    // parent, including any children it already held.
    inflater.inflate(R.layout.zm_zapp_openning_app_center_info_dark_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmZappOpenningAppCenterInfoDarkViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.zm_zapp_openning_app_icon;
      ZMSquareImageView zmZappOpenningAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmZappOpenningAppIcon == null) {
        break missingId;
      }

      id = R.id.zm_zapp_openning_app_text;
      ZMTextView zmZappOpenningAppText = ViewBindings.findChildViewById(rootView, id);
      if (zmZappOpenningAppText == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as root.
      return new ZmZappOpenningAppCenterInfoDarkViewBinding(rootView, zmZappOpenningAppIcon,
          zmZappOpenningAppText);
    }
    // With the icon absent the text is never looked up, and the message names the icon's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
