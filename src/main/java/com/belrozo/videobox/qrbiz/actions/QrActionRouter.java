/*
 * Dispatches a scanned QR code by its type string to the registered action that accepts it, both
 * for handling the scan and for building the confirmation sheet. When no action accepts the type,
 * it falls back to UnrecognizedQrAction. The callback given to create is shared by the fallback
 * and by the actions that report errors or request abilities.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import java.util.HashSet;
import java.util.Set;

public final class QrActionRouter {

    /**
     * A HashSet has no fixed iteration order, but the registered type codes do not overlap, so at
     * most one action accepts any type.
     */
    private final Set<QrAction> actions = new HashSet<>();

    private final UnrecognizedQrAction fallback;

    private QrActionRouter(QrActionCallback qrActionCallback) {
        // The fallback sits outside the set and is reached only after every registered action has
        // rejected the type.
        fallback = new UnrecognizedQrAction(qrActionCallback);
        registerActions(qrActionCallback);
    }

    public static QrActionRouter create(QrActionCallback qrActionCallback) {
        return new QrActionRouter(qrActionCallback);
    }

    private void registerActions(QrActionCallback qrActionCallback) {
        actions.add(new MeetingReservationAction(qrActionCallback));
        actions.add(new ContactRequestAction());
        actions.add(new ZrLaunchAction());
        actions.add(new OpenWorkspaceAction());
        actions.add(new JoinMeetingAction());
        actions.add(new HybridScanAction());
        actions.add(new ZpaSignInAction(qrActionCallback));
        actions.add(new QrLoginAction());
    }

    /**
     * Returns the chosen action's handleScan result; a null type matches no action and goes to the
     * fallback, which reports an error and returns false.
     */
    public boolean handle(QrAction.QrActionData qrActionData) {
        for (QrAction qrAction : actions) {
            if (qrAction.canHandle(qrActionData.getType())) {
                return qrAction.handleScan(qrActionData);
            }
        }
        return fallback.handleScan(qrActionData);
    }

    /**
     * Uses the same lookup as handle, so for a given type the sheet and the scan go to the same
     * action.
     */
    public ZmScanQRConfirmSheet.ConfirmationParam createConfirmSheet(Fragment fragment, String type, String ein) {
        for (QrAction qrAction : actions) {
            if (qrAction.canHandle(type)) {
                return qrAction.createConfirmSheet(fragment, type, ein);
            }
        }
        return fallback.createConfirmSheet(fragment, type, ein);
    }


    /**
     * Callback for qr code actions.
     * <p>
     * Needed by {@link BaseQrAction#reportError(int)} and {@link BaseQrAction#requestAbility(ZmScanQRConfirmSheet.Ability)}.
     */
    public interface QrActionCallback {

        /**
         * Called when error happened.
         *
         * @param errorCode error code
         */
        void onErrorCode(int errorCode);

        /**
         * Called when ability request served.
         *
         * @param ability ability.
         */
        void onAbility(ZmScanQRConfirmSheet.Ability ability);
    }

}
