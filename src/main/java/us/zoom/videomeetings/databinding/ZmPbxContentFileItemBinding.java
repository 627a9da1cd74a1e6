/*
 * Binds the inflated zm_pbx_content_file_item layout to typed fields: its cancel button, file
 * logo, translate panel, pending progress bar, and its name, owner and speed text views. Callers
 * inflate through either overload or call bind on an existing root. bind finds seven children by
 * id in field order and returns a binding only if all of them exist. Otherwise it throws, naming
 * the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxContentFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMGifView imgFileLogo;

  @NonNull
  public final LinearLayout panelTranslate;

  @NonNull
  public final ProgressBar progressBarPending;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileName;

  @NonNull
  public final TextView txtFileOwner;

  @NonNull
  public final TextView txtTranslateSpeed;

  /**
   * Only bind calls this constructor, so the root and all seven child fields are non-null.
   */
  private ZmPbxContentFileItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ZMGifView imgFileLogo, @NonNull LinearLayout panelTranslate,
      @NonNull ProgressBar progressBarPending, @NonNull ZMSimpleEmojiTextView txtFileName,
      @NonNull TextView txtFileOwner, @NonNull TextView txtTranslateSpeed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgFileLogo = imgFileLogo;
    this.panelTranslate = panelTranslate;
    this.progressBarPending = progressBarPending;
    this.txtFileName = txtFileName;
    this.txtFileOwner = txtFileOwner;
    this.txtTranslateSpeed = txtTranslateSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without container layout params and left detached.
   */
  @NonNull
  public static ZmPbxContentFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxContentFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView call attaches the root, rather than the inflater, so root stays the LinearLayout
    // item view and not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_pbx_content_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxContentFileItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure path can name the missing view.
    int id;
    // A break leaves id at the lookup that failed. For example, a layout lacking
    // progressBarPending stops after three successful lookups and reports progressBarPending.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imgFileLogo;
      ZMGifView imgFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFileLogo == null) {
        break missingId;
      }

      id = R.id.panelTranslate;
      LinearLayout panelTranslate = ViewBindings.findChildViewById(rootView, id);
      if (panelTranslate == null) {
        break missingId;
      }

      id = R.id.progressBarPending;
      ProgressBar progressBarPending = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPending == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileOwner;
      TextView txtFileOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtFileOwner == null) {
        break missingId;
      }

      id = R.id.txtTranslateSpeed;
      TextView txtTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtTranslateSpeed == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other type throws ClassCastException here instead of
      // returning.
      return new ZmPbxContentFileItemBinding((LinearLayout) rootView, btnCancel, imgFileLogo,
          panelTranslate, progressBarPending, txtFileName, txtFileOwner, txtTranslateSpeed);
    }
    // Turns the id into its resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
