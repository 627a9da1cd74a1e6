/*
 * Binds the two EditText fields of a LinearLayout form row. inflate builds the layout, optionally
 * adds it to a parent and calls bind, which finds both text fields by ID in order and either
 * returns the binding or throws naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSetNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtFirstName;

    @NonNull
    public final EditText edtLastName;

    private ZmSetNameBinding(@NonNull LinearLayout rootView, @NonNull EditText edtFirstName,
            @NonNull EditText edtLastName) {
        this.rootView = rootView;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSetNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent, so it is not attached and gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSetNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root; parent only shapes
        // its layout parameters.
        View root = inflater.inflate(R.layout.zm_set_name, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSetNameBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // A break leaves id at the failing lookup; if edtFirstName is found but edtLastName is
        // not, the message names R.id.edtLastName.
        missingId: {
            id = R.id.edtFirstName;
            EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
            if (edtFirstName == null) {
                break missingId;
            }

            id = R.id.edtLastName;
            EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
            if (edtLastName == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast runs only after both fields are found.
            return new ZmSetNameBinding((LinearLayout) rootView, edtFirstName, edtLastName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
