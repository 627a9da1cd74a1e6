/*
 * Wraps the video file viewer from R.layout.zm_content_file_video_viewer under a FrameLayout root.
 * inflate builds the tree and bind finds eight views by ID: cancel and main buttons, a download
 * layout with an error icon, a circular progress view and progress text, a ViewStub for the player
 * and a preview image view. All eight are required; the first missing one makes binding throw a
 * NullPointerException naming its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MessageSimpleCircularProgressView;

public final class ZmContentFileVideoViewerBinding implements ViewBinding {
  /**
   * This is the only root in these bindings held as a FrameLayout, so getRoot() returns that type
   * and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnCancel is a TextView in this layout, while btnMain is a Button.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final ImageView iconDownloadError;

  @NonNull
  public final MessageSimpleCircularProgressView progressBar;

  @NonNull
  public final TextView txtDownloadProgress;

  /**
   * Holds the stub for the player view; once it is inflated the stub leaves the hierarchy, so the
   * player must be reached through the View returned by inflate(), not through this field.
   */
  @NonNull
  public final ViewStub vbPlayerView;

  @NonNull
  public final ZMGifView videoPreviewImage;

  private ZmContentFileVideoViewerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnMain,
      @NonNull RelativeLayout downloadLayout, @NonNull ImageView iconDownloadError,
      @NonNull MessageSimpleCircularProgressView progressBar,
      @NonNull TextView txtDownloadProgress, @NonNull ViewStub vbPlayerView,
      @NonNull ZMGifView videoPreviewImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnMain = btnMain;
    this.downloadLayout = downloadLayout;
    this.iconDownloadError = iconDownloadError;
    this.progressBar = progressBar;
    this.txtDownloadProgress = txtDownloadProgress;
    this.vbPlayerView = vbPlayerView;
    this.videoPreviewImage = videoPreviewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContentFileVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContentFileVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for the given parent without being added; attachToParent true
    // then calls addView on it, so a parent is needed in that case.
    View root = inflater.inflate(R.layout.zm_content_file_video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContentFileVideoViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null: if progressBar and videoPreviewImage
    // are both missing, id keeps progressBar's ID and that is the one reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.iconDownloadError;
      ImageView iconDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MessageSimpleCircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtDownloadProgress;
      TextView txtDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadProgress == null) {
        break missingId;
      }

      // The resource ID vb_playerView contains an underscore while the field is vbPlayerView; the
      // lookup uses the ID as it is written in the layout.
      id = R.id.vb_playerView;
      ViewStub vbPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vbPlayerView == null) {
        break missingId;
      }

      id = R.id.videoPreviewImage;
      ZMGifView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      // Reached only when all eight views are found; a root that is not a FrameLayout fails at
      // this cast with a ClassCastException.
      return new ZmContentFileVideoViewerBinding((FrameLayout) rootView, btnCancel, btnMain,
          downloadLayout, iconDownloadError, progressBar, txtDownloadProgress, vbPlayerView,
          videoPreviewImage);
    }
    // The failed ID becomes its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
