package com.belrozo.videobox.ptapp;

import java.io.Serializable;

/** A certificate the native core could not verify, waiting for the user to trust or cancel it. */
public class VerifyCertEvent implements Serializable {
    public ZoomCertItem cert_item_;

    public ZoomCertItem getZoomCertItem() {
        return cert_item_;
    }
}
