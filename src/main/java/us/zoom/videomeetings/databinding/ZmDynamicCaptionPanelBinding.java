/*
 * Binds a layout whose root LinearLayout holds an AvatarView and a CaptionView. inflate creates
 * the tree and passes it to bind. bind finds the two children by ID and otherwise throws, naming
 * the first missing ID. The root is exposed both through getRoot and through
 * dynamicCaptionsContainer.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.CaptionView;
import us.zoom.videomeetings.R;

public final class ZmDynamicCaptionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout dynamicCaptionsContainer;

  @NonNull
  public final CaptionView dynamicClosedCaption;

  private ZmDynamicCaptionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout dynamicCaptionsContainer,
      @NonNull CaptionView dynamicClosedCaption) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dynamicCaptionsContainer = dynamicCaptionsContainer;
    this.dynamicClosedCaption = dynamicClosedCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDynamicCaptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicCaptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned binding wraps the new view. Calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.zm_dynamic_caption_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDynamicCaptionPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order. If avatarView is missing, dynamicClosedCaption is never searched, and
    // only the first absent view is reported.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it and getRoot refer to the same
      // LinearLayout and this step never breaks out.
      LinearLayout dynamicCaptionsContainer = (LinearLayout) rootView;

      id = R.id.dynamicClosedCaption;
      CaptionView dynamicClosedCaption = ViewBindings.findChildViewById(rootView, id);
      if (dynamicClosedCaption == null) {
        break missingId;
      }

      return new ZmDynamicCaptionPanelBinding((LinearLayout) rootView, avatarView,
          dynamicCaptionsContainer, dynamicClosedCaption);
    }
    // getResourceName gives the readable resource name of the failed ID for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
