/*
 * Binds the zm_ptt_custom_notification_small layout, whose LinearLayout root holds a single
 * required TextView, titleName. Both inflate overloads load the layout and forward its root to
 * bind. bind returns a binding only if titleName is found, and otherwise throws with that id's
 * resource name.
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

public final class ZmPttCustomNotificationSmallBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleName;

    private ZmPttCustomNotificationSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView titleName) {
        this.rootView = rootView;
        this.titleName = titleName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPttCustomNotificationSmallBinding bind(@NonNull View rootView) {
        // If the lookup returns null, i still holds this id, so the exception message names
        // titleName's resource entry.
        int i = R.id.titleName;
        TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (titleName != null) {
            // The root is cast to LinearLayout, so binding a root of another view type throws
            // ClassCastException instead of returning.
            return new ZmPttCustomNotificationSmallBinding((LinearLayout) rootView, titleName);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPttCustomNotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPttCustomNotificationSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument inflate reaches here with a null parent and false. The view is then
        // created without parent layout parameters and left detached.
        View root = inflater.inflate(R.layout.zm_ptt_custom_notification_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
