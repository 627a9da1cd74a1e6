/*
 * Inflates and binds R.layout.zm_shared_line_speed_dial_item, giving callers typed references to
 * its avatar, presence, button, text and divider views. inflate builds the view tree and passes
 * its root to bind. bind searches for seven child ids in a fixed order, uses the root as
 * layoutLineSpeedDial, and calls the private constructor only when every search succeeded.
 * Otherwise it throws NullPointerException naming the first id that was not found.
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
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Every public field refers to a view inside the one tree that getRoot returns.
 */
public final class ZmSharedLineSpeedDialItemBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ZMPrismView bottomDivider;

    @NonNull
    public final ZMPrismButton ivSpeedDial;

    @NonNull
    public final ZMPrismRelativeLayout layoutAvatar;

    @NonNull
    public final ZMPrismConstraintLayout layoutLineSpeedDial;

    @NonNull
    public final IMPresenceStateView presenceStateView;

    @NonNull
    public final ZMPrismTextView tvAlias;

    @NonNull
    public final ZMPrismTextView tvNumber;

    /**
     * Callable only from bind, which guarantees the non-null arguments.
     */
    private ZmSharedLineSpeedDialItemBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ZMPrismView bottomDivider,
            @NonNull ZMPrismButton ivSpeedDial, @NonNull ZMPrismRelativeLayout layoutAvatar,
            @NonNull ZMPrismConstraintLayout layoutLineSpeedDial,
            @NonNull IMPresenceStateView presenceStateView, @NonNull ZMPrismTextView tvAlias,
            @NonNull ZMPrismTextView tvNumber) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.bottomDivider = bottomDivider;
        this.ivSpeedDial = ivSpeedDial;
        this.layoutAvatar = layoutAvatar;
        this.layoutLineSpeedDial = layoutLineSpeedDial;
        this.presenceStateView = presenceStateView;
        this.tvAlias = tvAlias;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSharedLineSpeedDialItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so LayoutParams declared on the XML root are not applied, and the
        // row is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSharedLineSpeedDialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; false here means the inflated row root,
        // not the parent, comes back.
        View root = inflater.inflate(R.layout.zm_shared_line_speed_dial_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSharedLineSpeedDialItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Searches start with avatarView and run in the order the fields are declared; id is
            // updated before each search so that a break leaves the failing id behind.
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

            id = R.id.ivSpeedDial;
            ZMPrismButton ivSpeedDial = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeedDial == null) {
                break missingId;
            }

            id = R.id.layoutAvatar;
            ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            // The root stands in for layoutLineSpeedDial; a root of another type throws
            // ClassCastException here, after the first four views have been found.
            ZMPrismConstraintLayout layoutLineSpeedDial = (ZMPrismConstraintLayout) rootView;

            id = R.id.presenceStateView;
            IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
            if (presenceStateView == null) {
                break missingId;
            }

            id = R.id.tvAlias;
            ZMPrismTextView tvAlias = ViewBindings.findChildViewById(rootView, id);
            if (tvAlias == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            ZMPrismTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // Only reached after all seven searches found their views.
            return new ZmSharedLineSpeedDialItemBinding((ZMPrismConstraintLayout) rootView,
                    avatarView, bottomDivider, ivSpeedDial, layoutAvatar, layoutLineSpeedDial,
                    presenceStateView, tvAlias, tvNumber);
        }
        // For example, with no presence view in the tree, the break leaves R.id.presenceStateView
        // in id, and the message ends with id/presenceStateView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
