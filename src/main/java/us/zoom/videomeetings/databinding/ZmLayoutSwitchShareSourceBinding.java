/*
 * Binds a share-source layout: a LinearLayout root with a ZMCommonTextView for the share info and
 * an AvatarView for the sharing user. The inflate overloads produce the root and pass it to bind.
 * bind looks up the text view first and then the avatar, and it builds the binding only if both
 * are found.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmLayoutSwitchShareSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView shareInfo;

  @NonNull
  public final AvatarView shareUserAvatar;

  /**
   * Only bind calls this, after both views have been found.
   */
  private ZmLayoutSwitchShareSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView shareInfo, @NonNull AvatarView shareUserAvatar) {
    this.rootView = rootView;
    this.shareInfo = shareInfo;
    this.shareUserAvatar = shareUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutSwitchShareSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutSwitchShareSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets parent supply the root's layout parameters, and
    // the root is returned rather than parent.
    View root = inflater.inflate(R.layout.zm_layout_switch_share_source, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutSwitchShareSourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // shareInfo is checked before shareUserAvatar. If both are missing, the error names shareInfo
    // alone.
    missingId: {
      id = R.id.shareInfo;
      ZMCommonTextView shareInfo = ViewBindings.findChildViewById(rootView, id);
      if (shareInfo == null) {
        break missingId;
      }

      id = R.id.shareUserAvatar;
      AvatarView shareUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareUserAvatar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ZmLayoutSwitchShareSourceBinding((LinearLayout) rootView, shareInfo,
          shareUserAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
