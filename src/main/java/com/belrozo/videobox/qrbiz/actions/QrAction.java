/*
 * Defines the contract for each QR action. canHandle, inherited from QrScanAction, picks the type
 * codes, handleScan acts on a scan, and createConfirmSheet builds the sheet texts. QrActionData
 * carries one scan's url, type, ein and optional extras.
 */
package com.belrozo.videobox.qrbiz.actions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.qrbiz.QrScanProcessor.QrScanAction;

public interface QrAction extends QrScanAction {

    boolean handleScan(QrActionData qrActionData);

    ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein);

    /**
     * url, type and ein are fixed at construction; extras stay null until setExtras is called, so
     * readers such as JoinMeetingAction must check for null.
     */
    class QrActionData {

        private final String url;

        private final String ein;

        private final String type;
        private Bundle extras;

        public QrActionData(String url, String type, String ein) {
            this.url = url;
            this.type = type;
            this.ein = ein;
        }

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        public String getUrl() {
            return url;
        }

        public String getEin() {
            return ein;
        }

        public String getType() {
            return type;
        }

        public Bundle getExtras() {
            return extras;
        }
    }

}
