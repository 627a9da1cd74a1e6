/*
 * Maps the zm_kubi_item_normal layout to a holder whose single public field is txtLabel. inflate
 * delegates to bind, which checks for that child before calling the private constructor.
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

public final class ZmKubiItemNormalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtLabel;

    private ZmKubiItemNormalBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.txtLabel = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmKubiItemNormalBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with a possibly null parent and attachToRoot false always returns the new root
     * itself. When z is true it is then added to viewGroup, which must not be null.
     */
    public static ZmKubiItemNormalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_kubi_item_normal, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns a new holder on each call, so binding the same view twice yields two objects over
     * the same children.
     */
    public static ZmKubiItemNormalBinding bind(View view) {
        int i = R.id.txtLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new ZmKubiItemNormalBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
