/*
 * Binds the filter list item layout: a ConstraintLayout root holding a selection image and two
 * text labels. inflate creates the view tree and passes it to bind. bind looks up each child by ID
 * and either returns a binding with every field set or throws, so a returned binding never has a
 * null field. itemView and rootView refer to the same root object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxVoicemailFilterListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtSubLabel;

    private ZmPbxVoicemailFilterListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemView,
            @NonNull ImageView ivSelect, @NonNull TextView txtLabel, @NonNull TextView txtSubLabel) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.ivSelect = ivSelect;
        this.txtLabel = txtLabel;
        this.txtSubLabel = txtSubLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxVoicemailFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxVoicemailFilterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; it is added to below only when
        // attachToParent is true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.zm_pbx_voicemail_filter_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxVoicemailFilterListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // itemView is the root itself, cast rather than looked up; a root that is not a
            // ConstraintLayout throws ClassCastException before any child is searched.
            ConstraintLayout itemView = (ConstraintLayout) rootView;

            // id is set before each lookup so that, after a break, it still holds the ID that was
            // not found; lookups run ivSelect, txtLabel, txtSubLabel and stop at the first miss.
            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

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

            return new ZmPbxVoicemailFilterListItemBinding((ConstraintLayout) rootView, itemView, ivSelect, txtLabel,
                    txtSubLabel);
        }
        // getResourceName turns the integer ID into its full package:type/entry resource name, so
        // the message says which view was absent rather than printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
