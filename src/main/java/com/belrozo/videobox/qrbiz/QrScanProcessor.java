package com.belrozo.videobox.qrbiz;

/** Processing of scanned QR codes; its actions are picked by the code's type. */
public class QrScanProcessor {

    public interface QrScanAction {
        boolean canHandle(String type);
    }
}
