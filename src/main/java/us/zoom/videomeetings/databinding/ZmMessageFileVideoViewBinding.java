/*
 * Binds the zm_message_file_video_view layout. bind looks up the play button, upload mask, upload
 * progress view and preview image under a RelativeLayout root and keeps them in final fields. The
 * inflate overloads inflate the layout and hand the new root to bind. The root itself is stored
 * twice, as rootView and as videoItemLayout. A lookup that returns null stops binding with a
 * NullPointerException naming that id, so a binding object exists only once every child was found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MessageSimpleCircularProgressView;

public final class ZmMessageFileVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final View uploadMask;

  @NonNull
  public final MessageSimpleCircularProgressView uploadProgressBar;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout videoItemLayout;

  @NonNull
  public final ZMGifView videoPreviewImage;

  private ZmMessageFileVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPlay,
      @NonNull View uploadMask, @NonNull MessageSimpleCircularProgressView uploadProgressBar,
      @NonNull RelativeLayout videoItemLayout, @NonNull ZMGifView videoPreviewImage) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.uploadMask = uploadMask;
    this.uploadProgressBar = uploadProgressBar;
    this.videoItemLayout = videoItemLayout;
    this.videoPreviewImage = videoPreviewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageFileVideoViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.uploadMask;
      View uploadMask = ViewBindings.findChildViewById(rootView, id);
      if (uploadMask == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      MessageSimpleCircularProgressView uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // This cast runs before the preview lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when the preview image is also missing.
      RelativeLayout videoItemLayout = (RelativeLayout) rootView;

      id = R.id.videoPreviewImage;
      ZMGifView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      return new ZmMessageFileVideoViewBinding((RelativeLayout) rootView, btnPlay, uploadMask,
          uploadProgressBar, videoItemLayout, videoPreviewImage);
    }
    // id still holds the last id tried, so a missing uploadMask gives a message ending in a name
    // of the form package:id/uploadMask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageFileVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageFileVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. Because the
    // view is added by hand afterwards, attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.zm_message_file_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
