/*
 * Wraps the zm_sip_intergrated_phone_direct_item layout, whose root is itself a TextView, so no
 * child lookup takes place and bind only checks and casts the given view.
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

public final class ZmSipIntergratedPhoneDirectItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same TextView as rootView, because bind passes the one view for both.
     */
    @NonNull
    public final TextView txtDirectNumber;

    private ZmSipIntergratedPhoneDirectItemBinding(@NonNull TextView rootView, @NonNull TextView txtDirectNumber) {
        this.rootView = rootView;
        this.txtDirectNumber = txtDirectNumber;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmSipIntergratedPhoneDirectItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipIntergratedPhoneDirectItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_sip_intergrated_phone_direct_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSipIntergratedPhoneDirectItemBinding bind(@NonNull View view) {
        // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
        // argument into a NullPointerException with the message rootView.
        if (view != null) {
            // A view of any other type fails here with ClassCastException.
            TextView rootView = (TextView) view;
            return new ZmSipIntergratedPhoneDirectItemBinding(rootView, rootView);
        }
        throw new NullPointerException("rootView");
    }
}
