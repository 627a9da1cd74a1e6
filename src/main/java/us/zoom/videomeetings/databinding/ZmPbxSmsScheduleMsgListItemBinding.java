/*
 * Holds typed references to the views of one zm_pbx_sms_schedule_msg_list_item row: an avatar with
 * presence state, title, owner, brief, extra-info, error and team-label texts, an image area, a
 * divider and a showDialog button. bind looks up fourteen children by ID in a fixed order and
 * throws on the first absent one. It sets layout_2 to the root view itself, so the binding has
 * fifteen public views, but only fourteen lookups can fail. The inflate overloads create the row
 * and pass it to bind, so every construction path goes through the same checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmPbxSmsScheduleMsgListItemBinding implements ViewBinding {
    /**
     * The layout's top element, stored here and returned by getRoot; bind requires it to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final IMPresenceStateView imgPresence;

    /**
     * The same object as rootView, not a separate child: bind assigns it from the root instead of
     * looking it up. Changes made through layout_2 therefore affect the whole row.
     */
    @NonNull
    public final ConstraintLayout layout_2;

    @NonNull
    public final RelativeLayout layoutAvatar;

    @NonNull
    public final LinearLayout layoutImage;

    @NonNull
    public final ImageButton showDialog;

    @NonNull
    public final TextView tvBrief;

    @NonNull
    public final TextView tvErrorInfo;

    @NonNull
    public final CommonEmojiTextView tvExtraInfo;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvOwner;

    @NonNull
    public final TextView tvTeamLabel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYourTime;

    /**
     * Private, so only bind can create an instance, and only once every view has been found.
     */
    private ZmPbxSmsScheduleMsgListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
            @NonNull View dividerLine, @NonNull IMPresenceStateView imgPresence, @NonNull ConstraintLayout layout_2,
            @NonNull RelativeLayout layoutAvatar, @NonNull LinearLayout layoutImage, @NonNull ImageButton showDialog,
            @NonNull TextView tvBrief, @NonNull TextView tvErrorInfo, @NonNull CommonEmojiTextView tvExtraInfo,
            @NonNull TextView tvImage, @NonNull TextView tvOwner, @NonNull TextView tvTeamLabel,
            @NonNull TextView tvTitle, @NonNull TextView tvYourTime) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.dividerLine = dividerLine;
        this.imgPresence = imgPresence;
        this.layout_2 = layout_2;
        this.layoutAvatar = layoutAvatar;
        this.layoutImage = layoutImage;
        this.showDialog = showDialog;
        this.tvBrief = tvBrief;
        this.tvErrorInfo = tvErrorInfo;
        this.tvExtraInfo = tvExtraInfo;
        this.tvImage = tvImage;
        this.tvOwner = tvOwner;
        this.tvTeamLabel = tvTeamLabel;
        this.tvTitle = tvTitle;
        this.tvYourTime = tvYourTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the row's root, the view a list container would hold for this item.
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsScheduleMsgListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsScheduleMsgListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater derive the root's layout params
        // from the parent's type. Adding the root happens just below, and only on request.
        View root = inflater.inflate(R.layout.zm_pbx_sms_schedule_msg_list_item, parent, false);
        // A true flag needs a non-null parent, because the root is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the views in declaration order and stops at the first one that is absent. If
     * avatarView exists but dividerLine does not, id is R.id.dividerLine when the block exits, and
     * the views after it are never searched.
     */
    @NonNull
    public static ZmPbxSmsScheduleMsgListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            // Declared as a plain View, so the layout may use any view type for the divider.
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            // Needs no ID lookup, because the root is the view being bound. The cast runs here,
            // after three lookups have passed, so a root that is not a ConstraintLayout fails with
            // ClassCastException before layoutAvatar is even searched. id is left unchanged
            // because this step cannot break out.
            ConstraintLayout layout_2 = (ConstraintLayout) rootView;

            id = R.id.layoutAvatar;
            RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.layout_image;
            LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.showDialog;
            ImageButton showDialog = ViewBindings.findChildViewById(rootView, id);
            if (showDialog == null) {
                break missingId;
            }

            id = R.id.tv_brief;
            TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvBrief == null) {
                break missingId;
            }

            id = R.id.tv_error_info;
            TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorInfo == null) {
                break missingId;
            }

            id = R.id.tv_extra_info;
            // The one extra-info text typed as CommonEmojiTextView. The view with this ID must be
            // of a compatible class, or the assignment from the generic lookup fails with
            // ClassCastException.
            CommonEmojiTextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraInfo == null) {
                break missingId;
            }

            id = R.id.tv_image;
            TextView tvImage = ViewBindings.findChildViewById(rootView, id);
            if (tvImage == null) {
                break missingId;
            }

            id = R.id.tv_owner;
            TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvOwner == null) {
                break missingId;
            }

            id = R.id.tv_team_label;
            TextView tvTeamLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamLabel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_your_time;
            TextView tvYourTime = ViewBindings.findChildViewById(rootView, id);
            if (tvYourTime == null) {
                break missingId;
            }

            // The root is cast twice, once above for layout_2 and once here. Both casts give the
            // same ConstraintLayout, so getRoot() and layout_2 refer to one view.
            return new ZmPbxSmsScheduleMsgListItemBinding((ConstraintLayout) rootView, avatarView, dividerLine,
                    imgPresence, layout_2, layoutAvatar, layoutImage, showDialog, tvBrief, tvErrorInfo, tvExtraInfo,
                    tvImage, tvOwner, tvTeamLabel, tvTitle, tvYourTime);
        }
        // Reached only by a break. id names the first failed lookup, for example a missing
        // tv_owner yields a message ending in id/tv_owner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
