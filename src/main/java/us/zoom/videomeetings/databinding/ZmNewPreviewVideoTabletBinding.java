/*
 * Binds the tablet variant of the preview screen, zm_new_preview_video_tablet, to typed final
 * fields. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each required child beneath it and only then calls the private constructor, so a binding exists
 * only when every view was found. The field names and ids match the phone binding, but here the
 * root is a NestedScrollView and panelTopBar is a FrameLayout, so code shared by both screens can
 * rely on names but not on those two types.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewLipsyncAvatarView;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Immutable: each field is assigned once in the constructor, and no method changes or re-resolves
 * them.
 */
public final class ZmNewPreviewVideoTabletBinding implements ViewBinding {
  /**
   * Root of the tablet layout; bind casts it to NestedScrollView, so the layout's top element must
   * be that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ImageView btnLeave;

  @NonNull
  public final CheckedTextView btnNjfPreAudio;

  @NonNull
  public final CheckedTextView btnNjfPreVideo;

  @NonNull
  public final ImageView btnVB;

  @NonNull
  public final ZMCheckedTextView chkTurnOnVideoWithoutPreview;

  @NonNull
  public final LinearLayout containerVB;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final LinearLayout hostSelectVBDownloadPanel;

  @NonNull
  public final ImageView imgDownloadStatus;

  @NonNull
  public final ImageView imgUserPic;

  @NonNull
  public final LinearLayout optionTurnOnVideoWithoutPreview;

  /**
   * Typed FrameLayout here, whereas the phone binding types the same id as LinearLayout;
   * layout-specific code must cast accordingly.
   */
  @NonNull
  public final FrameLayout panelTopBar;

  @NonNull
  public final FrameLayout panelVideoContainer;

  /**
   * A nested binding built from the view under this id, not a view itself; reach the name tag's
   * children through its fields.
   */
  @NonNull
  public final ZmLayoutVideoUnitNameTagBinding panelWebinarNameTag;

  @NonNull
  public final ZmPreviewLipsyncAvatarView previewLipsyncAvatarView;

  @NonNull
  public final ZmPreviewVideoView previewVideoView;

  @NonNull
  public final ZMCommonTextView tipVB;

  @NonNull
  public final ZMCommonTextView txtDownloadStatus;

  @NonNull
  public final ZMCommonTextView txtPreVideoDes;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Only bind calls this, after every argument has been found, so the constructor performs no
   * checks and just stores references.
   */
  private ZmNewPreviewVideoTabletBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnJoin, @NonNull ImageView btnLeave,
      @NonNull CheckedTextView btnNjfPreAudio, @NonNull CheckedTextView btnNjfPreVideo,
      @NonNull ImageView btnVB, @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview,
      @NonNull LinearLayout containerVB, @NonNull ProgressBar downloadProgressBar,
      @NonNull LinearLayout hostSelectVBDownloadPanel, @NonNull ImageView imgDownloadStatus,
      @NonNull ImageView imgUserPic, @NonNull LinearLayout optionTurnOnVideoWithoutPreview,
      @NonNull FrameLayout panelTopBar, @NonNull FrameLayout panelVideoContainer,
      @NonNull ZmLayoutVideoUnitNameTagBinding panelWebinarNameTag,
      @NonNull ZmPreviewLipsyncAvatarView previewLipsyncAvatarView,
      @NonNull ZmPreviewVideoView previewVideoView, @NonNull ZMCommonTextView tipVB,
      @NonNull ZMCommonTextView txtDownloadStatus, @NonNull ZMCommonTextView txtPreVideoDes,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnLeave = btnLeave;
    this.btnNjfPreAudio = btnNjfPreAudio;
    this.btnNjfPreVideo = btnNjfPreVideo;
    this.btnVB = btnVB;
    this.chkTurnOnVideoWithoutPreview = chkTurnOnVideoWithoutPreview;
    this.containerVB = containerVB;
    this.downloadProgressBar = downloadProgressBar;
    this.hostSelectVBDownloadPanel = hostSelectVBDownloadPanel;
    this.imgDownloadStatus = imgDownloadStatus;
    this.imgUserPic = imgUserPic;
    this.optionTurnOnVideoWithoutPreview = optionTurnOnVideoWithoutPreview;
    this.panelTopBar = panelTopBar;
    this.panelVideoContainer = panelVideoContainer;
    this.panelWebinarNameTag = panelWebinarNameTag;
    this.previewLipsyncAvatarView = previewLipsyncAvatarView;
    this.previewVideoView = previewVideoView;
    this.tipVB = tipVB;
    this.txtDownloadStatus = txtDownloadStatus;
    this.txtPreVideoDes = txtPreVideoDes;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the stored root; the NestedScrollView return type lets callers scroll without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the resulting root is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ZmNewPreviewVideoTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * passing parent with attach false still gives the root layout params that fit the parent.
   */
  @NonNull
  public static ZmNewPreviewVideoTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_new_preview_video_tablet, parent, false);
    // Adding the view manually keeps root equal to the inflated layout root, since inflating with
    // attachToRoot true would return the parent instead and bind would then search and cast the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attachment means a missing-view failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Reusable on an already inflated tablet layout root. Lookups run in a fixed order and stop at
   * the first null, so only the earliest missing id appears in the error.
   */
  @NonNull
  public static ZmNewPreviewVideoTabletBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // id lives outside the labelled block so that its last assigned value survives the break and
    // identifies the missing view.
    missingId: {
      id = R.id.btnJoin;
      // A null result means the id is not under rootView. Because the generic result is inferred
      // as Button, a view of another class with this id throws ClassCastException on assignment
      // instead.
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnNjfPreAudio;
      CheckedTextView btnNjfPreAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnNjfPreAudio == null) {
        break missingId;
      }

      id = R.id.btnNjfPreVideo;
      CheckedTextView btnNjfPreVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnNjfPreVideo == null) {
        break missingId;
      }

      id = R.id.btnVB;
      ImageView btnVB = ViewBindings.findChildViewById(rootView, id);
      if (btnVB == null) {
        break missingId;
      }

      id = R.id.chkTurnOnVideoWithoutPreview;
      ZMCheckedTextView chkTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (chkTurnOnVideoWithoutPreview == null) {
        break missingId;
      }

      id = R.id.containerVB;
      LinearLayout containerVB = ViewBindings.findChildViewById(rootView, id);
      if (containerVB == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.hostSelectVBDownloadPanel;
      LinearLayout hostSelectVBDownloadPanel = ViewBindings.findChildViewById(rootView, id);
      if (hostSelectVBDownloadPanel == null) {
        break missingId;
      }

      id = R.id.imgDownloadStatus;
      ImageView imgDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadStatus == null) {
        break missingId;
      }

      id = R.id.imgUserPic;
      ImageView imgUserPic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.optionTurnOnVideoWithoutPreview;
      LinearLayout optionTurnOnVideoWithoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (optionTurnOnVideoWithoutPreview == null) {
        break missingId;
      }

      id = R.id.panelTopBar;
      // Looked up as a FrameLayout to match the tablet layout; the same id in the phone layout is
      // resolved as a LinearLayout.
      FrameLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTopBar == null) {
        break missingId;
      }

      id = R.id.panelVideoContainer;
      FrameLayout panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelVideoContainer == null) {
        break missingId;
      }

      id = R.id.panelWebinarNameTag;
      // Only existence is checked for the included layout's root, so it is fetched as a plain
      // View.
      View panelWebinarNameTag = ViewBindings.findChildViewById(rootView, id);
      if (panelWebinarNameTag == null) {
        break missingId;
      }
      // The nested binding resolves its own children at this point, before the later lookups, so a
      // failure inside it ends this bind early.
      ZmLayoutVideoUnitNameTagBinding binding_panelWebinarNameTag = ZmLayoutVideoUnitNameTagBinding.bind(panelWebinarNameTag);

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

      id = R.id.tipVB;
      ZMCommonTextView tipVB = ViewBindings.findChildViewById(rootView, id);
      if (tipVB == null) {
        break missingId;
      }

      id = R.id.txtDownloadStatus;
      ZMCommonTextView txtDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadStatus == null) {
        break missingId;
      }

      id = R.id.txtPreVideoDes;
      ZMCommonTextView txtPreVideoDes = ViewBindings.findChildViewById(rootView, id);
      if (txtPreVideoDes == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout root to be a
      // NestedScrollView.
      return new ZmNewPreviewVideoTabletBinding((NestedScrollView) rootView, btnJoin, btnLeave,
          btnNjfPreAudio, btnNjfPreVideo, btnVB, chkTurnOnVideoWithoutPreview, containerVB,
          downloadProgressBar, hostSelectVBDownloadPanel, imgDownloadStatus, imgUserPic,
          optionTurnOnVideoWithoutPreview, panelTopBar, panelVideoContainer, binding_panelWebinarNameTag,
          previewLipsyncAvatarView, previewVideoView, tipVB, txtDownloadStatus, txtPreVideoDes,
          txtTitle);
    }
    // Converts the failing id to its "package:id/name" form. Example: if only txtTitle is absent,
    // every earlier check passes, id is R.id.txtTitle at the break, and the message ends in
    // ":id/txtTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view; any lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
