/*
 * Gives typed access to the reaction-emoji dialog layout, whose LinearLayout root holds a scroll
 * area, a message frame, an emoji sample view and an emoji panel with a stub. inflate builds the
 * tree from the layout resource and passes the root to bind. bind looks up each child in a fixed
 * order, stops at the first missing one and throws its resource name. Otherwise it returns an
 * instance whose final fields hold those views and the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public final class ZmReactionEmojiDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View blank;

    /**
     * The context-menu binding uses the same emoji_panel_layout id for a ConstraintLayout; here
     * the lookup requires a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout emojiPanelLayout;

    /**
     * Final reference to the stub found at bind time; it keeps pointing at that object after an
     * inflation has swapped the stub out of the tree.
     */
    @NonNull
    public final ViewStub emojiPanelViewStub;

    /**
     * Not looked up by id: bind casts the root into this field, so it and getRoot() are the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout floatingViewWrapper;

    @NonNull
    public final FrameLayout messageView;

    @NonNull
    public final ReactionEmojiSampleView reactionEmojiSampleView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout scrollViewWrapper;

    private ZmReactionEmojiDialogBinding(@NonNull LinearLayout rootView, @NonNull View blank,
            @NonNull RelativeLayout emojiPanelLayout, @NonNull ViewStub emojiPanelViewStub,
            @NonNull LinearLayout floatingViewWrapper, @NonNull FrameLayout messageView,
            @NonNull ReactionEmojiSampleView reactionEmojiSampleView,
            @NonNull ScrollView scrollView, @NonNull LinearLayout scrollViewWrapper) {
        this.rootView = rootView;
        this.blank = blank;
        this.emojiPanelLayout = emojiPanelLayout;
        this.emojiPanelViewStub = emojiPanelViewStub;
        this.floatingViewWrapper = floatingViewWrapper;
        this.messageView = messageView;
        this.reactionEmojiSampleView = reactionEmojiSampleView;
        this.scrollView = scrollView;
        this.scrollViewWrapper = scrollViewWrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmReactionEmojiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root comes back detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReactionEmojiDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the addView below is the only
        // attachment.
        View root = inflater.inflate(R.layout.zm_reaction_emoji_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmReactionEmojiDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup; a break leaves it naming the missing view, e.g.
        // R.id.message_view when blank and both emoji panel views exist but the message frame does
        // not.
        missingId: {
            id = R.id.blank;
            View blank = ViewBindings.findChildViewById(rootView, id);
            if (blank == null) {
                break missingId;
            }

            id = R.id.emoji_panel_layout;
            RelativeLayout emojiPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanelLayout == null) {
                break missingId;
            }

            id = R.id.emoji_panel_view_stub;
            ViewStub emojiPanelViewStub = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanelViewStub == null) {
                break missingId;
            }

            // This cast comes before the remaining lookups, so a root that is not a LinearLayout
            // throws ClassCastException even when later children are missing.
            LinearLayout floatingViewWrapper = (LinearLayout) rootView;

            id = R.id.message_view;
            FrameLayout messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.reaction_emoji_sample_view;
            ReactionEmojiSampleView reactionEmojiSampleView = ViewBindings.findChildViewById(rootView, id);
            if (reactionEmojiSampleView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.scroll_view_wrapper;
            LinearLayout scrollViewWrapper = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewWrapper == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field; it is the same object as
            // floatingViewWrapper.
            return new ZmReactionEmojiDialogBinding((LinearLayout) rootView, blank,
                    emojiPanelLayout, emojiPanelViewStub, floatingViewWrapper, messageView,
                    reactionEmojiSampleView, scrollView, scrollViewWrapper);
        }
        // Converts the id left by the break into a resource name so the exception identifies the
        // absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
