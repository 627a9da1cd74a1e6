/*
 * Binds the zm_reminder_permission_check_alert layout: a LinearLayout root that also serves as
 * panelPermissionCheck, a close icon and a message text. bind looks up the two children in order
 * and aliases the root as the panel between the two lookups. If either child is missing, it
 * reports the first one missing by resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmReminderPermissionCheckAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView imClosePermissionCheck;
    /**
     * Same object as rootView; bind assigns the cast root to both.
     */
    @NonNull
    public final LinearLayout panelPermissionCheck;
    @NonNull
    public final TextView txtPermissionCheck;

    private ZmReminderPermissionCheckAlertBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imClosePermissionCheck,
            @NonNull LinearLayout panelPermissionCheck, @NonNull TextView txtPermissionCheck) {
        this.rootView = rootView;
        this.imClosePermissionCheck = imClosePermissionCheck;
        this.panelPermissionCheck = panelPermissionCheck;
        this.txtPermissionCheck = txtPermissionCheck;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmReminderPermissionCheckAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmReminderPermissionCheckAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params; attachToParent is applied separately so bind
        // always receives the inflated LinearLayout.
        View root = inflater.inflate(R.layout.zm_reminder_permission_check_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmReminderPermissionCheckAlertBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before each search, a failed lookup of txtPermissionCheck breaks out
        // with id equal to R.id.txtPermissionCheck even though imClosePermissionCheck was found.
        missingId: {
            id = R.id.imClosePermissionCheck;
            // The result is assigned to AppCompatImageView, so a view of another class under this
            // ID raises ClassCastException here instead of returning null.
            AppCompatImageView imClosePermissionCheck = ViewBindings.findChildViewById(rootView, id);
            if (imClosePermissionCheck == null) {
                break missingId;
            }

            // The root view itself is the permission check panel.
            LinearLayout panelPermissionCheck = (LinearLayout) rootView;

            id = R.id.txtPermissionCheck;
            TextView txtPermissionCheck = ViewBindings.findChildViewById(rootView, id);
            if (txtPermissionCheck == null) {
                break missingId;
            }

            // The root is cast twice, earlier for the panel and here for rootView; both casts see
            // the same object.
            return new ZmReminderPermissionCheckAlertBinding((LinearLayout) rootView,
                    imClosePermissionCheck, panelPermissionCheck, txtPermissionCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
