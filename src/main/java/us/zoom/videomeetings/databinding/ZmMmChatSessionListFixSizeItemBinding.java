/*
 * Holds typed references to the views of the zm_mm_chat_session_list_fix_size_item layout, so
 * callers can reach each child without calling findViewById themselves. An instance comes from one
 * of the inflate overloads, which inflate the layout, or from bind, which takes a root that was
 * already inflated. Every path ends in bind. It looks up all fourteen required child ids under the
 * root in a fixed order and calls the private constructor only once every one has been found. The
 * object then holds only final references and has no further state.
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

public final class ZmMmChatSessionListFixSizeItemBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout because bind casts the root to that type before
     * storing it. Callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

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
     * Private, so the only instances are the ones bind builds after verifying every reference. The
     * argument order must match the constructor call at the end of bind.
     */
    private ZmMmChatSessionListFixSizeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout avatarLayout, @NonNull AvatarView avatarView,
            @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag,
            @NonNull ImageView imgErrorMessage, @NonNull IMPresenceStateView imgPresence,
            @NonNull AppCompatImageView ivMutedInNewStyle,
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
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.statusCollections = statusCollections;
        this.txtAt = txtAt;
        this.txtMessage = txtMessage;
        this.txtNoteBubble = txtNoteBubble;
        this.txtTime = txtTime;
        this.unreadBubble = unreadBubble;
    }

    /**
     * Returns the same view that bind received, now typed as its layout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmChatSessionListFixSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container until a
        // caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatSessionListFixSizeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can build layout params from it, but attachment is
        // always false here. The addView below does the attaching by hand, so bind still receives
        // the inflated row and not the parent, which is what inflate returns when it attaches
        // itself.
        View root = inflater.inflate(R.layout.zm_mm_chat_session_list_fix_size_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on both paths, so a layout that lacks any required id fails here with the
        // exception thrown by bind.
        return bind(root);
    }

    /**
     * Accepts any root already inflated from this layout and binds it without inflating again.
     */
    @NonNull
    public static ZmMmChatSessionListFixSizeItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id it is about to search for before the lookup, then breaks out of
        // this labeled block if the result is null. On exit, id therefore names the first missing
        // view in the listed order. For example, if avatarLayout and avatarView are found but
        // imgBell is not, id still holds R.id.imgBell when the block ends.
        missingId: {
            id = R.id.avatarLayout;
            // findChildViewById searches below rootView, so these ids must belong to descendants
            // of the root.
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

            // Reached only when all fourteen lookups succeed. The cast throws ClassCastException
            // unless rootView is a ConstraintLayout, so bind must be given the layout's root, not
            // one of its children.
            return new ZmMmChatSessionListFixSizeItemBinding((ConstraintLayout) rootView,
                    avatarLayout, avatarView, imgBell, imgE2EFlag, imgErrorMessage, imgPresence,
                    ivMutedInNewStyle, sessionListItemTitleView, statusCollections, txtAt,
                    txtMessage, txtNoteBubble, txtTime, unreadBubble);
        }
        // Reached only through a break. getResourceName turns the stored numeric id into its
        // resource name, so the message names the missing entry rather than a bare integer.
        // Callers see a NullPointerException, not a checked or custom exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
