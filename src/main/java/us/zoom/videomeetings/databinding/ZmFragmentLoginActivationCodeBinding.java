/*
 * Binds the zm_fragment_login_activation_code layout: a LinearLayout root holding two LinearLayout
 * children and a ZMPrismDefaultTopBar. inflate creates the tree, adds it to a parent if asked, and
 * hands the root to bind. bind requires all three children by id before it builds the binding and
 * throws naming the first id it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentLoginActivationCodeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout optionEnterCode;
    public final LinearLayout optionScanQRCode;
    public final ZMPrismDefaultTopBar topBar;

    private ZmFragmentLoginActivationCodeBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ZMPrismDefaultTopBar zMPrismDefaultTopBar) {
        this.rootView = linearLayout;
        this.optionEnterCode = linearLayout2;
        this.optionScanQRCode = linearLayout3;
        this.topBar = zMPrismDefaultTopBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmFragmentLoginActivationCodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must not be null, because addView is called on it.
     */
    public static ZmFragmentLoginActivationCodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_login_activation_code, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmFragmentLoginActivationCodeBinding bind(View view) {
        // Lookups run in a fixed order: optionEnterCode, optionScanQRCode, topBar. i is updated
        // before each one, so the first missing id is the one reported; if only topBar is absent,
        // the message names R.id.topBar.
        int i = R.id.optionEnterCode;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionEnterCode);
        if (linearLayout != null) {
            i = R.id.optionScanQRCode;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionScanQRCode);
            if (linearLayout2 != null) {
                i = R.id.topBar;
                ZMPrismDefaultTopBar zMPrismDefaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, R.id.topBar);
                if (zMPrismDefaultTopBar != null) {
                    // The root is cast to LinearLayout, and optionEnterCode and optionScanQRCode
                    // are separate LinearLayout instances found beneath it.
                    return new ZmFragmentLoginActivationCodeBinding((LinearLayout) view, linearLayout, linearLayout2, zMPrismDefaultTopBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
