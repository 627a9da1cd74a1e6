/*
 * Holds a certificate's details as public strings set from outside, and compares two certificates
 * field by field.
 */
package com.belrozo.videobox.ptapp;

import java.io.Serializable;
import java.util.Objects;

/** A server certificate as the native core reports it for verification. */
public class ZoomCertItem implements Serializable {
    public String dns_name_;
    public String issued_to_common_name_;
    public String issued_to_organization_;
    public String serial_number_;
    public String issuer_;
    public String issued_by_organization_;
    public String issed_on_;
    public String expires_on_;
    public String finger_print_;

    /** The same certificate, whatever host name it was met under. */
    public boolean equalsIgnoreHostName(ZoomCertItem other) {
        // Compares every field except dns_name_, each with Objects.equals so that two nulls match.
        // So the same certificate reported under two host names counts as equal, while a different
        // fingerprint alone makes it unequal.
        return other != null
                && Objects.equals(issued_to_common_name_, other.issued_to_common_name_)
                && Objects.equals(issued_to_organization_, other.issued_to_organization_)
                && Objects.equals(serial_number_, other.serial_number_)
                && Objects.equals(issuer_, other.issuer_)
                && Objects.equals(issued_by_organization_, other.issued_by_organization_)
                && Objects.equals(issed_on_, other.issed_on_)
                && Objects.equals(expires_on_, other.expires_on_)
                && Objects.equals(finger_print_, other.finger_print_);
    }
}
