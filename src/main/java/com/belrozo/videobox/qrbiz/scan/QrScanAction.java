package com.belrozo.videobox.qrbiz.scan;

/** A handler of the url action (action type) of a scanned QR code or shared link. */
public interface QrScanAction {
    boolean isSupported(String action);
}
