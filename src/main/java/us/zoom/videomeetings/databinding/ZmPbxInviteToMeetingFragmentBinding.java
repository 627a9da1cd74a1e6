/*
 * Holds typed references to the views of the zm_pbx_invite_to_meeting_fragment layout: a
 * LinearLayout root with close and invite buttons, a meeting-link input, hint and error texts, and
 * a scheduled-meetings section with a RecyclerView. inflate builds the view tree and hands its
 * root to bind. bind resolves the eight child views by id in a fixed order and stops at the first
 * one that is missing. A returned binding therefore has every field non-null and fixed for its
 * lifetime; the class keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxInviteToMeetingFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final TextView invalidUrlText;

    @NonNull
    public final Button inviteButton;

    @NonNull
    public final TextView inviteHintText;

    @NonNull
    public final EditText meetingLinkEditText;

    @NonNull
    public final TextView noScheduledMeetingText;

    @NonNull
    public final LinearLayout scheduledMeetingsLayout;

    @NonNull
    public final RecyclerView upComingListView;

    /**
     * Private: only bind creates instances, after each view has been found.
     */
    private ZmPbxInviteToMeetingFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnClose, @NonNull TextView invalidUrlText,
            @NonNull Button inviteButton, @NonNull TextView inviteHintText,
            @NonNull EditText meetingLinkEditText, @NonNull TextView noScheduledMeetingText,
            @NonNull LinearLayout scheduledMeetingsLayout,
            @NonNull RecyclerView upComingListView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.invalidUrlText = invalidUrlText;
        this.inviteButton = inviteButton;
        this.inviteHintText = inviteHintText;
        this.meetingLinkEditText = meetingLinkEditText;
        this.noScheduledMeetingText = noScheduledMeetingText;
        this.scheduledMeetingsLayout = scheduledMeetingsLayout;
        this.upComingListView = upComingListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxInviteToMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root has no layout parameters from a container until
        // a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxInviteToMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the result is the layout root even when a parent is
        // given; the parent is used only for layout parameters.
        View root = inflater.inflate(R.layout.zm_pbx_invite_to_meeting_fragment, parent, false);
        // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxInviteToMeetingFragmentBinding bind(@NonNull View rootView) {
        // Records which id is being looked up, so a failure can name the view that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block; falling off its end cannot happen,
        // because the last statement returns.
        missingId: {
            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.invalidUrlText;
            TextView invalidUrlText = ViewBindings.findChildViewById(rootView, id);
            if (invalidUrlText == null) {
                break missingId;
            }

            id = R.id.inviteButton;
            Button inviteButton = ViewBindings.findChildViewById(rootView, id);
            if (inviteButton == null) {
                break missingId;
            }

            id = R.id.inviteHintText;
            TextView inviteHintText = ViewBindings.findChildViewById(rootView, id);
            if (inviteHintText == null) {
                break missingId;
            }

            id = R.id.meetingLinkEditText;
            EditText meetingLinkEditText = ViewBindings.findChildViewById(rootView, id);
            if (meetingLinkEditText == null) {
                break missingId;
            }

            id = R.id.noScheduledMeetingText;
            TextView noScheduledMeetingText = ViewBindings.findChildViewById(rootView, id);
            if (noScheduledMeetingText == null) {
                break missingId;
            }

            id = R.id.scheduledMeetingsLayout;
            LinearLayout scheduledMeetingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduledMeetingsLayout == null) {
                break missingId;
            }

            id = R.id.upComingListView;
            RecyclerView upComingListView = ViewBindings.findChildViewById(rootView, id);
            if (upComingListView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout. It runs only
            // after all eight lookups have succeeded.
            return new ZmPbxInviteToMeetingFragmentBinding((LinearLayout) rootView, btnClose,
                    invalidUrlText, inviteButton, inviteHintText, meetingLinkEditText,
                    noScheduledMeetingText, scheduledMeetingsLayout, upComingListView);
        }
        // For example, if inviteButton is absent, the lookups stop there with id equal to
        // R.id.inviteButton, and the exception message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
