/*
 * Holds typed references to a LinearLayout row with three image views, a bookmark icon, a delete
 * icon and an edit icon, plus a name text view. inflate creates the row from its layout resource
 * and calls bind. bind resolves every child by id, then builds the object, or throws an exception
 * naming the first id it could not find. Each call to inflate creates a separate row with its own
 * views, and getRoot returns that row's LinearLayout.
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

public final class ZmBookmarkItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageBookmarkIcon;

  @NonNull
  public final ImageView ImageDelIcon;

  @NonNull
  public final ImageView ImageEditIcon;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so every instance is built by bind from views it has already checked for null.
   */
  private ZmBookmarkItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageBookmarkIcon, @NonNull ImageView ImageDelIcon,
      @NonNull ImageView ImageEditIcon, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.ImageBookmarkIcon = ImageBookmarkIcon;
    this.ImageDelIcon = ImageDelIcon;
    this.ImageEditIcon = ImageEditIcon;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBookmarkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the row gets no layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBookmarkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so a given parent only supplies layout params
    // and bind receives the row itself rather than the parent.
    View root = inflater.inflate(R.layout.zm_bookmark_item_view, parent, false);
    // When this flag is true the parent must be non-null, because the row is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBookmarkItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // A lookup that returns null breaks out of the block, skipping the constructor call; because
    // id was set just before that lookup, the code below can report which view was absent, for
    // example ImageEditIcon when the first two icons were found.
    missingId: {
      id = R.id.ImageBookmarkIcon;
      ImageView ImageBookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ImageBookmarkIcon == null) {
        break missingId;
      }

      id = R.id.ImageDelIcon;
      ImageView ImageDelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ImageDelIcon == null) {
        break missingId;
      }

      id = R.id.ImageEditIcon;
      ImageView ImageEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ImageEditIcon == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new ZmBookmarkItemViewBinding((LinearLayout) rootView, ImageBookmarkIcon,
          ImageDelIcon, ImageEditIcon, txtName);
    }
    // The numeric id is turned into its resource name so the error names the view, for example
    // ImageDelIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
