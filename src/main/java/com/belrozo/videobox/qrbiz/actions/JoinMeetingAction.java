/*
 * Handles QR type "5" by joining from the scanned ein through PTUI, then notifying the hybrid-scan
 * listener with null once the join has started.
 */
package com.belrozo.videobox.qrbiz.actions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;

public class JoinMeetingAction implements QrAction {
    @Override
    public boolean canHandle(String type) {
        return "5".equals(type) ;
    }

    @Override
    public boolean handleScan(QrActionData qrActionData) {

        // Extras are optional: with no bundle, no "qrcodesource" entry, or an empty value, the
        // one-argument join is used; otherwise the source is passed along too.
        Bundle bundle = qrActionData.getExtras();
        String qrCodeSource = null;
        if (bundle != null) {
            qrCodeSource = bundle.getString("qrcodesource");
        }
        if (StringUtils.isEmptyOrNull(qrCodeSource)) {
            PTUI.getInstance().joinZoomEventFromIconTrayWithUrl(qrActionData.getEin());
        } else {
            PTUI.getInstance().joinZoomEventFromIconTrayWithUrl(qrActionData.getEin(), qrCodeSource);
        }
        // The null notify follows either join branch and is skipped when no service is registered;
        // the result is true in every case.
        IZmZappInternalPtService zappService = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
        if (zappService != null) {
            zappService.notifyOnHybridScanQrCode(null);
        }
        return true;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        return new ZmScanQRConfirmSheet.ConfirmationParam();
    }
}
