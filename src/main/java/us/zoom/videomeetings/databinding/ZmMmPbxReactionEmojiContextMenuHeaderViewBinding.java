/*
 * Binds a layout whose root is itself the only referenced view: bind casts the root once and
 * stores it under two fields. Unlike the lookup-based bindings, it has no child IDs to check, so
 * its only failures are a null root or a root that is not a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmPbxReactionEmojiContextMenuHeaderViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Refers to the same object as rootView, because the layout's root view is the message view.
     */
    public final LinearLayout messageView;

    private ZmMmPbxReactionEmojiContextMenuHeaderViewBinding(LinearLayout rootView, LinearLayout messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMmPbxReactionEmojiContextMenuHeaderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmMmPbxReactionEmojiContextMenuHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_pbx_reaction_emoji_context_menu_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmPbxReactionEmojiContextMenuHeaderViewBinding bind(View rootView) {
        // No lookup would touch a null rootView, so without this explicit check a null argument
        // would pass the cast and yield a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-LinearLayout root throws ClassCastException on this cast.
        LinearLayout messageView = (LinearLayout) rootView;

        return new ZmMmPbxReactionEmojiContextMenuHeaderViewBinding((LinearLayout) rootView, messageView);
    }
}
