/*
 * Shows certificate details so the user can either trust the certificate or cancel.
 */
package us.zoom.sdk;

public interface SSLCertVerificationHandler {
    void cancel();
    String getCertFingerprint();
    String getCertIssuedBy();
    String getCertIssuedTo();
    String getCertSerialNum();
    void trust();
}
