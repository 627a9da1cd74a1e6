/*
 * Gives typed access to the multi-task panel item layout: a FrameLayout root holding one
 * CommonEmojiTextView. The inflate overloads inflate the layout unattached, and bind checks that
 * the text view exists before wrapping root and child in the holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmEmojiCommonMultiTaskPanelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonEmojiTextView emojiTextView;

  private ZmMmEmojiCommonMultiTaskPanelItemBinding(@NonNull FrameLayout rootView,
      @NonNull CommonEmojiTextView emojiTextView) {
    this.rootView = rootView;
    this.emojiTextView = emojiTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at inflation, so parent only lends layout params; a true flag
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.zm_mm_emoji_common_multi_task_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelItemBinding bind(@NonNull View rootView) {
    // There is only one lookup, so a break always leaves id at R.id.emojiTextView, and the message
    // names that view.
    int id;
    missingId: {
      id = R.id.emojiTextView;
      CommonEmojiTextView emojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (emojiTextView == null) {
        break missingId;
      }

      // The root is cast after the child is found, so a wrong root type surfaces as
      // ClassCastException instead of the missing-view error.
      return new ZmMmEmojiCommonMultiTaskPanelItemBinding((FrameLayout) rootView, emojiTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
