/*
 * Holds typed references to the views of one shared-space list row: avatar, name, the at-text,
 * unread count and bubble, a new badge and an error icon. Inflation always flows into bind, which
 * looks up each child in a fixed order and takes the root as a LinearLayout. It then passes
 * everything to the private constructor, whose fields never change afterwards. If any child is
 * absent, binding fails at once with a NullPointerException that names the missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmSharedSpaceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivErrorMessage;

    @NonNull
    public final AppCompatImageView ivNewBadge;

    @NonNull
    public final TextView tvSharedSpaceAt;

    @NonNull
    public final TextView tvUnreadCount;

    /**
     * Typed as plain View, so callers get only View methods (such as visibility) without a cast.
     */
    @NonNull
    public final View viewUnreadBubble;

    /**
     * Refers to the root itself rather than a looked-up child, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout zmMmSharedSpaceLayout;

    @NonNull
    public final AvatarView zmMmSharedSpaceListItemAvatarView;

    @NonNull
    public final TextView zmMmSharedSpaceListItemName;

    private ZmSharedSpaceItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivErrorMessage, @NonNull AppCompatImageView ivNewBadge,
            @NonNull TextView tvSharedSpaceAt, @NonNull TextView tvUnreadCount,
            @NonNull View viewUnreadBubble, @NonNull LinearLayout zmMmSharedSpaceLayout,
            @NonNull AvatarView zmMmSharedSpaceListItemAvatarView,
            @NonNull TextView zmMmSharedSpaceListItemName) {
        this.rootView = rootView;
        this.ivErrorMessage = ivErrorMessage;
        this.ivNewBadge = ivNewBadge;
        this.tvSharedSpaceAt = tvSharedSpaceAt;
        this.tvUnreadCount = tvUnreadCount;
        this.viewUnreadBubble = viewUnreadBubble;
        this.zmMmSharedSpaceLayout = zmMmSharedSpaceLayout;
        this.zmMmSharedSpaceListItemAvatarView = zmMmSharedSpaceListItemAvatarView;
        this.zmMmSharedSpaceListItemName = zmMmSharedSpaceListItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharedSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate: no parent, no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. The parent only supplies layout params, and the
        // optional addView below does the attaching. A true attachToParent needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.zm_shared_space_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedSpaceItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run from iv_error_message to the name view, and id is set before each one, so a
        // break leaves id on the first absent child. If both ivNewBadge and tv_unread_count are
        // absent, ivNewBadge is reported.
        missingId: {
            id = R.id.iv_error_message;
            ImageView ivErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorMessage == null) {
                break missingId;
            }

            id = R.id.ivNewBadge;
            AppCompatImageView ivNewBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivNewBadge == null) {
                break missingId;
            }

            id = R.id.tv_shared_space_at;
            TextView tvSharedSpaceAt = ViewBindings.findChildViewById(rootView, id);
            if (tvSharedSpaceAt == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            id = R.id.view_unread_bubble;
            View viewUnreadBubble = ViewBindings.findChildViewById(rootView, id);
            if (viewUnreadBubble == null) {
                break missingId;
            }

            // No lookup is needed for this field, so it cannot fail. The cast throws
            // ClassCastException if the root is not a LinearLayout, before the avatar and name
            // lookups run.
            LinearLayout zmMmSharedSpaceLayout = (LinearLayout) rootView;

            id = R.id.zm_mm_shared_space_list_item_avatarView;
            AvatarView zmMmSharedSpaceListItemAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (zmMmSharedSpaceListItemAvatarView == null) {
                break missingId;
            }

            id = R.id.zm_mm_shared_space_list_item_Name;
            TextView zmMmSharedSpaceListItemName = ViewBindings.findChildViewById(rootView, id);
            if (zmMmSharedSpaceListItemName == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as zmMmSharedSpaceLayout, so both fields
            // point to one view.
            return new ZmSharedSpaceItemBinding((LinearLayout) rootView, ivErrorMessage, ivNewBadge,
                    tvSharedSpaceAt, tvUnreadCount, viewUnreadBubble, zmMmSharedSpaceLayout,
                    zmMmSharedSpaceListItemAvatarView, zmMmSharedSpaceListItemName);
        }
        // Reached only through a break. The resource name, in package:type/entry form, makes the
        // exception readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
