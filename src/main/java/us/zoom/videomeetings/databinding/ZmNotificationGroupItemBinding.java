/*
 * Binds the four required children of the zm_notification_group_item layout, whose root is a
 * LinearLayout, to public fields. inflate builds the tree and passes it to bind. bind checks the
 * ids in the order listDivider, panelNotificationInstant, txtGroupName, txtNotifyDes and throws,
 * naming the first one absent. A returned binding therefore never has a null field.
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

public final class ZmNotificationGroupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is typed as View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View listDivider;

    @NonNull
    public final LinearLayout panelNotificationInstant;

    @NonNull
    public final TextView txtGroupName;

    @NonNull
    public final TextView txtNotifyDes;

    private ZmNotificationGroupItemBinding(@NonNull LinearLayout rootView, @NonNull View listDivider,
            @NonNull LinearLayout panelNotificationInstant, @NonNull TextView txtGroupName,
            @NonNull TextView txtNotifyDes) {
        this.rootView = rootView;
        this.listDivider = listDivider;
        this.panelNotificationInstant = panelNotificationInstant;
        this.txtGroupName = txtGroupName;
        this.txtNotifyDes = txtNotifyDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNotificationGroupItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the lookup that failed.
        // For example, if listDivider is present and txtGroupName is missing, the message names
        // txtGroupName and txtNotifyDes is never looked up.
        missingId: {
            id = R.id.listDivider;
            View listDivider = ViewBindings.findChildViewById(rootView, id);
            if (listDivider == null) {
                break missingId;
            }

            id = R.id.panelNotificationInstant;
            LinearLayout panelNotificationInstant = ViewBindings.findChildViewById(rootView, id);
            if (panelNotificationInstant == null) {
                break missingId;
            }

            id = R.id.txtGroupName;
            TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
            if (txtGroupName == null) {
                break missingId;
            }

            id = R.id.txtNotifyDes;
            TextView txtNotifyDes = ViewBindings.findChildViewById(rootView, id);
            if (txtNotifyDes == null) {
                break missingId;
            }

            // The cast to LinearLayout comes only after all four lookups. A root of another class
            // fails here with ClassCastException, not with the missing-view message.
            return new ZmNotificationGroupItemBinding((LinearLayout) rootView, listDivider, panelNotificationInstant,
                    txtGroupName, txtNotifyDes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNotificationGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNotificationGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false and the root is added by hand, so bind receives the layout
        // itself. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_notification_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
