/*
 * Binds a layout inflated directly into a caller-given parent and exposes its square icon view and
 * text view. inflate rejects a null parent, inflates into it, then binds the parent itself, so the
 * binding's root is the caller's ViewGroup. bind looks up the icon first, then the text, and
 * throws naming the first id not found.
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

public final class ZmZappOpenningAppCenterInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMSquareImageView zmZappOpenningAppIcon;

  @NonNull
  public final ZMTextView zmZappOpenningAppText;

  private ZmZappOpenningAppCenterInfoViewBinding(@NonNull View rootView,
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
  public static ZmZappOpenningAppCenterInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime null check backing the annotation; a null parent ends here with the message
    // "parent", before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag the inflated children join parent immediately, so calling this twice
    // on one parent adds the views twice.
    inflater.inflate(R.layout.zm_zapp_openning_app_center_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmZappOpenningAppCenterInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order matters only for reporting: the icon is checked first, so it is the one named
      // when both views are missing.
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

      // No cast is applied, so the root may be any View subtype.
      return new ZmZappOpenningAppCenterInfoViewBinding(rootView, zmZappOpenningAppIcon,
          zmZappOpenningAppText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
