/*
 * Binds the whiteboard_link_view layout: a LinearLayout root with eight required descendants,
 * namely three ImageViews, two LinearLayouts, a ProgressBar and two TextViews. bind looks these up
 * by id in a fixed order, recording each id before its lookup so the first missing one can be
 * named in the exception. The ninth field, whiteboardLayout, is the root itself rather than a
 * looked-up child. Both inflate overloads produce a detached view and end in bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class WhiteboardLinkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final ImageView imgWhiteboard;

  @NonNull
  public final ImageView imgWhiteboardError;

  @NonNull
  public final LinearLayout panelLoadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout titlePanel;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtWhiteboardTitle;

  /**
   * The same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final LinearLayout whiteboardLayout;

  private WhiteboardLinkViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTitleIcon, @NonNull ImageView imgWhiteboard,
      @NonNull ImageView imgWhiteboardError, @NonNull LinearLayout panelLoadingView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout titlePanel, @NonNull TextView txtMsg,
      @NonNull TextView txtWhiteboardTitle, @NonNull LinearLayout whiteboardLayout) {
    this.rootView = rootView;
    this.imgTitleIcon = imgTitleIcon;
    this.imgWhiteboard = imgWhiteboard;
    this.imgWhiteboardError = imgWhiteboardError;
    this.panelLoadingView = panelLoadingView;
    this.progressBar = progressBar;
    this.titlePanel = titlePanel;
    this.txtMsg = txtMsg;
    this.txtWhiteboardTitle = txtWhiteboardTitle;
    this.whiteboardLayout = whiteboardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteboardLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whiteboard_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardLinkViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read only after a break, where it is the one
    // that came back null.
    int id;
    missingId: {
      id = R.id.imgTitleIcon;
      // findChildViewById looks only among the root's descendants, which is why the root is
      // handled separately below.
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.img_whiteboard;
      ImageView imgWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteboard == null) {
        break missingId;
      }

      id = R.id.img_whiteboard_error;
      ImageView imgWhiteboardError = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteboardError == null) {
        break missingId;
      }

      id = R.id.panelLoadingView;
      LinearLayout panelLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (panelLoadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titlePanel;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_whiteboard_title;
      TextView txtWhiteboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWhiteboardTitle == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById never matches the root;
      // this cast throws ClassCastException for a non-LinearLayout root before any binding is
      // built.
      LinearLayout whiteboardLayout = (LinearLayout) rootView;

      // The same cast root fills both rootView and whiteboardLayout.
      return new WhiteboardLinkViewBinding((LinearLayout) rootView, imgTitleIcon, imgWhiteboard,
          imgWhiteboardError, panelLoadingView, progressBar, titlePanel, txtMsg, txtWhiteboardTitle,
          whiteboardLayout);
    }
    // Example: with img_whiteboard_error absent, the first two lookups succeed, id is
    // R.id.img_whiteboard_error at the break, and the message names that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
