package com.belrozo.videobox.qrbiz;

/** Confirmation sheet of a scanned QR code: the texts it shows and the extra abilities an action asks of it. */
public class ZmScanQRConfirmSheet {

    public enum Ability {
        ShowCheckInButton
    }

    public static class ConfirmationParam {
        private String title;
        private String buttonText;
        private String successText;
        private String failedText;
        private boolean confirmEnabled;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setSuccessText(String successText) {
            this.successText = successText;
        }

        public void setFailedText(String failedText) {
            this.failedText = failedText;
        }

        public void setConfirmEnabled(boolean confirmEnabled) {
            this.confirmEnabled = confirmEnabled;
        }
    }
}
