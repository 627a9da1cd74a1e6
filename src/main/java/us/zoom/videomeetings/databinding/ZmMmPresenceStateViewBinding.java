/*
 * Binds a layout with a presence image and a device-type text view, storing typed references in
 * final fields. inflate builds the tree and calls bind. bind searches for the image first and then
 * the text, and throws as soon as one is missing, so callers never receive a partly filled
 * binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmPresenceStateViewBinding implements ViewBinding {
    /**
     * The layout's root LinearLayout, returned unchanged by getRoot.
     */
    private final LinearLayout rootView;
    public final ImageView imgPresences;
    public final TextView txtDeviceType;

    private ZmMmPresenceStateViewBinding(LinearLayout rootView, ImageView imgPresences, TextView txtDeviceType) {
        this.rootView = rootView;
        this.imgPresences = imgPresences;
        this.txtDeviceType = txtDeviceType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMmPresenceStateViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added by hand only when attachToParent is true. With a
     * null parent, attachToParent must be false.
     */
    public static ZmMmPresenceStateViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_presence_state_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmPresenceStateViewBinding bind(View rootView) {
        // id holds the current lookup's ID. Example: if imgPresences is found but txtDeviceType is
        // not, id equals R.id.txtDeviceType when the break fires, and the exception names that ID.
        int id;
        missingId: {
            id = R.id.imgPresences;
            ImageView imgPresences = ViewBindings.findChildViewById(rootView, id);
            if (imgPresences == null) {
                break missingId;
            }

            id = R.id.txtDeviceType;
            TextView txtDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (txtDeviceType == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; other root types fail this cast with
            // ClassCastException.
            return new ZmMmPresenceStateViewBinding((LinearLayout) rootView, imgPresences, txtDeviceType);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
