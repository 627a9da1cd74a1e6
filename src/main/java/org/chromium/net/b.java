/*
 * Parses DER certificates and checks a server chain, returning an int status for certificate
 * problems instead of throwing. The check parses every entry and tests the leaf's dates against
 * the current time. It then hands the chain, auth type and hostname to the first X509 trust
 * manager of the platform's default trust store.
 */
package org.chromium.net;

import android.net.http.X509TrustManagerExtensions;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Certificate parsing and the check of a server's chain against the system's trusted roots.
 */
public class b {
    private static final int OK = 0;
    private static final int FAILED = -1;
    private static final int NO_TRUSTED_ROOT = -2;
    private static final int EXPIRED = -3;
    private static final int NOT_YET_VALID = -4;
    private static final int UNABLE_TO_PARSE = -5;

    /**
     * Parses one DER encoded X.509 certificate.
     */
    public static X509Certificate b(byte[] derBytes) throws CertificateException, NoSuchAlgorithmException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(derBytes));
    }

    /**
     * Checks the server chain (leaf first) for hostname with the system trust manager and returns
     * the status code.
     */
    public static int a(byte[][] certChain, String hostname, String authType)
            throws KeyStoreException, NoSuchAlgorithmException {
        // Without a leaf there is nothing to check, so a null or empty chain, or a null first
        // entry, returns FAILED (-1).
        if (certChain == null || certChain.length == 0 || certChain[0] == null) {
            return FAILED;
        }
        X509Certificate[] chain = new X509Certificate[certChain.length];
        try {
            for (int i = 0; i < certChain.length; i++) {
                chain[i] = b(certChain[i]);
            }
        } catch (CertificateException e) {
            return UNABLE_TO_PARSE;
        }
        try {
            // Only the leaf's dates are checked, and before trust. An expired leaf therefore
            // returns EXPIRED (-3) even when its chain would not be trusted.
            chain[0].checkValidity();
        } catch (CertificateExpiredException e) {
            return EXPIRED;
        } catch (CertificateNotYetValidException e) {
            return NOT_YET_VALID;
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                try {
                    // The first X509 trust manager decides: success returns OK (0) and any
                    // CertificateException returns NO_TRUSTED_ROOT (-2). If no such manager
                    // exists, the method ends with FAILED.
                    new X509TrustManagerExtensions((X509TrustManager) tm).checkServerTrusted(chain, authType, hostname);
                    return OK;
                } catch (CertificateException e) {
                    return NO_TRUSTED_ROOT;
                }
            }
        }
        return FAILED;
    }
}
