/*
 * Binds the four child views of a LinearLayout list row: an avatar view, a stub and two text
 * views. Either inflate overload creates the row detached, optionally adds it to a parent, and
 * then hands it to bind. bind searches for each child by ID in a fixed order, throws on the first
 * one missing, and casts the root to LinearLayout only after all four are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSessionScheduleMeetingMembersListItemBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatarView;

    /**
     * The stub reference goes stale once the stub is inflated, because inflating replaces the stub
     * in its parent.
     */
    @NonNull
    public final ViewStub subPresenceStateView;

    @NonNull
    public final ZMCommonTextView txtCustomMessage;

    @NonNull
    public final ZMCommonTextView txtScreenName;

    /**
     * Private; bind creates instances only after every child view has been found.
     */
    private ZmSessionScheduleMeetingMembersListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull AvatarView avatarView,
            @NonNull ViewStub subPresenceStateView,
            @NonNull ZMCommonTextView txtCustomMessage,
            @NonNull ZMCommonTextView txtScreenName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.subPresenceStateView = subPresenceStateView;
        this.txtCustomMessage = txtCustomMessage;
        this.txtScreenName = txtScreenName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the row's LinearLayout root, the view a caller adds to a list.
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmSessionScheduleMeetingMembersListItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing no parent means the row gets no parent layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSessionScheduleMeetingMembersListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the row root; parent only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.zm_session_schedule_meeting_members_list_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null because the row is added here.
            parent.addView(root);
        }
        return ZmSessionScheduleMeetingMembersListItemBinding.bind(root);
    }

    @NonNull
    public static ZmSessionScheduleMeetingMembersListItemBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // id is set before each lookup, so a break leaves the failing ID. For example, with
        // avatarView and subPresenceStateView present but txtCustomMessage absent, the block exits
        // with id equal to R.id.txtCustomMessage and txtScreenName is never searched.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.subPresenceStateView;
            ViewStub subPresenceStateView = ViewBindings.findChildViewById(rootView, id);
            if (subPresenceStateView == null) {
                break missingId;
            }

            id = R.id.txtCustomMessage;
            ZMCommonTextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomMessage == null) {
                break missingId;
            }

            id = R.id.txtScreenName;
            ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all four lookups pass, so a wrong root type
            // with all IDs present fails here instead.
            return new ZmSessionScheduleMeetingMembersListItemBinding((LinearLayout) rootView,
                    avatarView, subPresenceStateView, txtCustomMessage, txtScreenName);
        }
        // Turns the failing ID into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
