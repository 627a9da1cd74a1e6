/*
 * Inflates or wraps the zm_sip_inselect_top layout, a LinearLayout root with one required Button,
 * and returns a binding only if that button is found under the root.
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

import us.zoom.videomeetings.R;

public final class ZmSipInselectTopBinding implements ViewBinding {
    @NonNull
    public final Button btnDone;

    @NonNull
    private final LinearLayout rootView;

    private ZmSipInselectTopBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone) {
        this.rootView = rootView;
        this.btnDone = btnDone;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmSipInselectTopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipInselectTopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true needs a non-null viewGroup because addView is called on it;
        // inflating with the parent but not attaching keeps the returned view as the layout root
        // for bind.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_inselect_top, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSipInselectTopBinding bind(@NonNull View view) {
        // With a single lookup, a failure message always names btnDone, and the root cast happens
        // only after the button is found.
        int i = R.id.btnDone;
        Button btnDone = (Button) ViewBindings.findChildViewById(view, i);
        if (btnDone != null) {
            return new ZmSipInselectTopBinding((LinearLayout) view, btnDone);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
