/*
 * Gives typed, final access to the views of the reaction context-menu dialog layout, so callers do
 * not repeat id lookups. The inflate methods build the view tree from the layout resource,
 * optionally add it to a parent, and pass the root to bind. bind looks up each required child by
 * id in a fixed order and stops at the first one it cannot find. If all are found, it stores them
 * with the root in a new instance; otherwise it throws with that child's resource name. The
 * instance holds no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.ReactionEmojiContextMenuHeaderView;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public final class ZmReactionContextMenuDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the same object is also stored in
     * dialogView.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    /**
     * Not looked up by id: bind casts the root itself into this field, so dialogView and getRoot()
     * are the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout dialogView;

    @NonNull
    public final ConstraintLayout emojiPanelLayout;

    /**
     * Holds the stub found at bind time; the field is final, so it still points at this stub
     * object after a later inflation has replaced the stub in the tree.
     */
    @NonNull
    public final ViewStub emojiPanelViewStub;

    @NonNull
    public final FrameLayout extraInfoSlot;

    @NonNull
    public final ReactionEmojiContextMenuHeaderView headerView;

    @NonNull
    public final ZMRecyclerView menuList;

    @NonNull
    public final ReactionEmojiSampleView reactionEmojiSampleView;

    @NonNull
    public final LinearLayout reactionHeaderLayout;

    private ZmReactionContextMenuDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull RelativeLayout dialogView,
            @NonNull ConstraintLayout emojiPanelLayout, @NonNull ViewStub emojiPanelViewStub,
            @NonNull FrameLayout extraInfoSlot,
            @NonNull ReactionEmojiContextMenuHeaderView headerView,
            @NonNull ZMRecyclerView menuList,
            @NonNull ReactionEmojiSampleView reactionEmojiSampleView,
            @NonNull LinearLayout reactionHeaderLayout) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.dialogView = dialogView;
        this.emojiPanelLayout = emojiPanelLayout;
        this.emojiPanelViewStub = emojiPanelViewStub;
        this.extraInfoSlot = extraInfoSlot;
        this.headerView = headerView;
        this.menuList = menuList;
        this.reactionEmojiSampleView = reactionEmojiSampleView;
        this.reactionHeaderLayout = reactionHeaderLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent, while the explicit addView below does the attaching; bind then
        // runs on the same root either way.
        View root = inflater.inflate(R.layout.zm_reaction_context_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmReactionContextMenuDialogBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so at any break it still names the view that was not found.
        int id;
        // Each break leaves this block with id unchanged and falls through to the exception; only
        // a pass through every lookup reaches the return. For example, if btnCancel is found but
        // emoji_panel_layout is not, id equals R.id.emoji_panel_layout when the block exits, and
        // the message names that resource.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, before any
            // of the later lookups run.
            RelativeLayout dialogView = (RelativeLayout) rootView;

            id = R.id.emoji_panel_layout;
            ConstraintLayout emojiPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanelLayout == null) {
                break missingId;
            }

            id = R.id.emoji_panel_view_stub;
            ViewStub emojiPanelViewStub = ViewBindings.findChildViewById(rootView, id);
            if (emojiPanelViewStub == null) {
                break missingId;
            }

            id = R.id.extra_info_slot;
            FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
            if (extraInfoSlot == null) {
                break missingId;
            }

            id = R.id.header_view;
            ReactionEmojiContextMenuHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.menu_list;
            ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.reaction_emoji_sample_view;
            ReactionEmojiSampleView reactionEmojiSampleView = ViewBindings.findChildViewById(rootView, id);
            if (reactionEmojiSampleView == null) {
                break missingId;
            }

            id = R.id.reaction_header_layout;
            LinearLayout reactionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (reactionHeaderLayout == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field; both casts yield the same
            // object as dialogView.
            return new ZmReactionContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
                    dialogView, emojiPanelLayout, emojiPanelViewStub, extraInfoSlot, headerView,
                    menuList, reactionEmojiSampleView, reactionHeaderLayout);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception tells
        // the caller which layout child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
