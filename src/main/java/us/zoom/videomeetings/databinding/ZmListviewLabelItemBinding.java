/*
 * Gives typed access to a label row: a LinearLayout root holding an image and a header text view.
 * inflate creates the row from its layout and hands it to bind, which checks for the image first
 * and the text second. It stops at the first missing one with a NullPointerException; on success
 * every field refers to a view inside the same tree.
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
 * Holds only three view references, set once by the private constructor and never changed.
 */
public final class ZmListviewLabelItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgLabel;

    @NonNull
    public final ZMCommonTextView txtHeaderLabel;

    private ZmListviewLabelItemBinding(
            @NonNull final LinearLayout rootView, @NonNull final ImageView imgLabel,
            @NonNull final ZMCommonTextView txtHeaderLabel) {
        this.rootView = rootView;
        this.imgLabel = imgLabel;
        this.txtHeaderLabel = txtHeaderLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmListviewLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the returned root has no
        // layout params from a container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmListviewLabelItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.zm_listview_label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmListviewLabelItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in field order, so when both views are missing the error names
            // imgLabel's id.
            id = R.id.imgLabel;
            final ImageView imgLabel = ViewBindings.findChildViewById(rootView, id);
            if (imgLabel == null) {
                break missingId;
            }

            id = R.id.txtHeaderLabel;
            final ZMCommonTextView txtHeaderLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderLabel == null) {
                break missingId;
            }

            return new ZmListviewLabelItemBinding((LinearLayout) rootView, imgLabel, txtHeaderLabel);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
