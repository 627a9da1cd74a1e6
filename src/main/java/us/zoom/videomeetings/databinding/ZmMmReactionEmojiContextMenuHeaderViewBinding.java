/*
 * Binds a layout whose root is the message view itself, so bind needs no child lookups. bind casts
 * the root and stores the same object as both rootView and messageView. Its only failure cases are
 * a null root and a root that is not a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmReactionEmojiContextMenuHeaderViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Same object as rootView; the layout's root is the message container.
     */
    public final LinearLayout messageView;

    private ZmMmReactionEmojiContextMenuHeaderViewBinding(LinearLayout rootView, LinearLayout messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMmReactionEmojiContextMenuHeaderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout parameters; addView runs only when attachToParent is true
     * and then needs a non-null parent.
     */
    public static ZmMmReactionEmojiContextMenuHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_reaction_emoji_context_menu_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmReactionEmojiContextMenuHeaderViewBinding bind(View rootView) {
        // Needed because nothing below dereferences rootView, and a null would otherwise pass both
        // casts and produce a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-LinearLayout root throws ClassCastException here.
        LinearLayout messageView = (LinearLayout) rootView;

        return new ZmMmReactionEmojiContextMenuHeaderViewBinding((LinearLayout) rootView, messageView);
    }
}
