/*
 * Handles QR type "9" by passing the scanned url, not the ein, to the hybrid-scan listener of the
 * internal service found through ServiceBridge.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;

public class HybridScanAction implements QrAction {
    @Override
    public boolean canHandle(String type) {
        return "9".equals(type);
    }

    @Override
    public boolean handleScan(QrActionData qrActionData) {
        IZmZappInternalPtService zappService = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
        // If no service is registered the url is dropped, but the scan still counts as handled.
        if (zappService != null) {
            zappService.notifyOnHybridScanQrCode(qrActionData.getUrl());
        }
        return true;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        return new ZmScanQRConfirmSheet.ConfirmationParam();
    }


}
