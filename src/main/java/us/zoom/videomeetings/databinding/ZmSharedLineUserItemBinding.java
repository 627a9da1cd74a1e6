/*
 * Inflates and binds R.layout.zm_shared_line_user_item, the largest of these rows, with ten
 * looked-up children plus the root. inflate and bind follow the same path: inflate without
 * attaching, optionally addView to the parent, then look up each required id in turn. The first id
 * that is not found ends the lookups and becomes the subject of the NullPointerException. Only
 * when all are present does the private constructor capture them, with the root doubling as
 * layoutLineUser.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Built only by bind, so all eleven public views are non-null and belong to the tree under
 * getRoot.
 */
public final class ZmSharedLineUserItemBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismLinearLayout actionsLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ZMPrismView bottomDivider;

    @NonNull
    public final ZMPrismButton ivFastDial;

    @NonNull
    public final ZMPrismButton ivIntercomCall;

    @NonNull
    public final ZMPrismButton ivMoreOptions;

    @NonNull
    public final ZMPrismRelativeLayout layoutAvatar;

    @NonNull
    public final ZMPrismConstraintLayout layoutLineUser;

    @NonNull
    public final IMPresenceStateView presenceStateView;

    @NonNull
    public final ZMPrismTextView tvUserName;

    @NonNull
    public final ZMPrismTextView tvUserStatus;

    /**
     * Private, leaving bind as the only way in; it assigns each view once.
     */
    private ZmSharedLineUserItemBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismLinearLayout actionsLayout, @NonNull AvatarView avatarView,
            @NonNull ZMPrismView bottomDivider, @NonNull ZMPrismButton ivFastDial,
            @NonNull ZMPrismButton ivIntercomCall, @NonNull ZMPrismButton ivMoreOptions,
            @NonNull ZMPrismRelativeLayout layoutAvatar, @NonNull ZMPrismConstraintLayout layoutLineUser,
            @NonNull IMPresenceStateView presenceStateView, @NonNull ZMPrismTextView tvUserName,
            @NonNull ZMPrismTextView tvUserStatus) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.avatarView = avatarView;
        this.bottomDivider = bottomDivider;
        this.ivFastDial = ivFastDial;
        this.ivIntercomCall = ivIntercomCall;
        this.ivMoreOptions = ivMoreOptions;
        this.layoutAvatar = layoutAvatar;
        this.layoutLineUser = layoutLineUser;
        this.presenceStateView = presenceStateView;
        this.tvUserName = tvUserName;
        this.tvUserStatus = tvUserStatus;
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharedLineUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so no parent-based LayoutParams are set
        // on the row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedLineUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the explicit addView below decides that, so bind always
        // sees the row root.
        View root = inflater.inflate(R.layout.zm_shared_line_user_item, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException when parent is null and attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedLineUserItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ten lookups follow in declared-field order, from actionsLayout to tv_user_status. id
            // is rewritten before each one, so if, say, iv_intercom_call and tv_user_name are both
            // absent, the break happens at iv_intercom_call and only that id is reported.
            id = R.id.actionsLayout;
            ZMPrismLinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.iv_fast_dial;
            ZMPrismButton ivFastDial = ViewBindings.findChildViewById(rootView, id);
            if (ivFastDial == null) {
                break missingId;
            }

            id = R.id.iv_intercom_call;
            ZMPrismButton ivIntercomCall = ViewBindings.findChildViewById(rootView, id);
            if (ivIntercomCall == null) {
                break missingId;
            }

            id = R.id.iv_more_options;
            ZMPrismButton ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreOptions == null) {
                break missingId;
            }

            id = R.id.layoutAvatar;
            ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            // The root becomes layoutLineUser directly. A non-ZMPrismConstraintLayout root throws
            // ClassCastException here, but only if the seven preceding lookups succeeded.
            ZMPrismConstraintLayout layoutLineUser = (ZMPrismConstraintLayout) rootView;

            id = R.id.presenceStateView;
            IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
            if (presenceStateView == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            ZMPrismTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_status;
            ZMPrismTextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUserStatus == null) {
                break missingId;
            }

            // Every lookup above succeeded; the root cast repeats for the private rootView field.
            return new ZmSharedLineUserItemBinding((ZMPrismConstraintLayout) rootView, actionsLayout,
                    avatarView, bottomDivider, ivFastDial, ivIntercomCall, ivMoreOptions,
                    layoutAvatar, layoutLineUser, presenceStateView, tvUserName, tvUserStatus);
        }
        // The id left by the break is turned into its package:id/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
