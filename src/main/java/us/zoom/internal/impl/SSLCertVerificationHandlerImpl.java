/*
 * Wraps one pending certificate verification event for SDK callers. It exposes the certificate's
 * fingerprint, issuer, DNS name and serial number, and lets the caller accept or reject it. Each
 * getter returns an empty string when the event or its certificate item is null. trust and cancel
 * both hand the stored event back to the common app's TLS confirm call: trust passes both flags as
 * true, and cancel passes both as false.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.ptapp.VerifyCertEvent;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZoomCertItem;

import us.zoom.sdk.SSLCertVerificationHandler;

/**
 * <p>SSL certificate validation processor</p>
 */
public class SSLCertVerificationHandlerImpl implements SSLCertVerificationHandler {

    /**
     * Set only by the constructor and may be null; the getters handle a null event.
     */
    private VerifyCertEvent certEvent;

    public SSLCertVerificationHandlerImpl(VerifyCertEvent verifyCertEvent) {
        this.certEvent = verifyCertEvent;
    }

    @Override
    public void cancel() {
        ZmPTApp.getInstance().getCommonApp().VTLSConfirmAcceptCertItem(certEvent, false, false);
    }

    @Override
    public String getCertFingerprint() {

        if (certEvent != null) {
            ZoomCertItem coreCertItem = certEvent.cert_item_;
            if (coreCertItem != null) {
                return coreCertItem.finger_print_;
            }
        }

        return "";
    }

    @Override
    public String getCertIssuedBy() {
        if (certEvent != null) {
            ZoomCertItem coreCertItem = certEvent.cert_item_;
            if (coreCertItem != null) {
                return coreCertItem.issuer_;
            }
        }

        return "";
    }

    @Override
    public String getCertIssuedTo() {
        if (certEvent != null) {
            ZoomCertItem coreCertItem = certEvent.cert_item_;
            if (coreCertItem != null) {
                // The issued-to value comes from the certificate's DNS name field.
                return coreCertItem.dns_name_;
            }
        }

        return "";
    }

    @Override
    public String getCertSerialNum() {
        if (certEvent != null) {
            ZoomCertItem coreCertItem = certEvent.cert_item_;
            if (coreCertItem != null) {
                return coreCertItem.serial_number_;
            }
        }

        return "";
    }

    @Override
    public void trust() {
        ZmPTApp.getInstance().getCommonApp().VTLSConfirmAcceptCertItem(certEvent, true, true);
    }
}
