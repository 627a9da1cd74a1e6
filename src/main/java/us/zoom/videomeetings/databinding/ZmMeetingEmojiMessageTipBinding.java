/*
 * Binds the emoji message tip layout: a LinearLayout root holding two ImageViews, a
 * CommonEmojiTextView and a ZMCommonTextView. The inflate overloads create the tree and pass its
 * root to bind. bind resolves the four children by id in field order and throws if one is missing,
 * so a returned binding always has every field set.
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
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMeetingEmojiMessageTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCustomEmoji;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CommonEmojiTextView txtEmoji;

  @NonNull
  public final ZMCommonTextView txtMessage;

  private ZmMeetingEmojiMessageTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCustomEmoji, @NonNull ImageView imgIcon,
      @NonNull CommonEmojiTextView txtEmoji, @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.imgCustomEmoji = imgCustomEmoji;
    this.imgIcon = imgIcon;
    this.txtEmoji = txtEmoji;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingEmojiMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingEmojiMessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the new root. The parent, if given,
    // still shapes its layout parameters, and the root is added to the parent afterwards only on
    // request.
    View root = inflater.inflate(R.layout.zm_meeting_emoji_message_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingEmojiMessageTipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception below names the first child that is missing.
    int id;
    missingId: {
      id = R.id.imgCustomEmoji;
      ImageView imgCustomEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomEmoji == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtEmoji;
      CommonEmojiTextView txtEmoji = ViewBindings.findChildViewById(rootView, id);
      if (txtEmoji == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ZmMeetingEmojiMessageTipBinding((LinearLayout) rootView, imgCustomEmoji, imgIcon,
          txtEmoji, txtMessage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
