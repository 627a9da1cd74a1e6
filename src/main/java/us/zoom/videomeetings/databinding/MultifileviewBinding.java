/*
 * Binds the views of the multifileview layout to typed final fields under a RelativeLayout root.
 * The inflate overloads produce the tree and delegate to bind. bind searches for six children in a
 * fixed order and constructs the binding only when all six exist. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class MultifileviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  @NonNull
  public final ProgressBar pbFileStatus;

  /**
   * After the stub is inflated it is gone from the hierarchy, so this field no longer points at a
   * displayed view.
   */
  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final TextView txtFileSize;

  private MultifileviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView error,
      @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus,
      @NonNull ProgressBar pbFileStatus, @NonNull ViewStub subFileName,
      @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.error = error;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.pbFileStatus = pbFileStatus;
    this.subFileName = subFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultifileviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultifileviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. Layout params still come from parent when
    // it is non-null. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.multifileview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultifileviewBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the exception below can name it. If error and imgFileIcon
    // resolve but imgFileStatus does not, the message names imgFileStatus.
    int id;
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.imgFileStatus;
      ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFileStatus == null) {
        break missingId;
      }

      id = R.id.pbFileStatus;
      ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbFileStatus == null) {
        break missingId;
      }

      id = R.id.subFileName;
      ViewStub subFileName = ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // The cast makes this layout's root a RelativeLayout. Any other root type throws
      // ClassCastException only here, after all six lookups have succeeded.
      return new MultifileviewBinding((RelativeLayout) rootView, error, imgFileIcon, imgFileStatus,
          pbFileStatus, subFileName, txtFileSize);
    }
    // Turned into a full resource name; the message covers one ID only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
