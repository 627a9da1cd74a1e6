/*
 * Gives typed access to five required views inside the LinearLayout root of zm_public_group_item:
 * two ImageViews, a ZmSessionBriefInfoTitleView and two TextViews. Both inflate overloads load the
 * layout and hand its root to bind. bind finds avatarView, e2eIcon, sessionListItemTitleView,
 * txtCreator and txtJoined in that order, and throws on the first one that is missing. All
 * references are fixed at construction, so one binding can be kept with its row view and reused
 * whenever that row is refilled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

public final class ZmPublicGroupItemBinding implements ViewBinding {

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView e2eIcon;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

    @NonNull
    public final TextView txtCreator;

    @NonNull
    public final TextView txtJoined;

    /**
     * Arguments arrive by position. avatarView and e2eIcon are both ImageView, and txtCreator and
     * txtJoined are both TextView, so swapping either pair in the call from bind would compile but
     * fill the wrong views.
     */
    private ZmPublicGroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull ImageView e2eIcon, @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView, @NonNull TextView txtCreator, @NonNull TextView txtJoined) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.e2eIcon = e2eIcon;
        this.sessionListItemTitleView = sessionListItemTitleView;
        this.txtCreator = txtCreator;
        this.txtJoined = txtJoined;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPublicGroupItemBinding bind(@NonNull View rootView) {
        int i = R.id.avatarView;
        ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (avatarView != null) {
            i = R.id.e2eIcon;
            ImageView e2eIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (e2eIcon != null) {
                i = R.id.sessionListItemTitleView;
                // The cast expects a ZmSessionBriefInfoTitleView. A different view type under this
                // id would pass the null check and then throw ClassCastException.
                ZmSessionBriefInfoTitleView sessionListItemTitleView = (ZmSessionBriefInfoTitleView) ViewBindings.findChildViewById(rootView, i);
                if (sessionListItemTitleView != null) {
                    i = R.id.txtCreator;
                    TextView txtCreator = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (txtCreator != null) {
                        i = R.id.txtJoined;
                        TextView txtJoined = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (txtJoined != null) {
                            return new ZmPublicGroupItemBinding((LinearLayout) rootView, avatarView, e2eIcon, sessionListItemTitleView, txtCreator, txtJoined);
                        }
                    }
                }
            }
        }
        // Example: if the first four lookups succeed and txtJoined is absent, i still equals
        // R.id.txtJoined, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPublicGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPublicGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the row its parent's layout
        // parameters. It is added to the parent only when attachToParent is true, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.zm_public_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
