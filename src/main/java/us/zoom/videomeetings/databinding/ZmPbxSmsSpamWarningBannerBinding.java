/*
 * Binds the zm_pbx_sms_spam_warning_banner layout, whose whole content is a single ZMAlertView
 * root. Because there are no child views to find, bind needs no ID lookups and cannot fail on a
 * missing view, only on a null or wrongly typed root.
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

public final class ZmPbxSmsSpamWarningBannerBinding implements ViewBinding {
    @NonNull
    private final ZMAlertView rootView;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private ZmPbxSmsSpamWarningBannerBinding(@NonNull ZMAlertView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ZMAlertView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsSpamWarningBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsSpamWarningBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pbx_sms_spam_warning_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsSpamWarningBannerBinding bind(@NonNull View rootView) {
        // Guards the cast below, so a null argument yields a NullPointerException with the message
        // rootView rather than a wrapper around null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The passed view must itself be a ZMAlertView or this cast throws ClassCastException.
        return new ZmPbxSmsSpamWarningBannerBinding((ZMAlertView) rootView);
    }
}
