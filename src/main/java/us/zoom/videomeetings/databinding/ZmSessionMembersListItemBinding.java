/*
 * Holds typed references to the ten child views of a list row whose root is a LinearLayout. Either
 * inflate overload creates the row without attaching it, optionally adds it to a parent, and then
 * calls bind on the new root. bind looks up each child by ID in a fixed order and throws on the
 * first one missing; the root is cast to LinearLayout only after all lookups succeed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSessionMembersListItemBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imageCall;

    @NonNull
    public final ImageView imgBell;

    @NonNull
    public final ImageView imgChecked;

    /**
     * This and the other two ViewStub fields refer to the stubs themselves; inflating a stub
     * replaces it in the row, so the field no longer points at an attached view afterwards.
     */
    @NonNull
    public final ViewStub subPresenceStateView;

    @NonNull
    public final ViewStub subRole;

    @NonNull
    public final ViewStub subScreenName;

    @NonNull
    public final ZMCommonTextView txtCustomMessage;

    @NonNull
    public final ZMCommonTextView txtExternalUser;

    @NonNull
    public final ZMCommonTextView waitApproval;

    /**
     * Private so that bind is the only way to build an instance, and only once every child has
     * been found.
     */
    private ZmSessionMembersListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView,
            @NonNull ImageView imageCall,
            @NonNull ImageView imgBell,
            @NonNull ImageView imgChecked,
            @NonNull ViewStub subPresenceStateView,
            @NonNull ViewStub subRole,
            @NonNull ViewStub subScreenName,
            @NonNull ZMCommonTextView txtCustomMessage,
            @NonNull ZMCommonTextView txtExternalUser,
            @NonNull ZMCommonTextView waitApproval) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageCall = imageCall;
        this.imgBell = imgBell;
        this.imgChecked = imgChecked;
        this.subPresenceStateView = subPresenceStateView;
        this.subRole = subRole;
        this.subScreenName = subScreenName;
        this.txtCustomMessage = txtCustomMessage;
        this.txtExternalUser = txtExternalUser;
        this.waitApproval = waitApproval;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the row's own LinearLayout root, which is the view to add to a list or
        // container.
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmSessionMembersListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSessionMembersListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout parameters; the returned
        // view is then the row's own root rather than parent.
        View root = inflater.inflate(R.layout.zm_session_members_list_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since the row is added
            // here.
            parent.addView(root);
        }
        return ZmSessionMembersListItemBinding.bind(root);
    }

    @NonNull
    public static ZmSessionMembersListItemBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // Each lookup sets id before searching, so a break leaves the failing ID for the message
        // below. For example, if avatarView and imageCall are found but imgBell is not, the block
        // exits with id equal to R.id.imgBell and no later view is looked up.
        missingId: {
            id = R.id.avatarView;
            // findChildViewById checks rootView's children and their subtrees in order and returns
            // null when rootView is not a ViewGroup, so that case fails at the first lookup.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imageCall;
            ImageView imageCall = ViewBindings.findChildViewById(rootView, id);
            if (imageCall == null) {
                break missingId;
            }

            id = R.id.imgBell;
            ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
            if (imgBell == null) {
                break missingId;
            }

            id = R.id.imgChecked;
            ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
            if (imgChecked == null) {
                break missingId;
            }

            id = R.id.subPresenceStateView;
            ViewStub subPresenceStateView = ViewBindings.findChildViewById(rootView, id);
            if (subPresenceStateView == null) {
                break missingId;
            }

            id = R.id.subRole;
            ViewStub subRole = ViewBindings.findChildViewById(rootView, id);
            if (subRole == null) {
                break missingId;
            }

            id = R.id.subScreenName;
            ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
            if (subScreenName == null) {
                break missingId;
            }

            id = R.id.txtCustomMessage;
            ZMCommonTextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomMessage == null) {
                break missingId;
            }

            id = R.id.txtExternalUser;
            ZMCommonTextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (txtExternalUser == null) {
                break missingId;
            }

            id = R.id.waitApproval;
            ZMCommonTextView waitApproval = ViewBindings.findChildViewById(rootView, id);
            if (waitApproval == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups succeed; a root of another type that holds
            // all the IDs throws ClassCastException here rather than the missing-view exception.
            return new ZmSessionMembersListItemBinding((LinearLayout) rootView, avatarView,
                    imageCall, imgBell, imgChecked, subPresenceStateView, subRole, subScreenName,
                    txtCustomMessage, txtExternalUser, waitApproval);
        }
        // Converts the failing ID to its full package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
