/*
 * Binds the data region row layout, a LinearLayout root with a divider, a selection image and a
 * title text, to typed fields. inflate creates the layout and passes its root to bind; bind looks
 * up the three children by id in order and throws an exception naming the first one absent. A
 * returned instance therefore always carries all three views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind through the private constructor.
 */
public final class ZmItemDataRegionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgSelected;

    @NonNull
    public final ZMCommonTextView txtTitle;

    private ZmItemDataRegionBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull ImageView imgSelected, @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.imgSelected = imgSelected;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemDataRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemDataRegionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root for bind.
        View root = inflater.inflate(R.layout.zm_item_data_region, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmItemDataRegionBinding bind(@NonNull View rootView) {
        int id;
        // id always names the lookup in progress; if imgSelected is missing, the exception names
        // imgSelected although divider was found, and txtTitle is skipped.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imgSelected;
            ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a LinearLayout.
            return new ZmItemDataRegionBinding((LinearLayout) rootView, divider, imgSelected,
                    txtTitle);
        }
        // Converts the missing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
