/*
 * Binds a single text view from a layout inflated directly into a caller-supplied parent. inflate
 * rejects a null parent, inflates into it and binds that parent, so getRoot returns the caller's
 * ViewGroup. bind throws with the id's resource name when the text view is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmZappTextStyleCenterInfoDarkViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMTextView zmZappSingleText;

  private ZmZappTextStyleCenterInfoDarkViewBinding(@NonNull View rootView,
      @NonNull ZMTextView zmZappSingleText) {
    this.rootView = rootView;
    this.zmZappSingleText = zmZappSingleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappTextStyleCenterInfoDarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not block null at runtime; this check stops it with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately, and bind searches everything under parent, including children present
    // before this call.
    inflater.inflate(R.layout.zm_zapp_text_style_center_info_dark_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmZappTextStyleCenterInfoDarkViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.zm_zapp_single_text;
      ZMTextView zmZappSingleText = ViewBindings.findChildViewById(rootView, id);
      if (zmZappSingleText == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View works as root.
      return new ZmZappTextStyleCenterInfoDarkViewBinding(rootView, zmZappSingleText);
    }
    // Only one id is checked, so a failure always names zm_zapp_single_text's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
