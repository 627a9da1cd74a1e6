/*
 * Serves QR types "1", "2" and "4". It builds a confirmation sheet whose texts depend on the type,
 * and on a scan it asks the common app for the QR data of the remembered type and the ein.
 * canHandle and handleScan share qrType, so canHandle must run on this instance before handleScan,
 * as the router does.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.qrbiz.errorcode.ZmScanErrorCode;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class MeetingReservationAction extends BaseQrAction {


    // Last type passed to canHandle, used by handleScan to request the matching QR data.
    private String qrType;

    public MeetingReservationAction(QrActionRouter.QrActionCallback qrActionCallback) {
        super(qrActionCallback);
    }

    @Override
    public boolean canHandle(String type) {
        // Stored before the check, so any type, even a rejected or null one, overwrites the last
        // value; the router stops at the first match, so the field holds the matching code when
        // handleScan follows.
        this.qrType = type;
        return "1".equals(type) || "2".equals(type) || "4".equals(type);
    }


    @Override
    public boolean handleScan(QrActionData qrActionData) {
        // Covers the case where canHandle never ran or last saw an empty type.
        if (StringUtils.isEmptyOrNull(this.qrType)) {
            return false;
        }
        // Only a failed getQrData request reports ERROR_CODE_OTHER; the method returns false
        // either way.
        if (!ZmPTApp.getInstance().getCommonApp().getQrData(this.qrType, qrActionData.getEin())) {
            reportError(ZmScanErrorCode.ERROR_CODE_OTHER.getCode());
        }
        return false;
    }

    @Override
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        ZmScanQRConfirmSheet.ConfirmationParam confirmationParam = new ZmScanQRConfirmSheet.ConfirmationParam();
        // The confirm button is enabled only when an ein is present.
        confirmationParam.setConfirmEnabled(!StringUtils.isEmptyOrNull(ein));
        // Through the router, type here is one of the three matched codes; a null type passed
        // directly would throw NullPointerException in a String switch.
        switch (type) {
            case "1":
                confirmationParam.setTitle(fragment.getString(R.string.zm_checkin_with_qr_confirmation_title_289199,
                        StringUtils.safeString(ein)));
                confirmationParam.setButtonText(fragment.getString(R.string.zm_checkin_bt_title_289199));
                confirmationParam.setSuccessText(fragment.getString(R.string.zm_checkin_success_289199));
                confirmationParam.setFailedText(fragment.getString(R.string.zm_checkin_failed_289199));
                break;
            case "2":
                confirmationParam.setTitle(fragment.getString(R.string.zm_reserve_with_qr_confirmation_title_289199,
                        StringUtils.safeString(ein)));
                confirmationParam.setButtonText(fragment.getString(R.string.zm_reserve_bt_title_289199));
                confirmationParam.setSuccessText(fragment.getString(R.string.zm_reserve_success_289199));
                confirmationParam.setFailedText(fragment.getString(R.string.zm_reserve_failed_289199));
                break;
            case "4":
                confirmationParam.setTitle(fragment.getString(R.string.zm_cancel_reservation_with_qr_confirmation_title_489923,
                        StringUtils.safeString(ein)));
                confirmationParam.setButtonText(fragment.getString(R.string.zm_cancel_reservation_bt_title_489923));
                confirmationParam.setSuccessText(fragment.getString(R.string.zm_cancel_reservation_success_489923));
                confirmationParam.setFailedText(fragment.getString(R.string.zm_cancel_reservation_failed_489923));
                break;
            // Any other type leaves the sheet with only the confirm flag set.
            default:
        }

        return confirmationParam;
    }


}
