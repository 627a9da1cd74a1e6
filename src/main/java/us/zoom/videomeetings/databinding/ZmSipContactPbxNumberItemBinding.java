/*
 * Wraps the zm_sip_contact_pbx_number_item layout, whose root is a single TextView with no
 * children to look up. bind casts that root and stores it twice, as the private root and as
 * txtNumber, so both fields refer to the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmSipContactPbxNumberItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txtNumber;

    private ZmSipContactPbxNumberItemBinding(@NonNull TextView rootView,
            @NonNull TextView txtNumber) {
        this.rootView = rootView;
        this.txtNumber = txtNumber;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipContactPbxNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipContactPbxNumberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_sip_contact_pbx_number_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipContactPbxNumberItemBinding bind(@NonNull View rootView) {
        // The root itself is the bound view here, so a null root is rejected up front with an
        // explicit NullPointerException instead of failing in a child lookup.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        TextView txtNumber = (TextView) rootView;

        return new ZmSipContactPbxNumberItemBinding((TextView) rootView, txtNumber);
    }
}
