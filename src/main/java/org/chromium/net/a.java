/*
 * Holds a result code, a flag and a list of X509 certificates, and gives the certificates back as
 * encoded byte arrays.
 */
package org.chromium.net;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a {
    private final List<X509Certificate> c;
    private final int a;
    private final boolean b;

    public a(int resultCode) {
        this.a = resultCode;
        this.b = false;
        this.c = Collections.emptyList();
    }

    public a(int resultCode, boolean trusted, List<X509Certificate> list) {
        this.a = resultCode;
        this.b = trusted;
        // The list is copied, so later changes to the caller's list do not reach this object.
        this.c = new ArrayList(list);
    }

    public byte[][] a() {
        try {
            byte[][] encoded = new byte[this.c.size()][];
            for (int i = 0; i < this.c.size(); i++) {
                encoded[i] = this.c.get(i).getEncoded();
            }
            return encoded;
        } catch (CertificateEncodingException e) {
            return new byte[0][];
        }
    }

    public int b() {
        return this.a;
    }

    public boolean c() {
        return this.b;
    }
}
