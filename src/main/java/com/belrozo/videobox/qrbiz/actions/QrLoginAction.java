/*
 * Handles QR type "10" by logging the scan and forwarding its url to the common app's
 * requestDoQrData, with an empty second argument and false.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class QrLoginAction implements QrAction {

    private static final String TAG = "QrLoginAction";

    @Override
    public boolean canHandle(String type) {
        return "10".equals(type);
    }

    @Override
    public boolean handleScan(QrActionData qrActionData) {
        Logger2.log(TAG, "type = " + qrActionData.getType() + ", str = " + StringUtils.safeString(qrActionData.getEin()) + ", url = " + qrActionData.getUrl());
        // The ein is only logged; the request uses the url alone, and the scan is reported as
        // handled whatever the request's outcome.
        ZmPTApp.getInstance().getCommonApp().requestDoQrData(StringUtils.safeString(qrActionData.getUrl()), "", false);
        return true;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        return new ZmScanQRConfirmSheet.ConfirmationParam();
    }
}
