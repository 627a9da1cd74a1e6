/*
 * Holds typed references to eleven child views of the zm_callout_preview layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and passes the root to bind. bind looks
 * up each view by id in field order and then calls the private constructor. Callers reach the
 * views through the public final fields and the root through getRoot. An absent id stops binding
 * with a NullPointerException that names the id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.video.views.ZmPreviewLipsyncAvatarView;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmCalloutPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is not one of the views looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckedTextView, so its checked state can be read and set through this field without
   * a cast.
   */
  @NonNull
  public final CheckedTextView btnSmartAudio;

  @NonNull
  public final CheckedTextView btnSmartVideo;

  @NonNull
  public final ImageView btnVB;

  @NonNull
  public final LinearLayout containerVB;

  @NonNull
  public final LinearLayout defaultPreView;

  @NonNull
  public final AvatarView imgUserPic;

  @NonNull
  public final FrameLayout panelVideoContainer;

  @NonNull
  public final ZmPreviewLipsyncAvatarView previewLipsyncAvatarView;

  @NonNull
  public final ZmPreviewVideoView previewVideoView;

  @NonNull
  public final ZMCommonTextView tipVB;

  @NonNull
  public final AppCompatTextView txtName;

  private ZmCalloutPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView btnSmartAudio, @NonNull CheckedTextView btnSmartVideo,
      @NonNull ImageView btnVB, @NonNull LinearLayout containerVB,
      @NonNull LinearLayout defaultPreView, @NonNull AvatarView imgUserPic,
      @NonNull FrameLayout panelVideoContainer,
      @NonNull ZmPreviewLipsyncAvatarView previewLipsyncAvatarView,
      @NonNull ZmPreviewVideoView previewVideoView, @NonNull ZMCommonTextView tipVB,
      @NonNull AppCompatTextView txtName) {
    this.rootView = rootView;
    this.btnSmartAudio = btnSmartAudio;
    this.btnSmartVideo = btnSmartVideo;
    this.btnVB = btnVB;
    this.containerVB = containerVB;
    this.defaultPreView = defaultPreView;
    this.imgUserPic = imgUserPic;
    this.panelVideoContainer = panelVideoContainer;
    this.previewLipsyncAvatarView = previewLipsyncAvatarView;
    this.previewVideoView = previewVideoView;
    this.tipVB = tipVB;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCalloutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCalloutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the layout root even when a parent is given; the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.zm_callout_preview, parent, false);
    // A true flag with a null parent fails here with NullPointerException, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCalloutPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the failing id; at most one missing view is reported per call.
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

      id = R.id.btnVB;
      ImageView btnVB = ViewBindings.findChildViewById(rootView, id);
      if (btnVB == null) {
        break missingId;
      }

      id = R.id.containerVB;
      LinearLayout containerVB = ViewBindings.findChildViewById(rootView, id);
      if (containerVB == null) {
        break missingId;
      }

      id = R.id.defaultPreView;
      LinearLayout defaultPreView = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreView == null) {
        break missingId;
      }

      id = R.id.imgUserPic;
      AvatarView imgUserPic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.panelVideoContainer;
      FrameLayout panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelVideoContainer == null) {
        break missingId;
      }

      id = R.id.previewLipsyncAvatarView;
      // Lookups search below the root at any depth, so this view may sit inside
      // panelVideoContainer or another container without changing this code.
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

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, which throws ClassCastException if the bound tree
      // has a different root type.
      return new ZmCalloutPreviewBinding((LinearLayout) rootView, btnSmartAudio, btnSmartVideo,
          btnVB, containerVB, defaultPreView, imgUserPic, panelVideoContainer,
          previewLipsyncAvatarView, previewVideoView, tipVB, txtName);
    }
    // Runs only after a break; getResourceName turns the stored numeric id into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
