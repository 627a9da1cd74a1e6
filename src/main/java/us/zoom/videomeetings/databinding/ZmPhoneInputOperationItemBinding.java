/*
 * Binds an operation row: a ConstraintLayout root with a divider, an image and a description
 * label. inflate inflates the layout and hands the view to bind. bind resolves the three children
 * by ID and returns a binding or throws naming the absent view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPhoneInputOperationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider1;

    @NonNull
    public final AppCompatImageView imageOpt;

    @NonNull
    public final TextView txtOptDesc;

    private ZmPhoneInputOperationItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
            @NonNull AppCompatImageView imageOpt, @NonNull TextView txtOptDesc) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.imageOpt = imageOpt;
        this.txtOptDesc = txtOptDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPhoneInputOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPhoneInputOperationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent contributes layout params only; it receives the view below when attachToParent is
        // true and must then be non-null.
        View root = inflater.inflate(R.layout.zm_phone_input_operation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPhoneInputOperationItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.divider1;
            // divider1 is kept as a plain View, so a view of any class with this ID is accepted;
            // only its absence breaks out.
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.imageOpt;
            // Typed as AppCompatImageView, so a plain view with this ID fails the cast rather than
            // returning null.
            AppCompatImageView imageOpt = ViewBindings.findChildViewById(rootView, id);
            if (imageOpt == null) {
                break missingId;
            }

            id = R.id.txtOptDesc;
            TextView txtOptDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtOptDesc == null) {
                break missingId;
            }

            // All three children were found; the root cast to ConstraintLayout can still throw
            // ClassCastException if the layout's root has another class.
            return new ZmPhoneInputOperationItemBinding((ConstraintLayout) rootView, divider1, imageOpt, txtOptDesc);
        }
        // Turns the last assigned ID into its resource name so the failure names divider1,
        // imageOpt or txtOptDesc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
