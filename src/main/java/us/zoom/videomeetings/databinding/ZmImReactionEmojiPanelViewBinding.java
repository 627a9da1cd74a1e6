/*
 * Binds a LinearLayout whose only named child is a ZmIMEmojiPanelView used as the reaction emoji
 * panel. Both inflate overloads build the tree and call bind. bind looks up the single child by id
 * and throws a NullPointerException that names it when it is absent. Unlike the plain emoji panel
 * binding, the panel here is a child of the root, not the root itself, so getRoot and
 * reactionEmojiPanelView return different views.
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

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.emoji.ZmIMEmojiPanelView;

public final class ZmImReactionEmojiPanelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmIMEmojiPanelView reactionEmojiPanelView;

  private ZmImReactionEmojiPanelViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZmIMEmojiPanelView reactionEmojiPanelView) {
    this.rootView = rootView;
    this.reactionEmojiPanelView = reactionEmojiPanelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImReactionEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImReactionEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the LinearLayout root for bind. parent
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.zm_im_reaction_emoji_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImReactionEmojiPanelViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only one view is checked, so any failure reports reaction_emoji_panel_view. The labeled
    // block keeps the same break-to-throw shape as bindings with many lookups.
    missingId: {
      id = R.id.reaction_emoji_panel_view;
      ZmIMEmojiPanelView reactionEmojiPanelView = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmojiPanelView == null) {
        break missingId;
      }

      // Reached only when the panel was found. The cast requires the layout root to be a
      // LinearLayout.
      return new ZmImReactionEmojiPanelViewBinding((LinearLayout) rootView,
          reactionEmojiPanelView);
    }
    // id can only be R.id.reaction_emoji_panel_view here, resolved to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
