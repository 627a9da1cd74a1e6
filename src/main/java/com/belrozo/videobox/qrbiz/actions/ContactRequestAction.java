/*
 * Handles QR type "8" by opening the send-contact-request screen on the front activity through
 * openWithEmail with the scanned ein. It does this only when the messenger exists and allows
 * contact requests by QR code.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.contacts.SendContactRequestFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ContactRequestAction implements QrAction {
    @Override
    public boolean canHandle(String type) {
        return "8".equals(type);
    }

    @Override
    public boolean handleScan(QrActionData qrActionData) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // With no messenger, or with the feature off, nothing opens, yet true is still returned,
        // so the router treats the scan as handled.
        if (zoomMessenger != null && zoomMessenger.isEnableContactRequestViaQrCode()) {
            SendContactRequestFragment.openWithEmail(ZMActivity.getFrontActivity(), qrActionData.getEin());
        }
        return true;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        return new ZmScanQRConfirmSheet.ConfirmationParam();
    }

}
