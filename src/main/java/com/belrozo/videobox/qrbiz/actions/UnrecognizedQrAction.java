/*
 * Acts as the fallback for types that no registered action accepts: both scanning and building the
 * sheet report ERROR_CODE_OTHER through the callback.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.qrbiz.errorcode.ZmScanErrorCode;

import us.zoom.videomeetings.R;

public class UnrecognizedQrAction extends BaseQrAction {


    public UnrecognizedQrAction(QrActionRouter.QrActionCallback qrActionCallback) {
        super(qrActionCallback);
    }

    @Override
    public boolean handleScan(QrActionData qrActionData) {
        reportError(ZmScanErrorCode.ERROR_CODE_OTHER.getCode());
        return false;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        final ZmScanQRConfirmSheet.ConfirmationParam confirmationParam = new ZmScanQRConfirmSheet.ConfirmationParam();
        // The sheet carries only the not-identified failure text, and building it reports the
        // error on its own, separate from handleScan's report.
        confirmationParam.setFailedText(fragment.getString(R.string.zm_qr_not_identified_289199));
        reportError(ZmScanErrorCode.ERROR_CODE_OTHER.getCode());
        return confirmationParam;
    }

    @Override
    public boolean canHandle(String type) {
        return false;
    }

}
