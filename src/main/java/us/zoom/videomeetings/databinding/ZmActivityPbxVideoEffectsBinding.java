/*
 * Binds the video effects screen layout, rooted at a ConstraintLayout, to two image buttons, a
 * ZmPtCameraView preview and a plain bottom view. Either inflate overload inflates the layout
 * resource and hands the result to bind, and bind can also be called directly on a view inflated
 * elsewhere. bind looks up four children in a fixed order and returns a binding only when each is
 * present. Otherwise it throws an exception naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;

import us.zoom.videomeetings.R;

public final class ZmActivityPbxVideoEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnSwitchCamera;

  @NonNull
  public final ZmPtCameraView previewCameraView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View videoEffectBottomView;

  /**
   * Reachable only from bind, after each argument has been found.
   */
  private ZmActivityPbxVideoEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnSwitchCamera,
      @NonNull ZmPtCameraView previewCameraView, @NonNull View videoEffectBottomView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSwitchCamera = btnSwitchCamera;
    this.previewCameraView = previewCameraView;
    this.videoEffectBottomView = videoEffectBottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmActivityPbxVideoEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmActivityPbxVideoEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_activity_pbx_video_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmActivityPbxVideoEffectsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label gives the failed lookups a common exit: break leaves the block and skips the
    // return, with id set to the failing lookup.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      AppCompatImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.previewCameraView;
      ZmPtCameraView previewCameraView = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraView == null) {
        break missingId;
      }

      // Last required lookup; a layout that has the other three children but not this one fails
      // here with id at R.id.videoEffectBottomView.
      id = R.id.videoEffectBottomView;
      View videoEffectBottomView = ViewBindings.findChildViewById(rootView, id);
      if (videoEffectBottomView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ZmActivityPbxVideoEffectsBinding((ConstraintLayout) rootView, btnClose,
          btnSwitchCamera, previewCameraView, videoEffectBottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
