/*
 * Handles QR type "6": a scan asks the callback for the ShowCheckInButton ability instead of
 * acting itself, and the confirmation sheet uses fixed sign-in texts.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.videomeetings.R;

public class ZpaSignInAction extends BaseQrAction {


    public ZpaSignInAction(QrActionRouter.QrActionCallback qrActionCallback) {
        super(qrActionCallback);
    }

    @Override
    public boolean canHandle(String type) {
        return "6".equals(type);
    }

    @Override
    public boolean handleScan(QrActionData qrActionData) {
            // Returns false after the request, so the router reports the scan as not handled; the
            // ability request is the only effect.
            requestAbility(ZmScanQRConfirmSheet.Ability.ShowCheckInButton);
        return false;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        ZmScanQRConfirmSheet.ConfirmationParam confirmationParam = new ZmScanQRConfirmSheet.ConfirmationParam();
        confirmationParam.setTitle(fragment.getString(R.string.zm_signin_zpa_with_qr_confirmation_title_541811));
        // Unlike the reservation sheet, the button is enabled without checking the ein, which this
        // sheet does not use.
        confirmationParam.setConfirmEnabled(true);
        confirmationParam.setButtonText(fragment.getString(R.string.zm_signin_zpa_confirmation_btn_title_541811));
        confirmationParam.setSuccessText(fragment.getString(R.string.zm_signin_zpa_success_541811));
        confirmationParam.setFailedText(fragment.getString(R.string.zm_signin_zpa_fail_541811));
        return confirmationParam;
    }

}
