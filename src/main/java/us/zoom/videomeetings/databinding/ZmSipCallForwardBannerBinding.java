/*
 * Binds the call-forward banner layout. inflate builds the view tree and passes it to bind, which
 * finds the banner button and the info text by id and wraps them with the ConstraintLayout root.
 * That root serves as both rootView and layoutCallForwardBanner, and a missing child ends binding
 * with a NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmSipCallForwardBannerBinding implements ViewBinding {

    @NonNull
    public final ZMPrismImageButton btnBanner;

    @NonNull
    public final ConstraintLayout layoutCallForwardBanner;

    @NonNull
    public final ZMPrismTextView txtBannerInfo;

    @NonNull
    private final ConstraintLayout rootView;

    private ZmSipCallForwardBannerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ZMPrismImageButton zMPrismImageButton, @NonNull ConstraintLayout constraintLayout2, @NonNull ZMPrismTextView zMPrismTextView) {
        this.rootView = constraintLayout;
        this.btnBanner = zMPrismImageButton;
        this.layoutCallForwardBanner = constraintLayout2;
        this.txtBannerInfo = zMPrismTextView;
    }

    @NonNull
    public static ZmSipCallForwardBannerBinding bind(@NonNull View view) {
        // id holds the last id searched for, so the final exception names the missing view. For
        // example, with btnBanner present but txtBannerInfo absent, the message gives the resource
        // name of txtBannerInfo.
        int id = R.id.btnBanner;
        ZMPrismImageButton zMPrismImageButton = (ZMPrismImageButton) ViewBindings.findChildViewById(view, id);
        if (zMPrismImageButton != null) {
            // The root is cast only after the button is found, so a missing button is reported
            // before a wrong root type could throw ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.txtBannerInfo;
            ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
            if (zMPrismTextView != null) {
                return new ZmSipCallForwardBannerBinding(constraintLayout, zMPrismImageButton, constraintLayout, zMPrismTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmSipCallForwardBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallForwardBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_forward_banner, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
