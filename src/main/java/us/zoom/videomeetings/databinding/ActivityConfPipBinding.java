/*
 * Maps the picture-in-picture conference layout onto typed view fields. inflate builds the tree
 * from the activity_conf_pip layout and passes its root to bind, which looks up five descendants
 * by id in order and takes the root itself as rootLayout. The first missing view ends the chain
 * with a NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ActivityConfPipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout invitePanel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView txtInviteName;
    @NonNull
    public final TextView txtInviteStatus;
    @NonNull
    public final TextView txtPipStatus;

    @NonNull
    private final ConstraintLayout rootView;

    private ActivityConfPipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                                   @NonNull FrameLayout invitePanel, @NonNull ConstraintLayout rootLayout,
                                   @NonNull TextView txtInviteName, @NonNull TextView txtInviteStatus,
                                   @NonNull TextView txtPipStatus) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.invitePanel = invitePanel;
        this.rootLayout = rootLayout;
        this.txtInviteName = txtInviteName;
        this.txtInviteStatus = txtInviteStatus;
        this.txtPipStatus = txtPipStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as the public rootLayout field.
        return rootView;
    }

    @NonNull
    public static ActivityConfPipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfPipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root that bind casts; a
        // non-null parent is required when attachToParent is true, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.activity_conf_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfPipBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id, so the throw at the end names the view whose lookup
        // returned null.
        int id = R.id.content_layout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.invitePanel;
            FrameLayout invitePanel = ViewBindings.findChildViewById(rootView, id);
            // The root is cast to ConstraintLayout between lookups, so a root of another type
            // throws ClassCastException only once content_layout and invitePanel have both been
            // found.
            if (invitePanel != null) {
                // the root view itself serves as the root layout
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = R.id.txtInviteName;
                TextView txtInviteName = ViewBindings.findChildViewById(rootView, id);
                if (txtInviteName != null) {
                    id = R.id.txtInviteStatus;
                    TextView txtInviteStatus = ViewBindings.findChildViewById(rootView, id);
                    if (txtInviteStatus != null) {
                        id = R.id.txtPipStatus;
                        TextView txtPipStatus = ViewBindings.findChildViewById(rootView, id);
                        if (txtPipStatus != null) {
                            // The same root object fills both rootView and rootLayout, so
                            // getRoot() and rootLayout return one view.
                            return new ActivityConfPipBinding(rootLayout, contentLayout,
                                    invitePanel, rootLayout, txtInviteName, txtInviteStatus, txtPipStatus);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
