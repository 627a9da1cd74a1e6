/*
 * Binds the file pre-send layout, a FrameLayout root with six required children: a
 * ConstraintLayout, two ImageViews, a FrameLayout, a ViewStub and a TextView. inflate builds and
 * optionally attaches the root. bind then resolves each child below it in order and constructs the
 * binding, or throws naming the first absent id. subFileName is held as a ViewStub; once that stub
 * is inflated it removes itself from the view tree, so the field then refers to a detached stub.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmFilePreSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final FrameLayout fileNameLayout;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ConstraintLayout panelView;

  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final TextView txtFileSize;

  /**
   * Parameters follow the lookup order in bind. Every one is already checked non-null there, since
   * the constructor is private and bind is its only caller in this class.
   */
  private ZmMmFilePreSendBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete,
      @NonNull FrameLayout fileNameLayout, @NonNull ImageView imgFileIcon,
      @NonNull ConstraintLayout panelView, @NonNull ViewStub subFileName,
      @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.fileNameLayout = fileNameLayout;
    this.imgFileIcon = imgFileIcon;
    this.panelView = panelView;
    this.subFileName = subFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFilePreSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFilePreSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.zm_mm_file_pre_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFilePreSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: with btnDelete present but fileNameLayout missing, the break leaves id at
    // R.id.fileNameLayout and the later lookups never run.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.fileNameLayout;
      FrameLayout fileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLayout == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.panelView;
      ConstraintLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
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

      // A root that is not a FrameLayout throws ClassCastException here, after all six lookups
      // succeeded.
      return new ZmMmFilePreSendBinding((FrameLayout) rootView, btnDelete, fileNameLayout,
          imgFileIcon, panelView, subFileName, txtFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
