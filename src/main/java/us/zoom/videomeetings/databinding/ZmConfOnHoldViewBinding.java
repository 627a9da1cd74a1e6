/*
 * Wraps a view tree inflated from the zm_conf_on_hold_view layout and exposes nine of its
 * descendants as typed, non-null public fields. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or call bind directly on an existing root, such
 * as one found inside an enclosing layout. bind resolves each child by resource id in a fixed
 * order. It then either returns an instance with every field filled or throws, so a partially
 * filled binding is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once, so a binding always refers to the single tree it was built from.
 */
public final class ZmConfOnHoldViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancelLeaveMeeting;

    @NonNull
    public final Button btnLeave;

    @NonNull
    public final LinearLayout center;

    @NonNull
    public final ImageView dropDown;

    @NonNull
    public final ImageView encryption;

    @NonNull
    public final Group leaveCancelGroup;

    @NonNull
    public final View placehoder;

    @NonNull
    public final ConstraintLayout topbar;

    @NonNull
    public final TextView txtMeetingNumber;

    private ZmConfOnHoldViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave,
            @NonNull LinearLayout center, @NonNull ImageView dropDown,
            @NonNull ImageView encryption, @NonNull Group leaveCancelGroup,
            @NonNull View placehoder, @NonNull ConstraintLayout topbar,
            @NonNull TextView txtMeetingNumber) {
        // No lookup or null check happens here; the non-null promise on each field rests on bind
        // having verified every argument before calling this.
        this.rootView = rootView;
        this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
        this.btnLeave = btnLeave;
        this.center = center;
        this.dropDown = dropDown;
        this.encryption = encryption;
        this.leaveCancelGroup = leaveCancelGroup;
        this.placehoder = placehoder;
        this.topbar = topbar;
        this.txtMeetingNumber = txtMeetingNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmConfOnHoldViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached;
        // the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfOnHoldViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from its
        // layout_ attributes. Attaching is always false here and done separately below, so the
        // returned View is the layout root and not the parent.
        View root = inflater.inflate(R.layout.zm_conf_on_hold_view, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfOnHoldViewBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still names the view that was
        // not found, and the code after the block turns it into the error message.
        int id;
        // Labelled block: each failed lookup breaks out to the throw below, and reaching the
        // return inside means all nine views were found.
        missingId: {
            id = R.id.btnCancelLeaveMeeting;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view carries the id; a view of the wrong class fails the implicit cast
            // with ClassCastException instead.
            Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelLeaveMeeting == null) {
                break missingId;
            }

            id = R.id.btnLeave;
            Button btnLeave = ViewBindings.findChildViewById(rootView, id);
            if (btnLeave == null) {
                break missingId;
            }

            id = R.id.center;
            LinearLayout center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.dropDown;
            ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
            if (dropDown == null) {
                break missingId;
            }

            id = R.id.encryption;
            ImageView encryption = ViewBindings.findChildViewById(rootView, id);
            if (encryption == null) {
                break missingId;
            }

            id = R.id.leaveCancelGroup;
            Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
            if (leaveCancelGroup == null) {
                break missingId;
            }

            id = R.id.placehoder;
            View placehoder = ViewBindings.findChildViewById(rootView, id);
            if (placehoder == null) {
                break missingId;
            }

            id = R.id.topbar;
            ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.txtMeetingNumber;
            TextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingNumber == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other root type
            // fails here with ClassCastException, and only after every child was found.
            return new ZmConfOnHoldViewBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting,
                    btnLeave, center, dropDown, encryption, leaveCancelGroup, placehoder, topbar,
                    txtMeetingNumber);
        }
        // getResourceName returns the full package:type/entry form, so a missing btnLeave gives a
        // message ending in :id/btnLeave.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first absent view, so only the earliest missing id in the order
        // above is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
