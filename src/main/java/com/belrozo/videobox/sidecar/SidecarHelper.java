package com.belrozo.videobox.sidecar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.zapp.sidecar.SidecarCtaHandler;

/**
 * Opens the meeting's sidecar from the more-actions sheet: it asks for the sidecar URL of the given message type
 * (ZmZappMsgType name) through the sidecar handler; the sidecar opens when the URL arrives.
 */
public final class SidecarHelper {

    private SidecarHelper() {
    }

    public static void openSidecar(@Nullable FragmentActivity activity, @Nullable String typeName) {
        if (activity == null) {
            return;
        }
        new SidecarCtaHandler().requestSidecarUrl(typeName);
    }
}
