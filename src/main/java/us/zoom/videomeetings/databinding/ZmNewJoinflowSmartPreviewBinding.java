/*
 * Gives typed access to the five views of the zm_new_joinflow_smart_preview layout, whose root is
 * a FrameLayout. inflate builds the layout and passes its root to bind. bind looks up each view by
 * ID in a fixed order and builds the binding only if all of them are present; otherwise it throws
 * an exception naming the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewLipsyncAvatarView;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.videomeetings.R;

public final class ZmNewJoinflowSmartPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckedTextView btnSmartAudio;

  @NonNull
  public final CheckedTextView btnSmartVideo;

  @NonNull
  public final ZmPreviewLipsyncAvatarView previewLipsyncAvatarView;

  @NonNull
  public final ZmPreviewVideoView previewVideoView;

  @NonNull
  public final ImageView userSmartPic;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ZmNewJoinflowSmartPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView btnSmartAudio, @NonNull CheckedTextView btnSmartVideo,
      @NonNull ZmPreviewLipsyncAvatarView previewLipsyncAvatarView,
      @NonNull ZmPreviewVideoView previewVideoView, @NonNull ImageView userSmartPic) {
    this.rootView = rootView;
    this.btnSmartAudio = btnSmartAudio;
    this.btnSmartVideo = btnSmartVideo;
    this.previewLipsyncAvatarView = previewLipsyncAvatarView;
    this.previewVideoView = previewVideoView;
    this.userSmartPic = userSmartPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowSmartPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowSmartPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects. A given
    // parent supplies only layout params until the addView below.
    View root = inflater.inflate(R.layout.zm_new_joinflow_smart_preview, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewJoinflowSmartPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Each break leaves id at the view that failed. For example, a layout that has the first three
    // views but lacks previewVideoView breaks with id equal to R.id.previewVideoView, and
    // userSmartPic is never searched.
    missingId: {
      id = R.id.btnSmartAudio;
      CheckedTextView btnSmartAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartAudio == null) {
        break missingId;
      }

      id = R.id.btnSmartVideo;
      CheckedTextView btnSmartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartVideo == null) {
        break missingId;
      }

      id = R.id.previewLipsyncAvatarView;
      ZmPreviewLipsyncAvatarView previewLipsyncAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (previewLipsyncAvatarView == null) {
        break missingId;
      }

      id = R.id.previewVideoView;
      ZmPreviewVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = R.id.userSmartPic;
      ImageView userSmartPic = ViewBindings.findChildViewById(rootView, id);
      if (userSmartPic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ZmNewJoinflowSmartPreviewBinding((FrameLayout) rootView, btnSmartAudio,
          btnSmartVideo, previewLipsyncAvatarView, previewVideoView, userSmartPic);
    }
    // Converts the failing ID to its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
