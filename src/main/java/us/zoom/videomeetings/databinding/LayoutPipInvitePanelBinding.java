/*
 * Binds two AppCompatTextView children that are inflated straight into a caller's parent, which
 * makes that parent the binding's root. The only inflate method takes a parent: it attaches the
 * layout and then binds the parent. bind then searches the parent's descendants for
 * tv_invite_status and tv_inviter_name in that order.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class LayoutPipInvitePanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvInviteStatus;

    @NonNull
    public final AppCompatTextView tvInviterName;

    private LayoutPipInvitePanelBinding(@NonNull View rootView,
            @NonNull AppCompatTextView tvInviteStatus, @NonNull AppCompatTextView tvInviterName) {
        this.rootView = rootView;
        this.tvInviteStatus = tvInviteStatus;
        this.tvInviterName = tvInviterName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPipInvitePanelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is mandatory because the layout is added into it directly, so a null parent is
        // rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // inflate(int, ViewGroup) with a non-null root attaches the new views to parent.
        inflater.inflate(R.layout.layout_pip_invite_panel, parent);
        // Binding parent means getRoot() returns the caller's container rather than a freshly
        // inflated view.
        return bind(parent);
    }

    @NonNull
    public static LayoutPipInvitePanelBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named.
        int id;
        missingId: {
            id = R.id.tv_invite_status;
            AppCompatTextView tvInviteStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteStatus == null) {
                break missingId;
            }

            id = R.id.tv_inviter_name;
            AppCompatTextView tvInviterName = ViewBindings.findChildViewById(rootView, id);
            if (tvInviterName == null) {
                break missingId;
            }

            // There is no cast here, so any View type is accepted as the root.
            return new LayoutPipInvitePanelBinding(rootView, tvInviteStatus, tvInviterName);
        }
        // For example, if only tv_inviter_name is missing, id equals R.id.tv_inviter_name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
