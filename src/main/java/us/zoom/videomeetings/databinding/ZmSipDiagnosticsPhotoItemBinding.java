/*
 * Binds the views of the zm_sip_diagnostics_photo_item layout to typed fields. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up four
 * child views by id and builds an instance that holds them with the CardView root. If any view is
 * missing, it throws a NullPointerException that names the first missing id, so an instance never
 * carries a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmSipDiagnosticsPhotoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  private ZmSipDiagnosticsPhotoItemBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView avatarView, @NonNull ImageView imgClose,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgClose = imgClose;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipDiagnosticsPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDiagnosticsPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for the root that
    // suit the parent. The root is attached only by addView below when attachToParent is true, and
    // that call fails if parent is null.
    View root = inflater.inflate(R.layout.zm_sip_diagnostics_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipDiagnosticsPhotoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatarView;
      // Checked first, so the exception names avatarView whenever it is absent, even if later
      // views are also missing.
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null. The cast requires rootView to be a
      // CardView, so bind must be given this layout's root; any other view throws
      // ClassCastException here.
      return new ZmSipDiagnosticsPhotoItemBinding((CardView) rootView, avatarView, imgClose,
          tvFileName, tvFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
