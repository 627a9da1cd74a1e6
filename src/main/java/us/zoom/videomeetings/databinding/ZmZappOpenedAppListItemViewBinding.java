/*
 * Binds a list-row layout holding one text view and two image views, and exposes each as a
 * checked, non-null field. Both inflate overloads inflate the row without attaching it, add it to
 * the parent only when asked, then pass the root to bind. bind looks up the three children by id
 * in a fixed order. It either builds the binding or throws, naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmZappOpenedAppListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView selectedImageView;

  private ZmZappOpenedAppListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull ImageView iconView,
      @NonNull ImageView selectedImageView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.iconView = iconView;
    this.selectedImageView = selectedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappOpenedAppListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's layout params from XML are ignored, and the row is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappOpenedAppListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout params, while the add
    // happens separately below; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zm_zapp_opened_app_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappOpenedAppListItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // Lookups run in field order, which decides which id is reported when several are absent.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all three lookups succeed.
      return new ZmZappOpenedAppListItemViewBinding((ConstraintLayout) rootView, contentTextView,
          iconView, selectedImageView);
    }
    // id still holds the last id tried, so if iconView and selectedImageView are both absent, the
    // message carries iconView's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
