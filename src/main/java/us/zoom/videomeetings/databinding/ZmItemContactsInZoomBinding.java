/*
 * Binds the contact row layout, a LinearLayout root with an add button, an added label, a contact
 * name and a contact number, to typed fields. inflate builds the layout and passes its root to
 * bind, and bind can also take a root inflated elsewhere. bind searches for the four children by
 * id in a fixed order and throws an exception naming the first one absent, so a returned instance
 * always carries all four views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemContactsInZoomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final ZMCommonTextView txtAdded;

    @NonNull
    public final ZMCommonTextView txtContactName;

    @NonNull
    public final ZMCommonTextView txtContactNumber;

    /**
     * Private, so bind is the only way to get an instance, and it does so only after every lookup
     * has succeeded.
     */
    private ZmItemContactsInZoomBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
            @NonNull ZMCommonTextView txtAdded, @NonNull ZMCommonTextView txtContactName,
            @NonNull ZMCommonTextView txtContactNumber) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.txtAdded = txtAdded;
        this.txtContactName = txtContactName;
        this.txtContactNumber = txtContactNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmItemContactsInZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemContactsInZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the layout root rather than the parent; attaching is done
        // below.
        View root = inflater.inflate(R.layout.zm_item_contacts_in_zoom, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmItemContactsInZoomBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup so the failure path can report it; a layout missing
        // txtContactName reports that id and never looks up txtContactNumber.
        missingId: {
            id = R.id.btnAdd;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.txtAdded;
            ZMCommonTextView txtAdded = ViewBindings.findChildViewById(rootView, id);
            if (txtAdded == null) {
                break missingId;
            }

            id = R.id.txtContactName;
            ZMCommonTextView txtContactName = ViewBindings.findChildViewById(rootView, id);
            if (txtContactName == null) {
                break missingId;
            }

            id = R.id.txtContactNumber;
            ZMCommonTextView txtContactNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtContactNumber == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a LinearLayout.
            return new ZmItemContactsInZoomBinding((LinearLayout) rootView, btnAdd, txtAdded,
                    txtContactName, txtContactNumber);
        }
        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
