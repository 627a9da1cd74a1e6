/*
 * Binds the children of the zm_webinar_chat_to layout, rooted in a ConstraintLayout, to public
 * final fields: an avatar, a header LinearLayout, two FrameLayout containers and three text views.
 * Both inflate overloads end in bind, which can also wrap an already inflated view. bind checks
 * the seven ids in declaration order, returns a binding only when all are present, and otherwise
 * throws a NullPointerException that names the first missing one. The layout differs from
 * ZmWebinarChatFromBinding, but the fields and lookups are the same.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmWebinarChatToBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AvatarView avatar;

  public final LinearLayout layoutMsgHead;

  public final FrameLayout txtMsgContainer;

  public final ZMCommonTextView txtMsgLabel;

  public final ZMTextView txtMsgValue;

  public final ZMCommonTextView txtPrivateStatus;

  public final FrameLayout zappMsgContainer;

  private ZmWebinarChatToBinding(ConstraintLayout rootView, AvatarView avatar,
      LinearLayout layoutMsgHead, FrameLayout txtMsgContainer, ZMCommonTextView txtMsgLabel,
      ZMTextView txtMsgValue, ZMCommonTextView txtPrivateStatus, FrameLayout zappMsgContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layoutMsgHead = layoutMsgHead;
    this.txtMsgContainer = txtMsgContainer;
    this.txtMsgLabel = txtMsgLabel;
    this.txtMsgValue = txtMsgValue;
    this.txtPrivateStatus = txtPrivateStatus;
    this.zappMsgContainer = zappMsgContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZmWebinarChatToBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmWebinarChatToBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false even when attaching is wanted, because
    // LayoutInflater would otherwise return the parent. Adding the view by hand keeps root as the
    // layout's own top view for bind.
    View root = inflater.inflate(R.layout.zm_webinar_chat_to, parent, false);
    if (attachToParent) {
      // Only this branch touches parent, so inflate(inflater) with its null parent never reaches
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmWebinarChatToBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name below.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layoutMsgHead;
      LinearLayout layoutMsgHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgHead == null) {
        break missingId;
      }

      id = R.id.txtMsgContainer;
      FrameLayout txtMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContainer == null) {
        break missingId;
      }

      id = R.id.txtMsgLabel;
      ZMCommonTextView txtMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgLabel == null) {
        break missingId;
      }

      id = R.id.txtMsgValue;
      ZMTextView txtMsgValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgValue == null) {
        break missingId;
      }

      id = R.id.txtPrivateStatus;
      ZMCommonTextView txtPrivateStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivateStatus == null) {
        break missingId;
      }

      id = R.id.zappMsgContainer;
      FrameLayout zappMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (zappMsgContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Another root type passes every lookup above and then
      // fails here with ClassCastException.
      return new ZmWebinarChatToBinding((ConstraintLayout) rootView, avatar, layoutMsgHead,
          txtMsgContainer, txtMsgLabel, txtMsgValue, txtPrivateStatus, zappMsgContainer);
    }
    // The id still holds the value of the lookup that failed, so the message names that child. For
    // example, if avatar and layoutMsgHead are found but txtMsgContainer is not, the name ends in
    // id/txtMsgContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
