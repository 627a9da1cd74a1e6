/*
 * Binds the folder-editing screen, whose root is a LinearLayout, to typed fields for a cancel and
 * an update button, a password row, a members row, a folder-name field and the title bar. The
 * inflate overloads inflate the layout detached, add it to the parent only on request, and then
 * call bind. bind checks seven required children in a fixed order before casting the root.
 * Compared with the create binding, btnUpdate takes the place of btnNext, and editFolderMembers is
 * an added required child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, so each of the seven view fields is non-null.
 */
public final class ZmMmFolderEditBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnPassword;

  @NonNull
  public final Button btnUpdate;

  /**
   * Held as a LinearLayout rather than a clickable widget type, like btnPassword.
   */
  @NonNull
  public final LinearLayout editFolderMembers;

  @NonNull
  public final EditText edtFolderName;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMmFolderEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnPassword, @NonNull Button btnUpdate,
      @NonNull LinearLayout editFolderMembers, @NonNull EditText edtFolderName,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPassword = btnPassword;
    this.btnUpdate = btnUpdate;
    this.editFolderMembers = editFolderMembers;
    this.edtFolderName = edtFolderName;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static ZmMmFolderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFolderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only affects layout params, because attachToRoot is false, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.zm_mm_folder_edit, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFolderEditBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // Example: a layout with every child except editFolderMembers fails after three successful
    // lookups, with id at R.id.editFolderMembers, and the name field, title bar and title are
    // never looked up.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPassword;
      LinearLayout btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.editFolderMembers;
      LinearLayout editFolderMembers = ViewBindings.findChildViewById(rootView, id);
      if (editFolderMembers == null) {
        break missingId;
      }

      id = R.id.edtFolderName;
      EditText edtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (edtFolderName == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ZmMmFolderEditBinding((LinearLayout) rootView, btnCancel, btnPassword, btnUpdate,
          editFolderMembers, edtFolderName, panelTitleBar, txtTitle);
    }
    // The numeric id becomes its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
