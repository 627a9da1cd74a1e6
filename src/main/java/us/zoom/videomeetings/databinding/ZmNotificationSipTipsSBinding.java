/*
 * Binds the zm_notification_sip_tips_s layout, whose LinearLayout root also serves as callLayout,
 * along with three children: call_action, call_name and notification_icon. Both inflate overloads
 * pass the new tree to bind. bind finds the three children by id and takes callLayout from the
 * root itself. It returns an instance only when every lookup succeeds and otherwise throws, naming
 * the first missing id.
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

public final class ZmNotificationSipTipsSBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callAction;

    /**
     * This field refers to the same object as rootView. bind takes it from the root by a cast
     * instead of a lookup, because the child search does not consider the root itself.
     */
    @NonNull
    public final LinearLayout callLayout;

    @NonNull
    public final TextView callName;

    @NonNull
    public final ImageView notificationIcon;

    private ZmNotificationSipTipsSBinding(@NonNull LinearLayout rootView, @NonNull TextView callAction,
            @NonNull LinearLayout callLayout, @NonNull TextView callName, @NonNull ImageView notificationIcon) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callLayout = callLayout;
        this.callName = callName;
        this.notificationIcon = notificationIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNotificationSipTipsSBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.call_action;
            TextView callAction = ViewBindings.findChildViewById(rootView, id);
            if (callAction == null) {
                break missingId;
            }

            // No lookup or null check is done here. Once call_action has been found, a root that
            // is not a LinearLayout fails at this cast with ClassCastException, before call_name
            // and notification_icon are searched.
            LinearLayout callLayout = (LinearLayout) rootView;

            id = R.id.call_name;
            TextView callName = ViewBindings.findChildViewById(rootView, id);
            if (callName == null) {
                break missingId;
            }

            id = R.id.notification_icon;
            ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationIcon == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as callLayout, so getRoot and
            // callLayout return the same view.
            return new ZmNotificationSipTipsSBinding((LinearLayout) rootView, callAction, callLayout, callName,
                    notificationIcon);
        }
        // id only ever holds the ids of the three children looked up. The message can therefore
        // name call_action, call_name or notification_icon, but never callLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNotificationSipTipsSBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNotificationSipTipsSBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is passed false so that bind receives the layout's root itself. addView
        // runs only when attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_notification_sip_tips_s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
