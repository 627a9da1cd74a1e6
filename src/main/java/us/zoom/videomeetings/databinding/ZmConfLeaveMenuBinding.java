/*
 * Binds an inflated menu layout to typed fields: four LinearLayout panels and three TextViews
 * under a LinearLayout root. inflate inflates the resource and passes its root to bind, which
 * finds all seven children by ID in a fixed order. bind throws naming the first child that is
 * absent. Only when every lookup succeeds does the private constructor run, so every public field
 * refers to a real view.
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

public final class ZmConfLeaveMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout panelEndMeeting;
    @NonNull
    public final LinearLayout panelLeaveMeeting;
    @NonNull
    public final LinearLayout panelLeavePrompt;
    @NonNull
    public final LinearLayout panelLeaveWithCall;
    /**
     * Returned by getRoot; callers place this view in a hierarchy, while the public fields point
     * at its descendants.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtEndMeeting;
    @NonNull
    public final TextView txtLeaveMeeting;
    @NonNull
    public final TextView txtLeavePromt;

    /**
     * Private so that bind's complete-or-throw check is the only way to build an instance.
     */
    private ZmConfLeaveMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelEndMeeting, @NonNull LinearLayout panelLeaveMeeting, @NonNull LinearLayout panelLeavePrompt, @NonNull LinearLayout panelLeaveWithCall, @NonNull TextView txtEndMeeting, @NonNull TextView txtLeaveMeeting, @NonNull TextView txtLeavePromt) {
        this.rootView = rootView;
        this.panelEndMeeting = panelEndMeeting;
        this.panelLeaveMeeting = panelLeaveMeeting;
        this.panelLeavePrompt = panelLeavePrompt;
        this.panelLeaveWithCall = panelLeaveWithCall;
        this.txtEndMeeting = txtEndMeeting;
        this.txtLeaveMeeting = txtLeaveMeeting;
        this.txtLeavePromt = txtLeavePromt;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmConfLeaveMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfLeaveMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the menu's own root. The optional addView then
        // attaches it, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.zm_conf_leave_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmConfLeaveMenuBinding bind(@NonNull View rootView) {
        int id;
        // The four panels are checked first and the three text views after them. If
        // panelLeaveWithCall and txtEndMeeting were both missing, the error would name
        // panelLeaveWithCall.
        LinearLayout panelEndMeeting = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.panelEndMeeting);
        if (panelEndMeeting != null) {
            LinearLayout panelLeaveMeeting = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.panelLeaveMeeting);
            if (panelLeaveMeeting != null) {
                LinearLayout panelLeavePrompt = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.panelLeavePrompt);
                if (panelLeavePrompt != null) {
                    LinearLayout panelLeaveWithCall = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.panelLeaveWithCall);
                    if (panelLeaveWithCall != null) {
                        TextView txtEndMeeting = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEndMeeting);
                        if (txtEndMeeting != null) {
                            TextView txtLeaveMeeting = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtLeaveMeeting);
                            if (txtLeaveMeeting != null) {
                                TextView txtLeavePromt = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtLeavePromt);
                                if (txtLeavePromt != null) {
                                    // Reached only after all seven lookups returned non-null. The
                                    // root cast throws ClassCastException if the layout top is not
                                    // a LinearLayout.
                                    return new ZmConfLeaveMenuBinding((LinearLayout) rootView, panelEndMeeting, panelLeaveMeeting, panelLeavePrompt, panelLeaveWithCall, txtEndMeeting, txtLeaveMeeting, txtLeavePromt);
                                }
                                // Each failure branch keeps the ID that was not found, and the
                                // method then ends in the throw below.
                                id = R.id.txtLeavePromt;
                            } else {
                                id = R.id.txtLeaveMeeting;
                            }
                        } else {
                            id = R.id.txtEndMeeting;
                        }
                    } else {
                        id = R.id.panelLeaveWithCall;
                    }
                } else {
                    id = R.id.panelLeavePrompt;
                }
            } else {
                id = R.id.panelLeaveMeeting;
            }
        } else {
            id = R.id.panelEndMeeting;
        }
        // The package-qualified resource name is used so the message identifies the missing view
        // in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
