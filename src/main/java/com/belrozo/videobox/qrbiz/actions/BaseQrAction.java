/*
 * Gives QR actions a shared route to the router's callback, so subclasses can report an error code
 * or request a confirmation-sheet ability without holding the callback themselves.
 */
package com.belrozo.videobox.qrbiz.actions;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

public abstract class BaseQrAction implements QrAction {

    private final QrActionRouter.QrActionCallback callback;

    public BaseQrAction(QrActionRouter.QrActionCallback qrActionCallback) {
        callback = qrActionCallback;
    }

    protected void requestAbility(ZmScanQRConfirmSheet.Ability ability) {
        callback.onAbility(ability);
    }

    protected void reportError(int errorCode) {
        callback.onErrorCode(errorCode);
    }

}
