/*
 * Thin UI logic for a ZmQrLoginFragment host that leaves all behaviour to DefaultUniteUi and holds
 * the request codes the QR login flow passes to the scanner.
 */
package com.belrozo.videobox.qrlogin;

import androidx.annotation.NonNull;

import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DefaultUniteUi;

public class QrLoginFragmentLogic  extends DefaultUniteUi<ZmQrLoginFragment> {

    /**
     * QrLoginUniteLogic.onActivityResult handles only this request code; scan results that come
     * back under any other code are ignored.
     */
    public static final int REQUEST_CODE_SCAN = 1002;

    public static final int REQUEST_CODE_QR = 2007;

    public QrLoginFragmentLogic(@NonNull ZmQrLoginFragment host) {
        super(host);
    }

    public QrLoginFragmentLogic(@NonNull ZmQrLoginFragment host,
                                @NonNull BaseUi.Builder<ZmQrLoginFragment> builder) {
        super(host, builder);
    }
}
