/*
 * Holds typed references to the views of the file_card layout: a title, uploaded-by and
 * uploaded-on labels, an options button and a main container. The root must be the custom FileCard
 * view. inflate builds the layout and passes its root to bind, which resolves the five children by
 * id in a fixed order and throws on the first missing one. The root is cast only after every child
 * has been found.
 */
package ca.qualalor.oncallhealthandroid.databinding;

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

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.FileCard;

public final class FileCardBinding implements ViewBinding {
  /**
   * Typed as FileCard so that getRoot hands callers the custom view directly.
   */
  @NonNull
  private final FileCard rootView;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final TextView uploadedBy;

  @NonNull
  public final TextView uploadedOn;

  private FileCardBinding(@NonNull FileCard rootView, @NonNull TextView fileTitle,
      @NonNull LinearLayout mainContainer, @NonNull ImageView optionsButton,
      @NonNull TextView uploadedBy, @NonNull TextView uploadedOn) {
    this.rootView = rootView;
    this.fileTitle = fileTitle;
    this.mainContainer = mainContainer;
    this.optionsButton = optionsButton;
    this.uploadedBy = uploadedBy;
    this.uploadedOn = uploadedOn;
  }

  @Override
  @NonNull
  public FileCard getRoot() {
    return rootView;
  }

  @NonNull
  public static FileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card is not attached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card root, which bind needs. Inflating with true would
    // return parent.
    View root = inflater.inflate(R.layout.file_card, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If uploaded_by and uploaded_on are both absent, uploaded_by is reported, because it is
    // checked first.
    missingId: {
      id = R.id.file_title;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.options_button;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment.
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.uploaded_by;
      TextView uploadedBy = ViewBindings.findChildViewById(rootView, id);
      if (uploadedBy == null) {
        break missingId;
      }

      id = R.id.uploaded_on;
      TextView uploadedOn = ViewBindings.findChildViewById(rootView, id);
      if (uploadedOn == null) {
        break missingId;
      }

      // A root that is not a FileCard fails with ClassCastException here, only after all five
      // lookups have passed.
      return new FileCardBinding((FileCard) rootView, fileTitle, mainContainer, optionsButton,
          uploadedBy, uploadedOn);
    }
    // id holds the first missing child, resolved to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
