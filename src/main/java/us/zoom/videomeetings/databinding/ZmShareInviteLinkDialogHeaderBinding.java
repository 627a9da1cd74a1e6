/*
 * Binds the invite link dialog header layout. inflate builds the view tree and hands its root to
 * bind, which finds the subtitle and title TextViews by id and keeps them with the root
 * LinearLayout. If either id has no view, the labeled block is left with that id, and bind throws
 * a NullPointerException naming its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmShareInviteLinkDialogHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shareInviteLinkDialogSubTitle;

    @NonNull
    public final TextView shareInviteLinkDialogTitle;

    /**
     * Private, so instances come only from bind after both child lookups have succeeded.
     */
    private ZmShareInviteLinkDialogHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView shareInviteLinkDialogSubTitle,
            @NonNull TextView shareInviteLinkDialogTitle) {
        this.rootView = rootView;
        this.shareInviteLinkDialogSubTitle = shareInviteLinkDialogSubTitle;
        this.shareInviteLinkDialogTitle = shareInviteLinkDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmShareInviteLinkDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. Attaching happens afterwards with
     * addView, and only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ZmShareInviteLinkDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_share_invite_link_dialog_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmShareInviteLinkDialogHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The subtitle is looked up first, so when both views are absent the exception names
            // the subtitle's id.
            id = R.id.share_invite_link_dialog_sub_title;
            TextView shareInviteLinkDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareInviteLinkDialogSubTitle == null) {
                break missingId;
            }

            id = R.id.share_invite_link_dialog_title;
            TextView shareInviteLinkDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareInviteLinkDialogTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout raises a
            // ClassCastException here.
            return new ZmShareInviteLinkDialogHeaderBinding((LinearLayout) rootView,
                    shareInviteLinkDialogSubTitle, shareInviteLinkDialogTitle);
        }
        // Runs only after a break, where id is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
