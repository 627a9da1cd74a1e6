/*
 * Binds one text view from a layout inflated into a parent the caller must supply. inflate
 * null-checks the parent, inflates into it and binds the parent itself, making it the binding's
 * root. bind throws with the id's resource name when the text view cannot be found.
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

public final class ZmZappTextStyleCenterInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMTextView zmZappSingleText;

  private ZmZappTextStyleCenterInfoViewBinding(@NonNull View rootView,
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
  public static ZmZappTextStyleCenterInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit runtime guard behind the annotation; a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent at once, so repeated calls on the same parent add them again.
    inflater.inflate(R.layout.zm_zapp_text_style_center_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmZappTextStyleCenterInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.zm_zapp_single_text;
      ZMTextView zmZappSingleText = ViewBindings.findChildViewById(rootView, id);
      if (zmZappSingleText == null) {
        break missingId;
      }

      // No cast is applied, so the root may be any View subtype.
      return new ZmZappTextStyleCenterInfoViewBinding(rootView, zmZappSingleText);
    }
    // With a single lookup, a failure here can only mean zm_zapp_single_text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
