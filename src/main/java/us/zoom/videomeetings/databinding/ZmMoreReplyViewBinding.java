/*
 * Binds the zm_more_reply_view layout, whose root LinearLayout holds two ImageViews, a plain View
 * and eight ZMCommonTextView labels. Callers use inflate to build and bind the tree in one step,
 * or bind to wrap a tree already inflated elsewhere; both paths end in the same eleven lookups.
 * Each lookup must succeed before the constructor runs, so no field is null after construction.
 * panelMoreReply is not searched for but is the root itself, so it and getRoot return the same
 * object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMoreReplyViewBinding implements ViewBinding {
  @NonNull
  public final ImageView imgErrorMessage;

  @NonNull
  public final ZMCommonTextView moreReply;

  /**
   * Points to the root view, not a child; bind fills it with a cast of rootView.
   */
  @NonNull
  public final LinearLayout panelMoreReply;

  /**
   * Typed as a plain View, so any widget class placed in the layout under the redBubble ID
   * satisfies bind.
   */
  @NonNull
  public final View redBubble;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ZMCommonTextView txtAtAll;

  @NonNull
  public final ZMCommonTextView txtAtMe;

  @NonNull
  public final ZMCommonTextView txtDraft;

  @NonNull
  public final ZMCommonTextView txtErrorMsg;

  @NonNull
  public final ZMCommonTextView txtMarkUnread;

  @NonNull
  public final ZMCommonTextView txtMarkUnreadMsg;

  @NonNull
  public final ZMCommonTextView txtNewReply;

  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor is private, so instances come only from bind after every required child has
   * been found.
   */
  private ZmMoreReplyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgErrorMessage, @NonNull ZMCommonTextView moreReply,
      @NonNull LinearLayout panelMoreReply, @NonNull View redBubble,
      @NonNull ImageView rightArrow, @NonNull ZMCommonTextView txtAtAll,
      @NonNull ZMCommonTextView txtAtMe, @NonNull ZMCommonTextView txtDraft,
      @NonNull ZMCommonTextView txtErrorMsg, @NonNull ZMCommonTextView txtMarkUnread,
      @NonNull ZMCommonTextView txtMarkUnreadMsg, @NonNull ZMCommonTextView txtNewReply) {
    this.rootView = rootView;
    this.imgErrorMessage = imgErrorMessage;
    this.moreReply = moreReply;
    this.panelMoreReply = panelMoreReply;
    this.redBubble = redBubble;
    this.rightArrow = rightArrow;
    this.txtAtAll = txtAtAll;
    this.txtAtMe = txtAtMe;
    this.txtDraft = txtDraft;
    this.txtErrorMsg = txtErrorMsg;
    this.txtMarkUnread = txtMarkUnread;
    this.txtMarkUnreadMsg = txtMarkUnreadMsg;
    this.txtNewReply = txtNewReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMoreReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root. The parent, when given, only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.zm_more_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMoreReplyViewBinding bind(@NonNull View rootView) {
    // The first required child view that is missing breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.imgErrorMessage;
      // findChildViewById is generic, so the declared variable type picks the cast. A view of the
      // wrong class under this ID surfaces as ClassCastException at this assignment, not as a
      // missing-view error.
      ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorMessage == null) {
        break missingId;
      }

      id = R.id.moreReply;
      ZMCommonTextView moreReply = ViewBindings.findChildViewById(rootView, id);
      if (moreReply == null) {
        break missingId;
      }

      LinearLayout panelMoreReply = (LinearLayout) rootView;

      id = R.id.redBubble;
      View redBubble = ViewBindings.findChildViewById(rootView, id);
      if (redBubble == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.txtAtAll;
      ZMCommonTextView txtAtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAtAll == null) {
        break missingId;
      }

      id = R.id.txtAtMe;
      ZMCommonTextView txtAtMe = ViewBindings.findChildViewById(rootView, id);
      if (txtAtMe == null) {
        break missingId;
      }

      id = R.id.txtDraft;
      ZMCommonTextView txtDraft = ViewBindings.findChildViewById(rootView, id);
      if (txtDraft == null) {
        break missingId;
      }

      id = R.id.txtErrorMsg;
      ZMCommonTextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      id = R.id.txtMarkUnread;
      ZMCommonTextView txtMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkUnread == null) {
        break missingId;
      }

      id = R.id.txtMarkUnreadMsg;
      ZMCommonTextView txtMarkUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkUnreadMsg == null) {
        break missingId;
      }

      id = R.id.txtNewReply;
      ZMCommonTextView txtNewReply = ViewBindings.findChildViewById(rootView, id);
      if (txtNewReply == null) {
        break missingId;
      }

      // The root is cast a second time here rather than reusing panelMoreReply; both refer to the
      // same LinearLayout.
      return new ZmMoreReplyViewBinding((LinearLayout) rootView, imgErrorMessage, moreReply,
          panelMoreReply, redBubble, rightArrow, txtAtAll, txtAtMe, txtDraft, txtErrorMsg,
          txtMarkUnread, txtMarkUnreadMsg, txtNewReply);
    }
    // Reached only through a break, with id still holding the last ID tried. For example, id is
    // txtDraft when the six lookups before it succeeded and it did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
