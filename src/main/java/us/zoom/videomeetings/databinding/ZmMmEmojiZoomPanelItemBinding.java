/*
 * Binds the zoom emoji panel item, whose layout root is itself the LinearLayout exposed as
 * panelCommonEmojis. So bind needs no child lookup and never reports a missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmEmojiZoomPanelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelCommonEmojis;

  private ZmMmEmojiZoomPanelItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelCommonEmojis) {
    this.rootView = rootView;
    this.panelCommonEmojis = panelCommonEmojis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmEmojiZoomPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmEmojiZoomPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.zm_mm_emoji_zoom_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmEmojiZoomPanelItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and panelCommonEmojis are the same object. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout panelCommonEmojis = (LinearLayout) rootView;

    return new ZmMmEmojiZoomPanelItemBinding((LinearLayout) rootView, panelCommonEmojis);
  }
}
