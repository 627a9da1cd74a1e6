/*
 * Wraps a layout whose root is itself a ReactionEmojiSampleView, with no child lookups. inflate
 * builds it from the layout resource, and bind casts the root into both stored fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public final class ZmReactionEmojiSampleViewStubBinding implements ViewBinding {
    @NonNull
    private final ReactionEmojiSampleView rootView;

    /**
     * Same object as the root: bind stores one cast view in both fields.
     */
    @NonNull
    public final ReactionEmojiSampleView stickerStub;

    private ZmReactionEmojiSampleViewStubBinding(@NonNull ReactionEmojiSampleView rootView,
            @NonNull ReactionEmojiSampleView stickerStub) {
        this.rootView = rootView;
        this.stickerStub = stickerStub;
    }

    @Override
    @NonNull
    public ReactionEmojiSampleView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmReactionEmojiSampleViewStubBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReactionEmojiSampleViewStubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the addView below is the only
        // attachment.
        View root = inflater.inflate(R.layout.zm_reaction_emoji_sample_view_stub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmReactionEmojiSampleViewStubBinding bind(@NonNull View rootView) {
        // With no children to look up, a null root is the one case reported by name; a root of
        // another type throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ReactionEmojiSampleView reactionEmojiSampleView = (ReactionEmojiSampleView) rootView;

        // Both arguments are the same cast reference, so getRoot() and stickerStub always return
        // one view.
        return new ZmReactionEmojiSampleViewStubBinding((ReactionEmojiSampleView) rootView,
                reactionEmojiSampleView);
    }
}
