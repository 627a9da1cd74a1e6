/*
 * Binds a phone contact row: a RelativeLayout root with a checkable text view, name and number
 * labels, and one more label. inflate builds the row and passes it to bind. bind finds four
 * children by ID and either returns a fully populated binding or throws naming the first missing
 * one.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmPhoneContactItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ZMCheckedTextView checked;

    @NonNull
    public final TextView txtContactName;

    @NonNull
    public final TextView txtContactNumber;

    @NonNull
    public final TextView txtInZoom;

    private ZmPhoneContactItemBinding(@NonNull RelativeLayout rootView, @NonNull ZMCheckedTextView checked,
            @NonNull TextView txtContactName, @NonNull TextView txtContactNumber, @NonNull TextView txtInZoom) {
        this.rootView = rootView;
        this.checked = checked;
        this.txtContactName = txtContactName;
        this.txtContactNumber = txtContactNumber;
        this.txtInZoom = txtInZoom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPhoneContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPhoneContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; attaching is done below on
        // request and then requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_phone_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPhoneContactItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // Lookup order decides the error: with checked and txtContactName present but
            // txtContactNumber absent, the block breaks at the third lookup, the message names
            // txtContactNumber, and txtInZoom is never searched.
            id = R.id.checked;
            // checked is typed ZMCheckedTextView; a view with this ID of another class fails the
            // cast instead of yielding null.
            ZMCheckedTextView checked = ViewBindings.findChildViewById(rootView, id);
            if (checked == null) {
                break missingId;
            }

            id = R.id.txtContactName;
            TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
            if (txtContactName == null) {
                break missingId;
            }

            id = R.id.txtContactNumber;
            TextView txtContactNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtContactNumber == null) {
                break missingId;
            }

            id = R.id.txtInZoom;
            TextView txtInZoom = ViewBindings.findChildViewById(rootView, id);
            if (txtInZoom == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a wrong root type shows
            // up as ClassCastException, not as the missing-view error.
            return new ZmPhoneContactItemBinding((RelativeLayout) rootView, checked, txtContactName, txtContactNumber,
                    txtInZoom);
        }
        // id holds whichever of the four IDs was last assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
