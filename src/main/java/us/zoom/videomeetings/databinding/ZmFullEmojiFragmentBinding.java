/*
 * Binds the full emoji fragment layout: a FrameLayout root holding one tablet emoji panel view,
 * which bind finds after inflation and exposes as emojiView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.emoji.ZmMeetTabletEmojiPanelView;

public final class ZmFullEmojiFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ZmMeetTabletEmojiPanelView emojiView;

    private ZmFullEmojiFragmentBinding(FrameLayout rootView, ZmMeetTabletEmojiPanelView emojiView) {
        this.rootView = rootView;
        this.emojiView = emojiView;
    }

    /**
     * Only one child is required. If no descendant carries the emojiView id, the
     * NullPointerException names that id and no binding is created. The root must be a FrameLayout
     * or the cast fails.
     */
    public static ZmFullEmojiFragmentBinding bind(View view) {
        int id = R.id.emojiView;
        ZmMeetTabletEmojiPanelView emojiView = (ZmMeetTabletEmojiPanelView)ViewBindings.findChildViewById(view, id);
        if (emojiView != null)
            return new ZmFullEmojiFragmentBinding((FrameLayout)view, emojiView);
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ZmFullEmojiFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only to get layout params, then attaches by hand and only when
     * asked.
     */
    public static ZmFullEmojiFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_full_emoji_fragment, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
