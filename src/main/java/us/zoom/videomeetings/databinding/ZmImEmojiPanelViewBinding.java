/*
 * Wraps a layout whose root is itself a ZmIMEmojiPanelView, so there are no children to look up.
 * bind only checks for null and casts. The same view object is returned by getRoot and held as
 * panelEmojiPanelView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.emoji.ZmIMEmojiPanelView;

public final class ZmImEmojiPanelViewBinding implements ViewBinding {
  @NonNull
  private final ZmIMEmojiPanelView rootView;

  @NonNull
  public final ZmIMEmojiPanelView panelEmojiPanelView;

  private ZmImEmojiPanelViewBinding(@NonNull ZmIMEmojiPanelView rootView,
      @NonNull ZmIMEmojiPanelView panelEmojiPanelView) {
    this.rootView = rootView;
    this.panelEmojiPanelView = panelEmojiPanelView;
  }

  @Override
  @NonNull
  public ZmIMEmojiPanelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_im_emoji_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImEmojiPanelViewBinding bind(@NonNull View rootView) {
    // No id lookup takes place, so there is no resource name to report; a null root is rejected
    // with the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is any other view type.
    ZmIMEmojiPanelView panelEmojiPanelView = (ZmIMEmojiPanelView) rootView;

    return new ZmImEmojiPanelViewBinding((ZmIMEmojiPanelView) rootView, panelEmojiPanelView);
  }
}
