/*
 * Wraps a warning-banner layout whose root is a ZMAlertView. There are no child fields, so bind
 * does no id lookups; it only rejects a null root and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

public final class ZmPbxSmsWarningBannerBinding implements ViewBinding {
    @NonNull
    private final ZMAlertView rootView;

    private ZmPbxSmsWarningBannerBinding(@NonNull ZMAlertView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ZMAlertView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsWarningBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsWarningBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching, then added to parent only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_pbx_sms_warning_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsWarningBannerBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently and leave getRoot() returning null; this check fails
        // early instead, with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a ZMAlertView.
        return new ZmPbxSmsWarningBannerBinding((ZMAlertView) rootView);
    }
}
