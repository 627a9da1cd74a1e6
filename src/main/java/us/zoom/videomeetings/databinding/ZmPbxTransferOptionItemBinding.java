/*
 * Binds a two-line option item rooted in a LinearLayout, with a label and a sub-label text view.
 * inflate builds the view and passes it to bind, which requires both children and names the first
 * missing one in a NullPointerException.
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

public final class ZmPbxTransferOptionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtSubLabel;

    private ZmPbxTransferOptionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLabel, @NonNull TextView txtSubLabel) {
        this.rootView = rootView;
        this.txtLabel = txtLabel;
        this.txtSubLabel = txtSubLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxTransferOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxTransferOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches through the inflater; attachment happens only via addView when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_pbx_transfer_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxTransferOptionItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // txtLabel is checked before txtSubLabel. If both are missing, the message names txtLabel,
        // because the block exits at the first null.
        missingId: {
            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txtSubLabel;
            TextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtSubLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ZmPbxTransferOptionItemBinding((LinearLayout) rootView, txtLabel, txtSubLabel);
        }
        // The id still holds the child that failed, and getResourceName gives it a readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
