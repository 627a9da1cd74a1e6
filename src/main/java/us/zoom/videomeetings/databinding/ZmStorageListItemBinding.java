/*
 * Binds the zm_storage_list_item layout, a LinearLayout root with an ImageView and a TextView.
 * inflate creates the view and bind fetches both children by id. bind returns a holder whose
 * public final fields are never null, or throws if either child is absent.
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

public final class ZmStorageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView storageIcon;

  @NonNull
  public final TextView txtStorageName;

  private ZmStorageListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView storageIcon,
      @NonNull TextView txtStorageName) {
    this.rootView = rootView;
    this.storageIcon = storageIcon;
    this.txtStorageName = txtStorageName;
  }

  /**
   * Returns the same LinearLayout that bind passed in, typed narrower than ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmStorageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, since the root is added to it after
   * inflation.
   */
  @NonNull
  public static ZmStorageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_storage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmStorageListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below.
    int id;
    // storageIcon is checked before txtStorageName; if both are missing, only storageIcon is
    // reported, because the break comes before the second lookup.
    missingId: {
      id = R.id.storageIcon;
      ImageView storageIcon = ViewBindings.findChildViewById(rootView, id);
      if (storageIcon == null) {
        break missingId;
      }

      id = R.id.txtStorageName;
      TextView txtStorageName = ViewBindings.findChildViewById(rootView, id);
      if (txtStorageName == null) {
        break missingId;
      }

      return new ZmStorageListItemBinding((LinearLayout) rootView, storageIcon, txtStorageName);
    }
    // Converts the failed id to its resource name, a package:type/entry string, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
