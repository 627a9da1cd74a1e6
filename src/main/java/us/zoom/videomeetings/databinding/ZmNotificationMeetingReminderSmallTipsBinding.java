/*
 * Binds the two text children of the zm_notification_meeting_reminder_small_tips layout,
 * call_action and call_name, under a LinearLayout root. Inflating goes through bind, which finds
 * both views below the root or throws. The exception names the first view that is missing, so both
 * public fields are set on every instance.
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

public final class ZmNotificationMeetingReminderSmallTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callAction;

    @NonNull
    public final TextView callName;

    /**
     * The constructor is private, so only bind creates instances, and only after both lookups have
     * succeeded.
     */
    private ZmNotificationMeetingReminderSmallTipsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView callAction, @NonNull TextView callName) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callName = callName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNotificationMeetingReminderSmallTipsBinding bind(@NonNull View rootView) {
        int id;
        // call_action is checked before call_name. If both are missing, the message names only
        // call_action.
        missingId: {
            id = R.id.call_action;
            TextView callAction = ViewBindings.findChildViewById(rootView, id);
            if (callAction == null) {
                break missingId;
            }

            id = R.id.call_name;
            TextView callName = ViewBindings.findChildViewById(rootView, id);
            if (callName == null) {
                break missingId;
            }

            // The root is cast after both children have been found. A non-LinearLayout root fails
            // here with ClassCastException.
            return new ZmNotificationMeetingReminderSmallTipsBinding((LinearLayout) rootView, callAction, callName);
        }
        // This line is reached only through a break. getResourceName turns the failed id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNotificationMeetingReminderSmallTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNotificationMeetingReminderSmallTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false, and attaching happens only on request through addView,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_notification_meeting_reminder_small_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
