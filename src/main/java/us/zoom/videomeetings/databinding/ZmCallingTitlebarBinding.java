/*
 * Binds the zm_calling_titlebar layout, a LinearLayout root with two TextViews, to typed fields.
 * bind casts the root first, then looks up txtCallerName and txtMsgCalling, stopping at the first
 * one that is missing.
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

public final class ZmCallingTitlebarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself, not a child; bind assigns it from rootView, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout panelTitleCenter;

    @NonNull
    public final TextView txtCallerName;

    @NonNull
    public final TextView txtMsgCalling;

    private ZmCallingTitlebarBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout panelTitleCenter, @NonNull TextView txtCallerName,
            @NonNull TextView txtMsgCalling) {
        this.rootView = rootView;
        this.panelTitleCenter = panelTitleCenter;
        this.txtCallerName = txtCallerName;
        this.txtMsgCalling = txtMsgCalling;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCallingTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCallingTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_calling_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCallingTitlebarBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // The cast comes before both lookups, so a root of the wrong class throws
            // ClassCastException before any missing-view check runs.
            LinearLayout panelTitleCenter = (LinearLayout) rootView;

            id = R.id.txtCallerName;
            TextView txtCallerName = ViewBindings.findChildViewById(rootView, id);
            if (txtCallerName == null) {
                break missingId;
            }

            // Reached only after txtCallerName is found, so a null here means this entry alone is
            // absent, and the message names txtMsgCalling.
            id = R.id.txtMsgCalling;
            TextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
            if (txtMsgCalling == null) {
                break missingId;
            }

            return new ZmCallingTitlebarBinding((LinearLayout) rootView, panelTitleCenter,
                    txtCallerName, txtMsgCalling);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
