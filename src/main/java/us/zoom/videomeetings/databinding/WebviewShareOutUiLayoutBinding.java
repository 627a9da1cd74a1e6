/*
 * Binds the webview_share_out_ui_layout layout, inflated straight into a caller-supplied parent,
 * and gives typed access to twelve views looked up by id. Unlike the other bindings here, inflate
 * has no detached form. It requires a parent, adds the layout's views to it, and then binds the
 * parent itself, so getRoot returns that parent. bind checks each id in a fixed order and throws
 * on the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.videomeetings.R;

public final class WebviewShareOutUiLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final EditText editurl;

  @NonNull
  public final ImageView forward;

  @NonNull
  public final View shareWebToolbar;

  @NonNull
  public final AppCompatImageView urlDelete;

  @NonNull
  public final ImageView urlLoadingStop;

  @NonNull
  public final ImageView urlRefresh;

  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final LinearLayout webheader;

  @NonNull
  public final ZmSafeWebView webview;

  @NonNull
  public final ZmShotLayout webviewContainer;

  private WebviewShareOutUiLayoutBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull ImageView bookmark, @NonNull EditText editurl, @NonNull ImageView forward,
      @NonNull View shareWebToolbar, @NonNull AppCompatImageView urlDelete,
      @NonNull ImageView urlLoadingStop, @NonNull ImageView urlRefresh,
      @NonNull ProgressBar webLoadingProgress, @NonNull LinearLayout webheader,
      @NonNull ZmSafeWebView webview, @NonNull ZmShotLayout webviewContainer) {
    this.rootView = rootView;
    this.back = back;
    this.bookmark = bookmark;
    this.editurl = editurl;
    this.forward = forward;
    this.shareWebToolbar = shareWebToolbar;
    this.urlDelete = urlDelete;
    this.urlLoadingStop = urlLoadingStop;
    this.urlRefresh = urlRefresh;
    this.webLoadingProgress = webLoadingProgress;
    this.webheader = webheader;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here because the layout is inflated into it and then bound from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.webview_share_out_ui_layout, parent);
    // Binding the parent means lookups scan all of its descendants; if it already holds a view
    // with one of these ids, that view may be found first.
    return bind(parent);
  }

  @NonNull
  public static WebviewShareOutUiLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches only the root's descendants, so these ids must belong to views
      // below rootView.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bookmark;
      ImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.editurl;
      EditText editurl = ViewBindings.findChildViewById(rootView, id);
      if (editurl == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.shareWebToolbar;
      View shareWebToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shareWebToolbar == null) {
        break missingId;
      }

      id = R.id.urlDelete;
      AppCompatImageView urlDelete = ViewBindings.findChildViewById(rootView, id);
      if (urlDelete == null) {
        break missingId;
      }

      id = R.id.urlLoadingStop;
      ImageView urlLoadingStop = ViewBindings.findChildViewById(rootView, id);
      if (urlLoadingStop == null) {
        break missingId;
      }

      id = R.id.urlRefresh;
      ImageView urlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (urlRefresh == null) {
        break missingId;
      }

      id = R.id.webLoadingProgress;
      ProgressBar webLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      id = R.id.webheader;
      LinearLayout webheader = ViewBindings.findChildViewById(rootView, id);
      if (webheader == null) {
        break missingId;
      }

      id = R.id.webview;
      ZmSafeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      ZmShotLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null views; the root is kept as a plain
      // View with no cast.
      return new WebviewShareOutUiLayoutBinding(rootView, back, bookmark, editurl, forward,
          shareWebToolbar, urlDelete, urlLoadingStop, urlRefresh, webLoadingProgress, webheader,
          webview, webviewContainer);
    }
    // Example: if urlRefresh is missing, id is R.id.urlRefresh and the message names that resource
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
