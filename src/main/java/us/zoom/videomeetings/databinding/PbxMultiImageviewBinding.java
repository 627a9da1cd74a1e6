/*
 * Binds an image tile layout that stacks a GIF-capable preview view, an overlay layer, a number
 * label and two progress indicators under a RelativeLayout root. inflate builds the tree and
 * passes its root to bind, which finds the five children by id in order. Any missing child stops
 * bind with an exception naming that id, so a returned instance always holds every view. Two
 * separate progress views are kept: one is a message circular progress view and the other a
 * standard ProgressBar named for downloads.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MessageSimpleCircularProgressView;

public final class PbxMultiImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only base View methods are available on it.
   */
  @NonNull
  public final View layer;

  @NonNull
  public final TextView number;

  @NonNull
  public final ZMGifView preview;

  /**
   * A message circular progress view, distinct from the standard ProgressBar held in
   * progressBarDownload.
   */
  @NonNull
  public final MessageSimpleCircularProgressView progressBar;

  @NonNull
  public final ProgressBar progressBarDownload;

  /**
   * Private so that objects exist only after bind has found every view; it stores the arguments
   * unchecked.
   */
  private PbxMultiImageviewBinding(@NonNull RelativeLayout rootView, @NonNull View layer,
      @NonNull TextView number, @NonNull ZMGifView preview,
      @NonNull MessageSimpleCircularProgressView progressBar,
      @NonNull ProgressBar progressBarDownload) {
    this.rootView = rootView;
    this.layer = layer;
    this.number = number;
    this.preview = preview;
    this.progressBar = progressBar;
    this.progressBarDownload = progressBarDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbxMultiImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to the parent only when attachToParent is true; a null
   * parent is allowed only with false.
   */
  @NonNull
  public static PbxMultiImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pbx_multi_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow a fixed order (layer, number, preview, progressBar, progressBarDownload),
   * so a layout lacking several of them reports only the first.
   */
  @NonNull
  public static PbxMultiImageviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup keeps it equal to the view being searched, which the failure
      // path depends on.
      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.preview;
      ZMGifView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MessageSimpleCircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PbxMultiImageviewBinding((RelativeLayout) rootView, layer, number, preview,
          progressBar, progressBarDownload);
    }
    // Only a break reaches here; the resource name of id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
