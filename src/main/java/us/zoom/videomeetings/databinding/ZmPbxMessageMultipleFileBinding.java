/*
 * Binds an inflated layout with a RelativeLayout root and exposes eight required descendants as
 * final fields, among them a button, two progress bars and two image views. Both inflate overloads
 * lead to bind, which looks up each child by id in the order the fields are declared. bind calls
 * the private constructor only when all eight are found. The first missing id ends the search and
 * becomes the message of a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxMessageMultipleFileBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to RelativeLayout, and bind's final cast requires the inflated
   * root to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar downloadPercent;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  /**
   * A RelativeLayout found as a descendant by its own id; it is a separate view from the root.
   */
  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final ProgressBar pbFileStatus;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  private ZmPbxMessageMultipleFileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull ProgressBar downloadPercent,
      @NonNull ImageView imgFileIcon, @NonNull ImageView imgFileStatus,
      @NonNull RelativeLayout panelContent, @NonNull ProgressBar pbFileStatus,
      @NonNull ZMSimpleEmojiTextView txtFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.downloadPercent = downloadPercent;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.panelContent = panelContent;
    this.pbFileStatus = pbFileStatus;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMessageMultipleFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMessageMultipleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_pbx_message_multiple_file, parent, false);
    // The view is added only after inflating with attachToRoot false; a true flag needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMessageMultipleFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was null. If
    // txtFileSize alone is missing, the seven earlier lookups pass and id ends as
    // R.id.txtFileSize.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.downloadPercent;
      ProgressBar downloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercent == null) {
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

      id = R.id.txtFileName;
      ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      return new ZmPbxMessageMultipleFileBinding((RelativeLayout) rootView, btnCancel, downloadPercent,
          imgFileIcon, imgFileStatus, panelContent, pbFileStatus, txtFileName, txtFileSize);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the view
    // and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
