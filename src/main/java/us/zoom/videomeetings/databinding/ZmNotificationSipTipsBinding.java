/*
 * Binds the zm_notification_sip_tips layout: three text views and an icon under a LinearLayout
 * root. It has the same ids as the income-tips binding except call_action_des_to, which is not
 * looked up here. Both inflate overloads hand the new tree to bind. bind returns only when all
 * four children are found, so no field of an instance is null.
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

public final class ZmNotificationSipTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callAction;

    @NonNull
    public final TextView callActionDes;

    @NonNull
    public final TextView callName;

    @NonNull
    public final ImageView notificationIcon;

    /**
     * The constructor is private, so every instance comes from bind after all four lookups have
     * succeeded.
     */
    private ZmNotificationSipTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView callAction,
            @NonNull TextView callActionDes, @NonNull TextView callName, @NonNull ImageView notificationIcon) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callActionDes = callActionDes;
        this.callName = callName;
        this.notificationIcon = notificationIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNotificationSipTipsBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is call_action, call_action_des, call_name, notification_icon. If
        // call_name is missing, the break keeps its id for the message and notification_icon is
        // never searched.
        missingId: {
            id = R.id.call_action;
            TextView callAction = ViewBindings.findChildViewById(rootView, id);
            if (callAction == null) {
                break missingId;
            }

            id = R.id.call_action_des;
            TextView callActionDes = ViewBindings.findChildViewById(rootView, id);
            if (callActionDes == null) {
                break missingId;
            }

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

            // The cast runs after every lookup. A non-LinearLayout root raises ClassCastException
            // here instead of the missing-view message.
            return new ZmNotificationSipTipsBinding((LinearLayout) rootView, callAction, callActionDes, callName,
                    notificationIcon);
        }
        // This line is reached only through a break. getResourceName turns the saved id into its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNotificationSipTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNotificationSipTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is passed false so that it returns the layout's own root. Attaching is done
        // separately and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.zm_notification_sip_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
