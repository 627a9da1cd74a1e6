/*
 * Binds the country row layout, a RelativeLayout root with a country code text and a label text,
 * to typed fields. inflate creates the layout and passes its root to bind, which looks up both
 * text views by id and throws an exception naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmItemCountryWithCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView txtCountryCode;

    @NonNull
    public final TextView txtLabel;

    private ZmItemCountryWithCodeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView txtCountryCode, @NonNull TextView txtLabel) {
        this.rootView = rootView;
        this.txtCountryCode = txtCountryCode;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemCountryWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemCountryWithCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root that bind expects.
        View root = inflater.inflate(R.layout.zm_item_country_with_code, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmItemCountryWithCodeBinding bind(@NonNull View rootView) {
        int id;
        // If txtCountryCode is absent, id still holds that id at the break and txtLabel is never
        // looked up.
        missingId: {
            id = R.id.txtCountryCode;
            TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryCode == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ZmItemCountryWithCodeBinding((RelativeLayout) rootView, txtCountryCode,
                    txtLabel);
        }
        // Builds the exception message from the readable resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
