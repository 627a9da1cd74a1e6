/*
 * Binds the zm_time_picker_item layout, a linear row with an option image and an option name, to a
 * holder that only bind creates. inflate builds the row and hands it to bind. bind checks for the
 * image first and the name second, and throws an exception naming whichever is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmTimePickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOption;

  @NonNull
  public final TextView nameOption;

  private ZmTimePickerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOption,
      @NonNull TextView nameOption) {
    this.rootView = rootView;
    this.imgOption = imgOption;
    this.nameOption = nameOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTimePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTimePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing attachment lets the row take its layout parameters from parent
    // without being added to it; with attachToParent true the row is added by hand, and parent
    // must not be null.
    View root = inflater.inflate(R.layout.zm_time_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTimePickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the layout lacks both children, the break happens at this first check and the error
      // names imgOption, never nameOption.
      id = R.id.imgOption;
      ImageView imgOption = ViewBindings.findChildViewById(rootView, id);
      if (imgOption == null) {
        break missingId;
      }

      id = R.id.nameOption;
      TextView nameOption = ViewBindings.findChildViewById(rootView, id);
      if (nameOption == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, otherwise ClassCastException is
      // thrown instead of the missing-view exception.
      return new ZmTimePickerItemBinding((LinearLayout) rootView, imgOption, nameOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
