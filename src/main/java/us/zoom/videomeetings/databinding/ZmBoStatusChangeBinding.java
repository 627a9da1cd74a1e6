/*
 * Binds zm_bo_status_change to typed fields: a FrameLayout holding joining and leaving images,
 * their prompts, and a waiting-animation image. inflate builds the tree, and bind resolves all
 * five children by ID in field order. It throws a NullPointerException that names the first
 * missing one. The binding holds references only.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmBoStatusChangeBinding implements ViewBinding {
  @NonNull
  public final ImageView joiningImage;

  @NonNull
  public final ImageView leavingImage;

  /**
   * Exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMCommonTextView txtJoiningPrompt;

  @NonNull
  public final ZMCommonTextView txtLeavingPrompt;

  @NonNull
  public final ImageView waitingAnimation;

  private ZmBoStatusChangeBinding(@NonNull FrameLayout rootView, @NonNull ImageView joiningImage,
      @NonNull ImageView leavingImage, @NonNull ZMCommonTextView txtJoiningPrompt,
      @NonNull ZMCommonTextView txtLeavingPrompt, @NonNull ImageView waitingAnimation) {
    this.rootView = rootView;
    this.joiningImage = joiningImage;
    this.leavingImage = leavingImage;
    this.txtJoiningPrompt = txtJoiningPrompt;
    this.txtLeavingPrompt = txtLeavingPrompt;
    this.waitingAnimation = waitingAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBoStatusChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so at a break it holds the failing ID. For
    // instance, with waitingAnimation absent the first four lookups succeed and the message names
    // waitingAnimation.
    missingId: {
      id = R.id.joiningImage;
      ImageView joiningImage = ViewBindings.findChildViewById(rootView, id);
      if (joiningImage == null) {
        break missingId;
      }

      id = R.id.leavingImage;
      ImageView leavingImage = ViewBindings.findChildViewById(rootView, id);
      if (leavingImage == null) {
        break missingId;
      }

      id = R.id.txtJoiningPrompt;
      ZMCommonTextView txtJoiningPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtJoiningPrompt == null) {
        break missingId;
      }

      id = R.id.txtLeavingPrompt;
      ZMCommonTextView txtLeavingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtLeavingPrompt == null) {
        break missingId;
      }

      id = R.id.waitingAnimation;
      ImageView waitingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (waitingAnimation == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five children are found; any other root type
      // throws ClassCastException.
      return new ZmBoStatusChangeBinding((FrameLayout) rootView, joiningImage, leavingImage,
          txtJoiningPrompt, txtLeavingPrompt, waitingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmBoStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBoStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attachment, when requested, happens through
    // addView below.
    View root = inflater.inflate(R.layout.zm_bo_status_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
