/*
 * Gives typed access to the LinearLayout root of the zm_ptt_custom_notification layout and to its
 * three TextView children. Both inflate overloads load that layout and pass its root to bind. bind
 * looks up disconnectBtn, speakerName and titleName in that order, and calls the private
 * constructor only after all three are found. Callers then reach the views through the public
 * final fields and the root through getRoot, and none of these references change after
 * construction.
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

public final class ZmPttCustomNotificationBinding implements ViewBinding {

    @NonNull
    public final TextView disconnectBtn;

    @NonNull
    public final TextView speakerName;

    @NonNull
    public final TextView titleName;

    @NonNull
    private final LinearLayout rootView;

    private ZmPttCustomNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView disconnectBtn, @NonNull TextView speakerName, @NonNull TextView titleName) {
        this.rootView = rootView;
        this.disconnectBtn = disconnectBtn;
        this.speakerName = speakerName;
        this.titleName = titleName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPttCustomNotificationBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so when a check fails it still holds the id of the
        // first view that was not found. The lookups after that view never run.
        int i = R.id.disconnectBtn;
        TextView disconnectBtn = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (disconnectBtn != null) {
            i = R.id.speakerName;
            TextView speakerName = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (speakerName != null) {
                i = R.id.titleName;
                TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (titleName != null) {
                    // The cast requires the root to be a LinearLayout; any other root type throws
                    // ClassCastException here, even after all three lookups succeed.
                    return new ZmPttCustomNotificationBinding((LinearLayout) rootView, disconnectBtn, speakerName, titleName);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPttCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPttCustomNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent for layout parameters without
        // adding the view. The view is attached only when attachToParent is true, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.zm_ptt_custom_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
