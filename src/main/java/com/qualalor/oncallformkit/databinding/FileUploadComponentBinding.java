/*
 * Provides typed references for the file_upload_component layout, whose root is a
 * FileUploadComponent. The layout's parts are an upload button and note, a loading indicator, a
 * container showing the uploaded file's name with a delete image, and a nested question header.
 * Both inflate overloads pass the inflated root to bind. bind resolves seven children in a fixed
 * order, binds the header as its own QuestionHeaderBinding, and throws at the first absent view.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.FileUploadComponent;

/**
 * Binding for file_upload_component.xml.
 */
public final class FileUploadComponentBinding implements ViewBinding {
  @NonNull
  private final FileUploadComponent rootView;

  /**
   * The delete image, fileName and the LinearLayout that encloses them are exposed separately.
   */
  @NonNull
  public final ImageView deleteFileImageView;

  @NonNull
  public final TextView fileName;

  /**
   * The id loading_indicator is reused by other layouts. Lookups are scoped to this root, so the
   * indicator is only found among this layout's children.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final QuestionHeaderBinding questionHeader;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final TextView uploadNote;

  @NonNull
  public final LinearLayout uploadedFileContainer;

  private FileUploadComponentBinding(@NonNull FileUploadComponent rootView,
      @NonNull ImageView deleteFileImageView, @NonNull TextView fileName,
      @NonNull ProgressBar loadingIndicator, @NonNull QuestionHeaderBinding questionHeader,
      @NonNull Button uploadButton, @NonNull TextView uploadNote,
      @NonNull LinearLayout uploadedFileContainer) {
    this.rootView = rootView;
    this.deleteFileImageView = deleteFileImageView;
    this.fileName = fileName;
    this.loadingIndicator = loadingIndicator;
    this.questionHeader = questionHeader;
    this.uploadButton = uploadButton;
    this.uploadNote = uploadNote;
    this.uploadedFileContainer = uploadedFileContainer;
  }

  @Override
  @NonNull
  public FileUploadComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static FileUploadComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileUploadComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false yields parent-derived layout params without
    // attaching. The addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.file_upload_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileUploadComponentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: delete_file_image_view, file_name, loading_indicator,
    // question_header (with its own children), upload_button, upload_note,
    // uploaded_file_container. If only upload_note and uploaded_file_container are missing, the
    // error names upload_note, because the break happens at the first miss.
    missingId: {
      id = R.id.delete_file_image_view;
      ImageView deleteFileImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteFileImageView == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.question_header;
      View questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }
      // The nested binding runs its own checks right here. A missing question or label inside the
      // header therefore throws before any upload view is looked up.
      QuestionHeaderBinding binding_questionHeader = QuestionHeaderBinding.bind(questionHeader);

      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_note;
      TextView uploadNote = ViewBindings.findChildViewById(rootView, id);
      if (uploadNote == null) {
        break missingId;
      }

      id = R.id.uploaded_file_container;
      LinearLayout uploadedFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadedFileContainer == null) {
        break missingId;
      }

      // A root that is not a FileUploadComponent makes this cast throw ClassCastException.
      return new FileUploadComponentBinding((FileUploadComponent) rootView, deleteFileImageView,
          fileName, loadingIndicator, binding_questionHeader, uploadButton, uploadNote,
          uploadedFileContainer);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the missing
    // view by its id name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
