/*
 * Holds typed references to the fifteen required views of the zm_mm_chat_session_list_item layout,
 * so callers can reach each child without calling findViewById themselves. Callers either inflate
 * the layout through one of the inflate overloads or pass an already inflated root to bind. Both
 * routes end in bind, which checks each child id in a fixed order and builds the object only when
 * none is missing. Compared with the fix-size item binding, the field set here adds ivNewBadge,
 * and the lookup order places it after ivMutedInNewStyle.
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

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmChatSessionListItemBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout to match the cast in bind, and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and comes from a lookup that bind has already checked for null,
     * so none is ever null on a built object.
     */
    @NonNull
    public final ConstraintLayout avatarLayout;

    @NonNull
    public final AvatarView avatarView;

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

    /**
     * Present in this binding but absent from the fix-size variant. Code shared between the two
     * cannot rely on this field.
     */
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
     * Private, so the only instances are the ones bind creates after all its checks. The argument
     * order must match the call at the end of bind, including ivNewBadge, which sits between
     * ivMutedInNewStyle and sessionListItemTitleView.
     */
    private ZmMmChatSessionListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout avatarLayout, @NonNull AvatarView avatarView,
            @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag,
            @NonNull ImageView imgErrorMessage, @NonNull IMPresenceStateView imgPresence,
            @NonNull AppCompatImageView ivMutedInNewStyle, @NonNull AppCompatImageView ivNewBadge,
            @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
            @NonNull LinearLayout statusCollections, @NonNull TextView txtAt,
            @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble,
            @NonNull TextView txtTime, @NonNull View unreadBubble) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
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
     * Returns the root that was passed to bind, already cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmChatSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries no container-derived layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built from it. Attachment stays false,
        // and the addView below attaches manually so that bind gets the row root rather than the
        // parent.
        View root = inflater.inflate(R.layout.zm_mm_chat_session_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs on both branches, so a missing child id surfaces here as the exception thrown by
        // bind.
        return bind(root);
    }

    /**
     * Binds a root that was already inflated from this layout, without inflating it again.
     */
    @NonNull
    public static ZmMmChatSessionListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Before each lookup, the id is written into the shared variable, and a null result breaks
        // out of this labeled block. When the block ends early, id identifies the first missing
        // view. For example, if everything up to ivMutedInNewStyle is found but ivNewBadge is not,
        // id equals R.id.ivNewBadge at the throw.
        missingId: {
            id = R.id.avatarLayout;
            // The search runs below rootView, so each id has to sit on a descendant of the root.
            ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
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

            // Reached only after all fifteen lookups succeed. The cast throws ClassCastException
            // unless the root is a ConstraintLayout, so passing a child view here fails.
            return new ZmMmChatSessionListItemBinding((ConstraintLayout) rootView, avatarLayout,
                    avatarView, imgBell, imgE2EFlag, imgErrorMessage, imgPresence, ivMutedInNewStyle,
                    ivNewBadge, sessionListItemTitleView, statusCollections, txtAt, txtMessage,
                    txtNoteBubble, txtTime, unreadBubble);
        }
        // Reached only via a break. The numeric id is turned into its resource name so the message
        // identifies which entry is missing, and the failure is raised as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
