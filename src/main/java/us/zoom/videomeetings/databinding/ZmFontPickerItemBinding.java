/*
 * Gives typed access to the two child views of the zm_font_picker_item layout, a TextView and an
 * ImageView under a RelativeLayout root. inflate inflates the layout and passes it to bind. bind
 * finds both children by id and throws, naming the missing id, if either is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFontPickerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView optDesc;

  @NonNull
  public final ImageView optIndicator;

  private ZmFontPickerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView optDesc,
      @NonNull ImageView optIndicator) {
    this.rootView = rootView;
    this.optDesc = optDesc;
    this.optIndicator = optIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFontPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFontPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Adding to it happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_font_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFontPickerItemBinding bind(@NonNull View rootView) {
    int id;
    // If optDesc is missing, the break fires with id still R.id.optDesc and optIndicator is never
    // looked up. If only optIndicator is missing, id names it instead.
    missingId: {
      id = R.id.optDesc;
      TextView optDesc = ViewBindings.findChildViewById(rootView, id);
      if (optDesc == null) {
        break missingId;
      }

      id = R.id.optIndicator;
      ImageView optIndicator = ViewBindings.findChildViewById(rootView, id);
      if (optIndicator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ZmFontPickerItemBinding((RelativeLayout) rootView, optDesc, optIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
