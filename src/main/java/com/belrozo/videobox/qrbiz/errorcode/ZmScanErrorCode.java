package com.belrozo.videobox.qrbiz.errorcode;

/** Errors a QR action reports through QrActionRouter.QrActionCallback.onErrorCode. */
public enum ZmScanErrorCode {
    ERROR_CODE_OTHER;

    public int getCode() {
        return ordinal();
    }
}
