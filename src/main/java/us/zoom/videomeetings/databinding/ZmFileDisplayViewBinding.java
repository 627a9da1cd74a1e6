/*
 * Binds the views of the zm_file_display_view layout to typed fields so callers can reach them
 * without repeated lookups. Callers either use an inflate overload, which inflates the layout and
 * then delegates to bind, or pass an already inflated root straight to bind. bind looks up every
 * required child by id, stops at the first one it cannot find and throws. A returned binding
 * therefore always has every field set. The root must be a RelativeLayout, and fileLayout refers
 * to that same root object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFileDisplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar downloadPercent;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final ProgressBar pbFileStatus;

  /**
   * Holds the ViewStub itself, not any view the stub later inflates into.
   */
  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final TextView txtFileSize;

  private ZmFileDisplayViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ProgressBar downloadPercent, @NonNull RelativeLayout fileLayout,
      @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus,
      @NonNull RelativeLayout panelContent, @NonNull ProgressBar pbFileStatus,
      @NonNull ViewStub subFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.downloadPercent = downloadPercent;
    this.fileLayout = fileLayout;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.panelContent = panelContent;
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
  public static ZmFileDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFileDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match its type.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_file_display_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFileDisplayViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of the labeled block while id still holds the id being searched
    // for, so the exception names the first missing view. For example, if imgFileIcon is absent,
    // the btnCancel and downloadPercent checks pass and the break fires with id set to
    // R.id.imgFileIcon. The later views are never looked up.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the views below rootView, not rootView itself.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.downloadPercent;
      ProgressBar downloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercent == null) {
        break missingId;
      }

      // No lookup is needed here because the root serves as the file layout. The cast fails with
      // ClassCastException if bind is given a root of another type.
      RelativeLayout fileLayout = (RelativeLayout) rootView;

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

      id = R.id.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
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

      return new ZmFileDisplayViewBinding((RelativeLayout) rootView, btnCancel, downloadPercent,
          fileLayout, imgFileIcon, imgFileStatus, panelContent, pbFileStatus, subFileName,
          txtFileSize);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
