/*
 * Gives typed access to the zm_new_joinflow_video layout: a LinearLayout holding a button, a
 * progress bar, two text views and an ExoPlayer PlayerView. Besides being inflated on its own,
 * this binding is the nested joinflowVideo part of ZmNewJoinflowJbhWrStatePanelTabletBinding,
 * whose bind passes the included view to bind here.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmNewJoinflowVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReloadVideo;

  @NonNull
  public final ProgressBar pbLoadingVidoe;

  @NonNull
  public final ZMCommonTextView tvVidoeStatus;

  @NonNull
  public final ZMCommonTextView tvWebTitle;

  /**
   * Found by the ID video_view, which differs from this field name.
   */
  @NonNull
  public final PlayerView videoView;

  private ZmNewJoinflowVideoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReloadVideo, @NonNull ProgressBar pbLoadingVidoe,
      @NonNull ZMCommonTextView tvVidoeStatus, @NonNull ZMCommonTextView tvWebTitle,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.btnReloadVideo = btnReloadVideo;
    this.pbLoadingVidoe = pbLoadingVidoe;
    this.tvVidoeStatus = tvVidoeStatus;
    this.tvWebTitle = tvWebTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which is what bind
    // expects. Attaching happens separately below, and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.zm_new_joinflow_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewJoinflowVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order. The first null breaks out with id still naming that view, and
    // the throw after the block reports it.
    missingId: {
      id = R.id.btnReloadVideo;
      Button btnReloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadVideo == null) {
        break missingId;
      }

      id = R.id.pbLoadingVidoe;
      ProgressBar pbLoadingVidoe = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingVidoe == null) {
        break missingId;
      }

      id = R.id.tvVidoeStatus;
      ZMCommonTextView tvVidoeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVidoeStatus == null) {
        break missingId;
      }

      id = R.id.tvWebTitle;
      ZMCommonTextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. When this binding is nested, the included
      // view in the outer layout must therefore be a LinearLayout too, or the outer bind fails
      // here.
      return new ZmNewJoinflowVideoBinding((LinearLayout) rootView, btnReloadVideo, pbLoadingVidoe,
          tvVidoeStatus, tvWebTitle, videoView);
    }
    // Turns the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
