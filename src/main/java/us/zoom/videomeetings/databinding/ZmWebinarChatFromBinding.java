/*
 * Binds the children of the zm_webinar_chat_from layout, rooted in a ConstraintLayout, to public
 * final fields: an avatar, a header LinearLayout, two FrameLayout containers and three text views.
 * The inflate overloads build the tree and pass it to bind. bind resolves the seven children in
 * declaration order and returns only when every one is found; otherwise it throws a
 * NullPointerException that names the first missing id. The field set and lookup order match
 * ZmWebinarChatToBinding, which binds zm_webinar_chat_to instead.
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

public final class ZmWebinarChatFromBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AvatarView avatar;

  public final LinearLayout layoutMsgHead;

  public final FrameLayout txtMsgContainer;

  public final ZMCommonTextView txtMsgLabel;

  public final ZMTextView txtMsgValue;

  public final ZMCommonTextView txtPrivateStatus;

  public final FrameLayout zappMsgContainer;

  private ZmWebinarChatFromBinding(ConstraintLayout rootView, AvatarView avatar,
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

  public static ZmWebinarChatFromBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmWebinarChatFromBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout root itself and not
    // the parent. Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.zm_webinar_chat_from, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is accepted exactly when attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmWebinarChatFromBinding bind(View rootView) {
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

      // The cast assumes the layout root is a ConstraintLayout. Any other root type makes bind
      // throw ClassCastException, and only after all seven lookups have succeeded.
      return new ZmWebinarChatFromBinding((ConstraintLayout) rootView, avatar, layoutMsgHead,
          txtMsgContainer, txtMsgLabel, txtMsgValue, txtPrivateStatus, zappMsgContainer);
    }
    // getResourceName gives the full package:type/entry form of the id, for example a name ending
    // in id/txtMsgValue when that child is the first one missing. Later missing children are never
    // reported, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
