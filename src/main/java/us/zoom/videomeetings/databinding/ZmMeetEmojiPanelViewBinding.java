/*
 * Wraps a layout whose only view is a ZmMeetEmojiPanelView root. inflate builds
 * R.layout.zm_meet_emoji_panel_view and passes the root to bind. bind does no id lookups; it
 * checks for null, casts the root, and uses that one object for both fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.emoji.ZmMeetEmojiPanelView;

public final class ZmMeetEmojiPanelViewBinding implements ViewBinding {
  @NonNull
  private final ZmMeetEmojiPanelView rootView;

  /**
   * Always the same object as rootView, because bind takes both from the same view.
   */
  @NonNull
  public final ZmMeetEmojiPanelView panelEmojiPanelView;

  private ZmMeetEmojiPanelViewBinding(@NonNull ZmMeetEmojiPanelView rootView,
      @NonNull ZmMeetEmojiPanelView panelEmojiPanelView) {
    this.rootView = rootView;
    this.panelEmojiPanelView = panelEmojiPanelView;
  }

  @Override
  @NonNull
  public ZmMeetEmojiPanelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the panel view itself. Attaching happens only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_meet_emoji_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetEmojiPanelViewBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException whose message is
    // rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    ZmMeetEmojiPanelView panelEmojiPanelView = (ZmMeetEmojiPanelView) rootView;

    return new ZmMeetEmojiPanelViewBinding((ZmMeetEmojiPanelView) rootView, panelEmojiPanelView);
  }
}
