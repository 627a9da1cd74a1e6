/*
 * Holds typed references to the eighteen required views of the
 * zm_mm_chat_session_list_new_sidebar_item layout, so callers can reach each child without calling
 * findViewById themselves. The root is a ZMPrismSwipeLayout rather than a ConstraintLayout.
 * Besides the views the other session list item bindings hold, this one adds btnMarkUnread,
 * btnMore and content. The inflate overloads inflate the layout and pass the result to bind, and
 * bind can also be called on its own with a root that was already inflated. bind checks every
 * child id in a fixed order and constructs the object only when all are present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmChatSessionListNewSidebarItemBinding implements ViewBinding {
    /**
     * Typed as ZMPrismSwipeLayout because bind casts the root to that class. Code that expects a
     * ConstraintLayout root, as in the other session list item bindings, cannot use this one
     * interchangeably.
     */
    @NonNull
    private final ZMPrismSwipeLayout rootView;

    /**
     * All public fields are final and filled from lookups that bind has already verified, so each
     * is non-null on any built instance.
     */
    @NonNull
    public final ConstraintLayout avatarLayout;

    @NonNull
    public final AvatarView avatarView;

    /**
     * This field and btnMore are found by id under the root like every other child. bind checks
     * them in the same way, so both must exist in the layout.
     */
    @NonNull
    public final ZMPrismButton btnMarkUnread;

    @NonNull
    public final ZMPrismButton btnMore;

    /**
     * A ConstraintLayout child looked up by the id content, separate from the root. It is not the
     * root itself, because getRoot returns the swipe layout.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView imgBell;

    @NonNull
    public final ImageView imgE2EFlag;

    @NonNull
    public final ImageView imgErrorMessage;

    @NonNull
    public final IMPresenceStateView imgPresence;

    @NonNull
    public final AppCompatImageView ivMutedInNewStyle;

    @NonNull
    public final AppCompatImageView ivNewBadge;

    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

    @NonNull
    public final LinearLayout statusCollections;

    @NonNull
    public final TextView txtAt;

    @NonNull
    public final CommonEmojiTextView txtMessage;

    @NonNull
    public final TextView txtNoteBubble;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final View unreadBubble;

    /**
     * Private, so the only instances are the ones bind builds once all eighteen references are
     * checked. The parameter order must match the call at the end of bind.
     */
    private ZmMmChatSessionListNewSidebarItemBinding(@NonNull ZMPrismSwipeLayout rootView,
            @NonNull ConstraintLayout avatarLayout, @NonNull AvatarView avatarView,
            @NonNull ZMPrismButton btnMarkUnread, @NonNull ZMPrismButton btnMore,
            @NonNull ConstraintLayout content, @NonNull ImageView imgBell,
            @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage,
            @NonNull IMPresenceStateView imgPresence, @NonNull AppCompatImageView ivMutedInNewStyle,
            @NonNull AppCompatImageView ivNewBadge,
            @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
            @NonNull LinearLayout statusCollections, @NonNull TextView txtAt,
            @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble,
            @NonNull TextView txtTime, @NonNull View unreadBubble) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.btnMarkUnread = btnMarkUnread;
        this.btnMore = btnMore;
        this.content = content;
        this.imgBell = imgBell;
        this.imgE2EFlag = imgE2EFlag;
        this.imgErrorMessage = imgErrorMessage;
        this.imgPresence = imgPresence;
        this.ivMutedInNewStyle = ivMutedInNewStyle;
        this.ivNewBadge = ivNewBadge;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.statusCollections = statusCollections;
        this.txtAt = txtAt;
        this.txtMessage = txtMessage;
        this.txtNoteBubble = txtNoteBubble;
        this.txtTime = txtTime;
        this.unreadBubble = unreadBubble;
    }

    /**
     * Returns the swipe layout root given to bind. It is not the content child.
     */
    @Override
    @NonNull
    public ZMPrismSwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmChatSessionListNewSidebarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without container layout params until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatSessionListNewSidebarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed over for layout params only, and attachment stays false. The manual
        // addView below attaches the row while still giving bind the swipe layout root rather than
        // the parent.
        View root = inflater.inflate(R.layout.zm_mm_chat_session_list_new_sidebar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Shared by both branches, so a layout missing any required id fails here with the
        // exception thrown by bind.
        return bind(root);
    }

    /**
     * Binds an already inflated root of this layout without inflating again.
     */
    @NonNull
    public static ZmMmChatSessionListNewSidebarItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first records its id and breaks out of this labeled block when the result is
        // null, so on early exit id names the first missing view in the order listed. For example,
        // if avatarLayout, avatarView and btnMarkUnread are found but btnMore is not, id holds
        // R.id.btnMore at the throw.
        missingId: {
            id = R.id.avatarLayout;
            // The search covers the descendants of rootView, so each required id, including
            // content, must be on a child of the swipe layout.
            ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.btnMarkUnread;
            ZMPrismButton btnMarkUnread = ViewBindings.findChildViewById(rootView, id);
            if (btnMarkUnread == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.imgBell;
            ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
            if (imgBell == null) {
                break missingId;
            }

            id = R.id.imgE2EFlag;
            ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgE2EFlag == null) {
                break missingId;
            }

            id = R.id.imgErrorMessage;
            ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgErrorMessage == null) {
                break missingId;
            }

            id = R.id.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = R.id.ivMutedInNewStyle;
            AppCompatImageView ivMutedInNewStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivMutedInNewStyle == null) {
                break missingId;
            }

            id = R.id.ivNewBadge;
            AppCompatImageView ivNewBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivNewBadge == null) {
                break missingId;
            }

            id = R.id.sessionListItemTitleView;
            ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
            if (sessionListItemTitleView == null) {
                break missingId;
            }

            id = R.id.statusCollections;
            LinearLayout statusCollections = ViewBindings.findChildViewById(rootView, id);
            if (statusCollections == null) {
                break missingId;
            }

            id = R.id.txtAt;
            TextView txtAt = ViewBindings.findChildViewById(rootView, id);
            if (txtAt == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtNoteBubble;
            TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteBubble == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.unreadBubble;
            View unreadBubble = ViewBindings.findChildViewById(rootView, id);
            if (unreadBubble == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed. The cast throws ClassCastException
            // unless rootView is a ZMPrismSwipeLayout, so passing the content child or any other
            // descendant here fails.
            return new ZmMmChatSessionListNewSidebarItemBinding((ZMPrismSwipeLayout) rootView,
                    avatarLayout, avatarView, btnMarkUnread, btnMore, content, imgBell, imgE2EFlag,
                    imgErrorMessage, imgPresence, ivMutedInNewStyle, ivNewBadge,
                    sessionListItemTitleView, statusCollections, txtAt, txtMessage, txtNoteBubble,
                    txtTime, unreadBubble);
        }
        // Reached only via a break. The stored numeric id is resolved to its resource name so the
        // message names the missing entry, and the failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
