/*
 * Binds the five required children of the zm_notification_sip_income_tips layout, four text views
 * and an icon, under a LinearLayout root. Each inflate overload inflates the layout and passes the
 * tree to bind. bind can also take an existing tree. bind looks up every id below the root and
 * constructs an instance only when all five are found; otherwise it throws with the name of the
 * first missing id. Every field of a returned binding is therefore non-null and final.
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

public final class ZmNotificationSipIncomeTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callAction;

    /**
     * callActionDes and callActionDesTo are separate required views. A layout that has one but not
     * the other fails in bind.
     */
    @NonNull
    public final TextView callActionDes;

    @NonNull
    public final TextView callActionDesTo;

    @NonNull
    public final TextView callName;

    @NonNull
    public final ImageView notificationIcon;

    private ZmNotificationSipIncomeTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView callAction,
            @NonNull TextView callActionDes, @NonNull TextView callActionDesTo, @NonNull TextView callName,
            @NonNull ImageView notificationIcon) {
        this.rootView = rootView;
        this.callAction = callAction;
        this.callActionDes = callActionDes;
        this.callActionDesTo = callActionDesTo;
        this.callName = callName;
        this.notificationIcon = notificationIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNotificationSipIncomeTipsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order call_action, call_action_des, call_action_des_to, call_name,
        // notification_icon. For example, if only call_action_des_to is absent, the first two are
        // found, the break leaves id as call_action_des_to, and the last two are never searched.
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

            id = R.id.call_action_des_to;
            TextView callActionDesTo = ViewBindings.findChildViewById(rootView, id);
            if (callActionDesTo == null) {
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

            // The root is cast to LinearLayout only here. A root of another class passes all five
            // lookups and then raises ClassCastException.
            return new ZmNotificationSipIncomeTipsBinding((LinearLayout) rootView, callAction, callActionDes,
                    callActionDesTo, callName, notificationIcon);
        }
        // This line is reached only after a break. getResourceName expands the failed id into its
        // full resource name, so the message identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNotificationSipIncomeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNotificationSipIncomeTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated root itself, which bind needs. The optional
        // addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_notification_sip_income_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
