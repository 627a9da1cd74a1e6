package us.zoom.net;

/**
 * The status of a server certificate check, read by the native network stack: 0 when the chain
 * is trusted, a negative code otherwise.
 */
class AndroidCertVerifyResult extends org.chromium.net.a {
    AndroidCertVerifyResult(int status) {
        super(status);
    }
}
