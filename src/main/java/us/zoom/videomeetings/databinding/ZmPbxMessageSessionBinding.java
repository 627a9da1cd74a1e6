/*
 * Binds the views of the R.layout.zm_pbx_message_session layout, whose root is a
 * ZMPrismConstraintLayout, to fourteen typed, final fields. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up every child by id, in the same order as the
 * fields, and stops at the first miss. On a miss it throws, naming that id. Callers get the whole
 * set of views or an exception, never a binding with some views missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPbxMessageSessionBinding implements ViewBinding {
    /**
     * Typed as ZMPrismConstraintLayout, so getRoot returns that type without a cast.
     */
    @NonNull
    private final ZMPrismConstraintLayout rootView;
    @NonNull
    public final AvatarView avatarView;
    /**
     * A ConstraintLayout Barrier is a view in the tree, so it is found by id like any other child
     * and must exist.
     */
    @NonNull
    public final Barrier barrier;
    /**
     * A second Barrier, also required; its absence makes bind throw just as a missing visible view
     * would.
     */
    @NonNull
    public final Barrier barrierBottom;
    @NonNull
    public final ZMPrismView dividerLine;
    @NonNull
    public final IMPresenceStateView imgPresence;
    @NonNull
    public final ZMPrismImageView ivDot;
    @NonNull
    public final ZMPrismImageView ivError;
    @NonNull
    public final ZMPrismRelativeLayout layoutAvatar;
    @NonNull
    public final CommonEmojiTextView tvBrief;
    @NonNull
    public final ZMPrismTextView tvExtraInfo;
    @NonNull
    public final ZMPrismTextView tvSpamExtraInfo;
    @NonNull
    public final ZMPrismTextView tvTime;
    @NonNull
    public final ZMPrismTextView tvTitle;
    @NonNull
    public final ZMDynTextSizeTextView tvUnreadCount;

    /**
     * Takes every view already resolved; bind is the only caller, so no argument here can be null.
     */
    private ZmPbxMessageSessionBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull Barrier barrier,
            @NonNull Barrier barrierBottom, @NonNull ZMPrismView dividerLine,
            @NonNull IMPresenceStateView imgPresence, @NonNull ZMPrismImageView ivDot,
            @NonNull ZMPrismImageView ivError, @NonNull ZMPrismRelativeLayout layoutAvatar,
            @NonNull CommonEmojiTextView tvBrief, @NonNull ZMPrismTextView tvExtraInfo,
            @NonNull ZMPrismTextView tvSpamExtraInfo, @NonNull ZMPrismTextView tvTime,
            @NonNull ZMPrismTextView tvTitle, @NonNull ZMDynTextSizeTextView tvUnreadCount) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.barrier = barrier;
        this.barrierBottom = barrierBottom;
        this.dividerLine = dividerLine;
        this.imgPresence = imgPresence;
        this.ivDot = ivDot;
        this.ivError = ivError;
        this.layoutAvatar = layoutAvatar;
        this.tvBrief = tvBrief;
        this.tvExtraInfo = tvExtraInfo;
        this.tvSpamExtraInfo = tvSpamExtraInfo;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnreadCount = tvUnreadCount;
    }

    /**
     * Narrows the ViewBinding return type to the concrete root class.
     */
    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root's layout_ attributes get no LayoutParams
     * from a parent.
     */
    @NonNull
    public static ZmPbxMessageSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxMessageSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false, so the returned view is the layout root; attaching is done by
        // the branch below.
        View root = inflater.inflate(R.layout.zm_pbx_message_session, parent, false);
        // A true attachToParent needs a non-null parent; addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxMessageSessionBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the constructor call and goes to the throw, with id naming
        // the failed lookup.
        missingId: {
            // id is updated before each lookup; e.g. if the first eight views are found and
            // tv_brief is not, id holds R.id.tv_brief when the exception is built.
            id = R.id.avatarView;
            // findChildViewById searches below the root, not the root itself; a found view of an
            // incompatible class throws ClassCastException on assignment rather than breaking.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.barrier;
            // The lookup is typed as Barrier, so a view with this id must be a Barrier or the
            // assignment fails with ClassCastException.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.barrierBottom;
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            ZMPrismView dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.imgPresence;
            // This view and the ones after it are found anywhere under the root, not only among
            // its direct children.
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = R.id.iv_dot;
            ZMPrismImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ZMPrismImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.layoutAvatar;
            ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.tv_brief;
            CommonEmojiTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvBrief == null) {
                break missingId;
            }

            id = R.id.tv_extra_info;
            ZMPrismTextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraInfo == null) {
                break missingId;
            }

            id = R.id.tv_spam_extra_info;
            ZMPrismTextView tvSpamExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSpamExtraInfo == null) {
                break missingId;
            }

            id = R.id.tv_time;
            ZMPrismTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            // Last of the fourteen checks; once it passes, every field has a non-null view.
            ZMDynTextSizeTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            // The root must be a ZMPrismConstraintLayout, or this cast throws ClassCastException
            // after every child lookup has succeeded.
            return new ZmPbxMessageSessionBinding((ZMPrismConstraintLayout) rootView, avatarView,
                    barrier, barrierBottom, dividerLine, imgPresence, ivDot, ivError, layoutAvatar,
                    tvBrief, tvExtraInfo, tvSpamExtraInfo, tvTime, tvTitle, tvUnreadCount);
        }
        // Reached only through a break; getResourceName turns the int id into the
        // package:type/name string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
