/*
 * Handles QR types "3" and "11" by passing the type and the scanned ein to ZRWhiteboardManager.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.zr.ZRWhiteboardManager;

public class ZrLaunchAction implements QrAction {

    @Override
    public boolean canHandle(String type) {
        return "3".equals(type) || "11".equals(type);
    }

    @Override
    public boolean handleScan(QrActionData qrActionData) {
        // Rechecks the type from the scan data rather than relying on canHandle, so a direct call
        // with any other type does nothing and returns false.
        if ("3".equals(qrActionData.getType())) {
            ZRWhiteboardManager.getInstance().handleQrCode("3", qrActionData.getEin());
            return true;
        } else if ("11".equals(qrActionData.getType())) {
            ZRWhiteboardManager.getInstance().handleQrCode("11", qrActionData.getEin());
            return true;
        }
        return false;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        return new ZmScanQRConfirmSheet.ConfirmationParam();
    }
}
