/*
 * Wraps the zm_new_preview_video layout so callers get each required child as a typed, final field
 * instead of doing repeated id lookups. Control runs one way: either inflate overload inflates the
 * layout, bind resolves each child under the root, and only bind calls the private constructor,
 * which just stores the references. An instance therefore exists only when every lookup succeeded,
 * so no field is null. The name-tag child is kept as its own nested binding rather than as a raw
 * view. The object holds no other state and can be read at any time after bind returns.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewLipsyncAvatarView;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * All fields are final and set once, so they keep pointing at the views found when the binding was
 * made; inflating the layout again needs a new instance.
 */
public final class ZmNewPreviewVideoBinding implements ViewBinding {
  /**
   * The layout root, typed as the ScrollView that bind casts it to and that getRoot returns
   * unchanged.
   */
  @NonNull
  private final ScrollView rootView;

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

  @NonNull
  public final LinearLayout panelTopBar;

  @NonNull
  public final FrameLayout panelVideoContainer;

  /**
   * Unlike the other fields this is a binding, not a view: it is built from the view found under
   * the panelWebinarNameTag id, and that included layout's children are reached through it.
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
   * Private, so bind is the only caller and has already checked every argument; the constructor
   * does no checks of its own and only copies references.
   */
  private ZmNewPreviewVideoBinding(@NonNull ScrollView rootView, @NonNull Button btnJoin,
      @NonNull ImageView btnLeave, @NonNull CheckedTextView btnNjfPreAudio,
      @NonNull CheckedTextView btnNjfPreVideo, @NonNull ImageView btnVB,
      @NonNull ZMCheckedTextView chkTurnOnVideoWithoutPreview, @NonNull LinearLayout containerVB,
      @NonNull ProgressBar downloadProgressBar, @NonNull LinearLayout hostSelectVBDownloadPanel,
      @NonNull ImageView imgDownloadStatus, @NonNull ImageView imgUserPic,
      @NonNull LinearLayout optionTurnOnVideoWithoutPreview, @NonNull LinearLayout panelTopBar,
      @NonNull FrameLayout panelVideoContainer,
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
   * Returns the same root on each call; the return type narrows ViewBinding's View to ScrollView,
   * so callers can use scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is inflated detached and gets no layout params until a caller adds it
   * to some container.
   */
  @NonNull
  public static ZmNewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root that suit the parent's type,
   * while the false flag keeps the root detached; parent must be non-null whenever attachToParent
   * is true, because addView is called on it.
   */
  @NonNull
  public static ZmNewPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_new_preview_video, parent, false);
    // Attaching here, not through the inflater, matters because inflate with attachToRoot true
    // returns the parent rather than the layout root, and bind needs the layout root to find
    // children and cast it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Ids are checked in a fixed order and the
   * first missing one stops the search, so only that id is reported even when several are absent.
   */
  @NonNull
  public static ZmNewPreviewVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed.
    missingId: {
      id = R.id.btnJoin;
      // findChildViewById returns null instead of throwing when the id is absent. Its generic
      // result is inferred as Button here, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than being reported as missing.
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
      LinearLayout panelTopBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTopBar == null) {
        break missingId;
      }

      id = R.id.panelVideoContainer;
      FrameLayout panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelVideoContainer == null) {
        break missingId;
      }

      id = R.id.panelWebinarNameTag;
      // The included layout's root is looked up as a plain View, because only its existence is
      // checked here.
      View panelWebinarNameTag = ViewBindings.findChildViewById(rootView, id);
      if (panelWebinarNameTag == null) {
        break missingId;
      }
      // The nested bind resolves the name tag's own children before the remaining lookups run, so
      // anything it throws ends this bind before previewLipsyncAvatarView is checked.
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

      // Reached only when every lookup found its view; the cast assumes the layout root is a
      // ScrollView and throws ClassCastException otherwise.
      return new ZmNewPreviewVideoBinding((ScrollView) rootView, btnJoin, btnLeave, btnNjfPreAudio,
          btnNjfPreVideo, btnVB, chkTurnOnVideoWithoutPreview, containerVB, downloadProgressBar,
          hostSelectVBDownloadPanel, imgDownloadStatus, imgUserPic, optionTurnOnVideoWithoutPreview,
          panelTopBar, panelVideoContainer, binding_panelWebinarNameTag, previewLipsyncAvatarView,
          previewVideoView, tipVB, txtDownloadStatus, txtPreVideoDes, txtTitle);
    }
    // getResourceName turns the failing id into a "package:id/name" string. Example: if btnVB is
    // absent, the five checks before it pass, id becomes R.id.btnVB, the break skips the
    // constructor, and the message ends in ":id/btnVB".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; the lookups after it were never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
