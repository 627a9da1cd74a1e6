/*
 * Binds the views of the multi_file_improvements_view layout to typed final fields, so callers
 * reach them without their own lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by ID in a fixed order and calls the private constructor
 * only when all of them are found. The first child that is missing ends the lookups and raises a
 * NullPointerException that names its ID.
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

public final class MultiFileImprovementsViewBinding implements ViewBinding {
  /**
   * This is the same object that multiFileLayout holds, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  @NonNull
  public final RelativeLayout multiFileLayout;

  @NonNull
  public final ProgressBar pbFileStatus;

  /**
   * Once a ViewStub is inflated it removes itself from its parent, so after that this field refers
   * to the detached stub and not to the inflated view.
   */
  @NonNull
  public final ViewStub subSimpleEmojiTextView;

  @NonNull
  public final TextView txtFileSize;

  private MultiFileImprovementsViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView error,
      @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus,
      @NonNull RelativeLayout multiFileLayout, @NonNull ProgressBar pbFileStatus,
      @NonNull ViewStub subSimpleEmojiTextView, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.error = error;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.multiFileLayout = multiFileLayout;
    this.pbFileStatus = pbFileStatus;
    this.subSimpleEmojiTextView = subSimpleEmojiTextView;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiFileImprovementsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiFileImprovementsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the inflater build layout params from parent without
    // adding the view. Attaching is done in the next step. When attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.multi_file_improvements_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiFileImprovementsViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the first missing view.
    // If error is found but imgFileIcon is not, the message names imgFileIcon.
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

      // The layout's RelativeLayout is the root itself, so there is no lookup and id keeps its
      // last value. A root of another type throws ClassCastException here.
      RelativeLayout multiFileLayout = (RelativeLayout) rootView;

      id = R.id.pbFileStatus;
      ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbFileStatus == null) {
        break missingId;
      }

      id = R.id.subSimpleEmojiTextView;
      ViewStub subSimpleEmojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (subSimpleEmojiTextView == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      return new MultiFileImprovementsViewBinding((RelativeLayout) rootView, error, imgFileIcon,
          imgFileStatus, multiFileLayout, pbFileStatus, subSimpleEmojiTextView, txtFileSize);
    }
    // getResourceName gives the ID in its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
