package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Holds typed references to the children of the zm_new_joinflow_waiting_room_video layout, whose
 * root is a LinearLayout. They are resolved once in bind, so callers never repeat lookups.
 */
public final class ZmNewJoinflowWaitingRoomVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReloadVideo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLow;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final ImageView layourDivider;

  @NonNull
  public final ConstraintLayout panelDescriptionView;

  @NonNull
  public final ProgressBar pbLoadingVidoe;

  @NonNull
  public final ZMCommonTextView tvVidoeStatus;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final PlayerView videoView;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument.
   */
  private ZmNewJoinflowWaitingRoomVideoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReloadVideo, @NonNull Guideline guideline,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineLow, @NonNull ImageView imgTitleIcon,
      @NonNull ImageView layourDivider, @NonNull ConstraintLayout panelDescriptionView,
      @NonNull ProgressBar pbLoadingVidoe, @NonNull ZMCommonTextView tvVidoeStatus,
      @NonNull ZMCommonTextView txtDescription, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.btnReloadVideo = btnReloadVideo;
    this.guideline = guideline;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLow = guidelineLow;
    this.imgTitleIcon = imgTitleIcon;
    this.layourDivider = layourDivider;
    this.panelDescriptionView = panelDescriptionView;
    this.pbLoadingVidoe = pbLoadingVidoe;
    this.tvVidoeStatus = tvVidoeStatus;
    this.txtDescription = txtDescription;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ZmNewJoinflowWaitingRoomVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the add happens separately. That way the
   * returned root is the layout's own root rather than parent, while passing parent still lets the
   * inflater build matching layout params. With attachToParent true, parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ZmNewJoinflowWaitingRoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_new_joinflow_waiting_room_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. Any other type makes the final cast throw
   * ClassCastException, even when every child is found.
   */
  @NonNull
  public static ZmNewJoinflowWaitingRoomVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the identifier tried last, so a break reports exactly the child that was
    // absent. Checks run in field order, so when several are missing only the first is named.
    missingId: {
      id = R.id.btnReloadVideo;
      Button btnReloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadVideo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineLow;
      Guideline guidelineLow = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLow == null) {
        break missingId;
      }

      id = R.id.imgTitleIcon;
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.layourDivider;
      ImageView layourDivider = ViewBindings.findChildViewById(rootView, id);
      if (layourDivider == null) {
        break missingId;
      }

      id = R.id.panelDescriptionView;
      ConstraintLayout panelDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (panelDescriptionView == null) {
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

      id = R.id.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The resource is named video_view, while the field uses the camel-case form videoView.
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ZmNewJoinflowWaitingRoomVideoBinding((LinearLayout) rootView, btnReloadVideo,
          guideline, guidelineBottom, guidelineCenter, guidelineLow, imgTitleIcon, layourDivider,
          panelDescriptionView, pbLoadingVidoe, tvVidoeStatus, txtDescription, videoView);
    }
    // The name comes out in package:type/entry form, for example ending in id/video_view, and is
    // thrown as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
