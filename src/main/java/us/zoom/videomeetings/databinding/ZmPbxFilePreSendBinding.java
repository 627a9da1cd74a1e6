/*
 * Binds a FrameLayout root to six views: a delete image, a file-name container, a file icon, a
 * ConstraintLayout panel, an emoji-capable name text and a size text. inflate builds the tree from
 * the pre-send layout and hands the root to bind. bind finds each child by id in field order and
 * only then constructs the binding. The first child not found ends the search, and bind throws
 * naming it. The binding sets no text, images or listeners itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPbxFilePreSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView, so only ImageView and View methods are available on it through this field.
   */
  @NonNull
  public final ImageView btnDelete;

  /**
   * Found by searching below the root, so this container and panelView may sit at any depth under
   * it.
   */
  @NonNull
  public final FrameLayout fileNameLayout;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ConstraintLayout panelView;

  /**
   * Its declared type is CommonEmojiTextView; a plain TextView with this id would fail the cast in
   * bind.
   */
  @NonNull
  public final CommonEmojiTextView subFileName;

  @NonNull
  public final TextView txtFileSize;

  /**
   * Called only from bind with all six views resolved, so each field is non-null.
   */
  private ZmPbxFilePreSendBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete,
      @NonNull FrameLayout fileNameLayout, @NonNull ImageView imgFileIcon,
      @NonNull ConstraintLayout panelView, @NonNull CommonEmojiTextView subFileName,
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
  public static ZmPbxFilePreSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFilePreSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root view is returned, and it is what bind expects to cast to
    // FrameLayout.
    View root = inflater.inflate(R.layout.zm_pbx_file_pre_send, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxFilePreSendBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id in 'id'.
    int id;
    // id is assigned before each lookup; a break exits with the absent view's id. For example, a
    // missing imgFileIcon stops the search before panelView, subFileName and txtFileSize are
    // looked up.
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
      CommonEmojiTextView subFileName = ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException after the lookups
      // have passed.
      return new ZmPbxFilePreSendBinding((FrameLayout) rootView, btnDelete, fileNameLayout,
          imgFileIcon, panelView, subFileName, txtFileSize);
    }
    // Only reachable through a break; the resource name makes the exception message identify the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
