/*
 * Exposes the txtLabel view of the zm_kubi_item_connected layout through a typed holder. The
 * inflate overloads produce the view tree and pass it to bind, which does the single id lookup and
 * constructs the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmKubiItemConnectedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtLabel;

    private ZmKubiItemConnectedBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.txtLabel = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmKubiItemConnectedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup only when z is true, so with the one-argument overload it
     * stays detached. The caller must attach getRoot() itself.
     */
    public static ZmKubiItemConnectedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_kubi_item_connected, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Fails with NullPointerException carrying the resource name of txtLabel if that child is
     * absent. A root that is not a LinearLayout fails the cast instead.
     */
    public static ZmKubiItemConnectedBinding bind(View view) {
        int i = R.id.txtLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new ZmKubiItemConnectedBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
