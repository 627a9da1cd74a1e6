/*
 * Wraps a layout whose root is itself a SipCallIndicatorStatusView and needs no child lookups.
 * bind checks the root for null, casts it and stores it as both rootView and
 * sipCallIndicatorStatus. inflate builds the layout and then calls bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipCallIndicatorStatusView;

public final class ZmSipCallIndicatorStatusStubBinding implements ViewBinding {

    @NonNull
    public final SipCallIndicatorStatusView sipCallIndicatorStatus;

    @NonNull
    private final SipCallIndicatorStatusView rootView;

    /**
     * Both parameters are the same view when the binding is created through bind.
     */
    private ZmSipCallIndicatorStatusStubBinding(@NonNull SipCallIndicatorStatusView sipCallIndicatorStatusView, @NonNull SipCallIndicatorStatusView sipCallIndicatorStatusView2) {
        this.rootView = sipCallIndicatorStatusView;
        this.sipCallIndicatorStatus = sipCallIndicatorStatusView2;
    }

    @NonNull
    public static ZmSipCallIndicatorStatusStubBinding bind(@NonNull View view) {
        // Only the root is checked; a null view fails with the message rootView before the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        SipCallIndicatorStatusView sipCallIndicatorStatusView = (SipCallIndicatorStatusView) view;
        return new ZmSipCallIndicatorStatusStubBinding(sipCallIndicatorStatusView, sipCallIndicatorStatusView);
    }

    @NonNull
    public static ZmSipCallIndicatorStatusStubBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallIndicatorStatusStubBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_indicator_status_stub, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SipCallIndicatorStatusView getRoot() {
        return this.rootView;
    }
}
