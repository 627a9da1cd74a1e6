/*
 * Binds the view_stub_zm_phone_india_kyc resource, whose whole content is a single
 * SipIndiaKYCConnectZMAlertView root. bind does no child lookups: it only rejects null and casts.
 * This layout therefore never fails with a missing-ID error, only with a null root or one of the
 * wrong class.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipIndiaKYCConnectZMAlertView;

public final class ViewStubZmPhoneIndiaKycBinding implements ViewBinding {
    @NonNull
    private final SipIndiaKYCConnectZMAlertView rootView;

    @NonNull
    public final SipIndiaKYCConnectZMAlertView panelIndiaKYCAlert;

    private ViewStubZmPhoneIndiaKycBinding(@NonNull SipIndiaKYCConnectZMAlertView rootView,
            @NonNull SipIndiaKYCConnectZMAlertView panelIndiaKYCAlert) {
        this.rootView = rootView;
        this.panelIndiaKYCAlert = panelIndiaKYCAlert;
    }

    @Override
    @NonNull
    public SipIndiaKYCConnectZMAlertView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubZmPhoneIndiaKycBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStubZmPhoneIndiaKycBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_stub_zm_phone_india_kyc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStubZmPhoneIndiaKycBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would produce a binding
        // whose non-null fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The panel field is the root itself, so getRoot and panelIndiaKYCAlert return the same
        // object. A root of any other class throws ClassCastException here.
        SipIndiaKYCConnectZMAlertView panelIndiaKYCAlert = (SipIndiaKYCConnectZMAlertView) rootView;

        return new ViewStubZmPhoneIndiaKycBinding((SipIndiaKYCConnectZMAlertView) rootView,
                panelIndiaKYCAlert);
    }
}
