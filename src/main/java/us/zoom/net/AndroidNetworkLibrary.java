/*
 * Certificate checks that take a chain as an array of byte arrays and return codes wrapped in
 * AndroidCertVerifyResult. The two three-argument entry points catch every Throwable, log it and
 * return -1, so callers get a code instead of an exception. The revocation check decodes each
 * certificate, treats the last as the only trust anchor, and runs PKIX validation with revocation
 * enabled over the rest. It maps the outcome to 0, -5 or -7.
 */
package us.zoom.net;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import us.zoom.core.helper.Logger2;

class AndroidNetworkLibrary {
    private static final String TAG = "AndroidNetworkLibrary";

    /**
     * 用于验证服务器证书是否被吊销
     *
     * @param certChain JNI链式证书数据
     * @param authType  未使用
     * @param host      未使用
     */
    public static AndroidCertVerifyResult verifyServerCertificateRevoked(final byte[][] certChain,
                                                                         final String authType, final String host) {
        try {
            // authType and host are ignored; an IllegalArgumentException or KeyStoreException from
            // the overload ends in the catch below as -1.
            return verifyServerCertificateRevoked(certChain);
        } catch (Throwable t) {
            Logger2.error(TAG, t, "verifyServerCertificates exception");
            return new AndroidCertVerifyResult(-1);
        }
    }

    /**
     * 校验HTTPS证书
     *
     * @param certChain JNI链式证书数据
     * @param hostname  要校验的主机名
     * @param authType  认证类型
     * @return 校验结果
     */
    public static AndroidCertVerifyResult verifyServerCertificates(final byte[][] certChain,
                                                                   final String hostname, final String authType) {
        try {
            // The returned int is wrapped as is; any throw in this block becomes -1.
            return new AndroidCertVerifyResult(org.chromium.net.b.a(certChain, hostname, authType));
        } catch (Throwable t) {
            Logger2.error(TAG, t, "verifyServerCertificates exception");
            return new AndroidCertVerifyResult(-1);
        }

    }

    /**
     * 通过OCSP校验证书链是否被吊销，链中最后一个证书作为信任锚
     *
     * @param certChain JNI链式证书数据
     * @throws KeyStoreException
     */
    public static AndroidCertVerifyResult verifyServerCertificateRevoked(final byte[][] certChain) throws KeyStoreException {
        // 0 is used for every outcome except a decoding failure (-5) and a detected revocation
        // (-7).
        final int TrustChainError = 0;  // Revocation not confirmed
        final int CertificateRevoked = -7;  // Certificate revoked
        final int InvalidCertificate = -5;  // A certificate is invalid

        // Only the first entry is null-checked; the message includes the whole chain via
        // deepToString.
        if (certChain == null || certChain.length == 0 || certChain[0] == null) {
            throw new IllegalArgumentException("Expected non-null and non-empty certificate "
                    + "chain passed as |certChain|. |certChain|=" + Arrays.deepToString(certChain));
        }

        X509Certificate[] chain = new X509Certificate[certChain.length];
        try {
            // Entries are decoded in order, and one failure aborts the whole chain with -5.
            for (int i = 0; i < certChain.length; i++) {
                chain[i] = org.chromium.net.b.b(certChain[i]);
            }
        } catch (CertificateException | NoSuchAlgorithmException e) {
            return new AndroidCertVerifyResult(InvalidCertificate);
        }

        // With one certificate nothing is left to validate against an anchor, so 0 is returned
        // without a revocation lookup.
        if (chain.length <= 1)
            return new AndroidCertVerifyResult(TrustChainError);

        // The last certificate becomes the sole trust anchor, with no name constraints; no other
        // trust store is consulted here.
        X509Certificate rootCert = chain[chain.length - 1];
        Set<TrustAnchor> anchor = Collections.singleton(new TrustAnchor(rootCert, null));

        CertificateFactory certFactory;
        try {
            certFactory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            Logger2.warn(TAG, e.getCause(), "CertificateException in X509Util");
            return new AndroidCertVerifyResult(TrustChainError);
        }

        List<X509Certificate> inputCertList = new ArrayList<>();
        // The path holds every certificate except the anchor, leaf first: a chain of 3 gives a
        // path of chain[0] and chain[1], validated against chain[2].
        for (int i = 0; i < chain.length - 1; i++) {
            inputCertList.add(chain[i]);
        }

        CertPath certPath;
        try {
            certPath = certFactory.generateCertPath(inputCertList);
        } catch (CertificateException e) {
            Logger2.warn(TAG, e.getCause(), "CertificateException in X509Util");
            return new AndroidCertVerifyResult(TrustChainError);
        }

        PKIXParameters params;
        try {
            params = new PKIXParameters(anchor);
        } catch (InvalidAlgorithmParameterException e) {
            Logger2.warn(TAG, e.getCause(), "InvalidAlgorithmParameterException in X509Util");
            return new AndroidCertVerifyResult(TrustChainError);
        }
        params.setRevocationEnabled(true);

        // Security properties are process-wide, so these OCSP settings persist for later
        // validations in the process; they are set before the validator is created.
        Security.setProperty("ocsp.enable", "true");
        Security.setProperty("com.sun.security.ocsp.timeout", "2");

        CertPathValidator certPathValidator;
        try {
            certPathValidator = CertPathValidator.getInstance("PKIX");
        } catch (NoSuchAlgorithmException e) {
            Logger2.warn(TAG, e.getCause(), "NoSuchAlgorithmException in X509Util");
            return new AndroidCertVerifyResult(TrustChainError);
        }

        PKIXCertPathValidatorResult result;
        try {
            result = (PKIXCertPathValidatorResult) certPathValidator.validate(certPath, params);
        } catch (InvalidAlgorithmParameterException e) {
            Logger2.warn(TAG, e.getCause(), "InvalidAlgorithmParameterException in X509Util");
            return new AndroidCertVerifyResult(TrustChainError);
        } catch (CertPathValidatorException e) {
            Logger2.warn(TAG, e.getCause(), "CertPathValidatorException in X509Util");
            // Revocation is recognized only by this message prefix; any other validation failure
            // maps to 0.
            if ((e.getMessage() != null) && (e.getMessage().startsWith("Certificate has been revoked"))) {
                return new AndroidCertVerifyResult(CertificateRevoked);
            }
            return new AndroidCertVerifyResult(TrustChainError);
        }

        if (result != null)
            return new AndroidCertVerifyResult(TrustChainError);
        return new AndroidCertVerifyResult(CertificateRevoked);
    }
}
