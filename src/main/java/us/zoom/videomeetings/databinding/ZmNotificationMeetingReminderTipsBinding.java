/*
 * Binds the zm_notification_meeting_reminder_tips layout: two buttons and two text views under a
 * LinearLayout root. It uses the same call_action and call_name ids as the small-tips layout. Each
 * bind searches only below the root it is given, so layouts that share ids do not interfere.
 * Inflating always ends in bind, which returns a fully filled binding or throws, naming the first
 * required view that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmNotificationMeetingReminderTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnIgnore and btnJoin are typed as Button, so a view of another class under either id raises
     * ClassCastException during bind.
     */
    @NonNull
    public final Button btnIgnore;

    @NonNull
    public final Button btnJoin;

    @NonNull
    public final TextView callAction;

    @NonNull
    public final TextView callName;

    private ZmNotificationMeetingReminderTipsBinding(@NonNull LinearLayout rootView, @NonNull Button btnIgnore,
            @NonNull Button btnJoin, @NonNull TextView callAction, @NonNull TextView callName) {
        this.rootView = rootView;
        this.btnIgnore = btnIgnore;
        this.btnJoin = btnJoin;
        this.callAction = callAction;
        this.callName = callName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNotificationMeetingReminderTipsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btnIgnore, btnJoin, call_action, call_name. For example, if
        // btnJoin is missing, the break leaves id as btnJoin, the two text views are not searched,
        // and the message names btnJoin.
        missingId: {
            id = R.id.btnIgnore;
            Button btnIgnore = ViewBindings.findChildViewById(rootView, id);
            if (btnIgnore == null) {
                break missingId;
            }

            id = R.id.btnJoin;
            Button btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }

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

            // The root is cast only after all four children are found. A root that is not a
            // LinearLayout fails here with ClassCastException.
            return new ZmNotificationMeetingReminderTipsBinding((LinearLayout) rootView, btnIgnore, btnJoin,
                    callAction, callName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNotificationMeetingReminderTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The root's layout_ attributes then have no
        // parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNotificationMeetingReminderTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false so that it returns the inflated root, not the parent.
        // addView on the parent runs only when attachToParent is true, and that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.zm_notification_meeting_reminder_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
