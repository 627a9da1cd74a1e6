/*
 * Wraps one inflated zm_file_list_item row, rooted in a LinearLayout, with typed references to its
 * eight child views. inflate creates the row, optionally adds it to a parent, and hands it to
 * bind, and bind can also wrap a row view that already exists. bind finds every child by id in a
 * fixed order and throws a NullPointerException naming the first one absent. Each returned binding
 * therefore holds all eight views.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmFileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final LinearLayout fileInfo;

  @NonNull
  public final ImageView folderIndicator;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  private ZmFileListItemBinding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView check,
      @NonNull ImageView fileIcon, @NonNull LinearLayout fileInfo,
      @NonNull ImageView folderIndicator, @NonNull TextView separator, @NonNull TextView txtDate,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.check = check;
    this.fileIcon = fileIcon;
    this.fileInfo = fileInfo;
    this.folderIndicator = folderIndicator;
    this.separator = separator;
    this.txtDate = txtDate;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without a container's layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because the parent only supplies
    // layout params here. addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFileListItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id naming it and skips the constructor. For example, if
    // folderIndicator is absent, check, fileIcon and fileInfo are found, then id is
    // R.id.folderIndicator when control reaches the error path.
    missingId: {
      id = R.id.check;
      // findChildViewById looks only below rootView, so a root that carries one of these ids
      // itself is not matched.
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.fileIcon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileInfo;
      LinearLayout fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.folderIndicator;
      ImageView folderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (folderIndicator == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other type throws ClassCastException
      // even though all children were found.
      return new ZmFileListItemBinding((LinearLayout) rootView, check, fileIcon, fileInfo,
          folderIndicator, separator, txtDate, txtFileName, txtFileSize);
    }
    // getResourceName gives package:type/entry for the id, making the failing view easy to locate
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
