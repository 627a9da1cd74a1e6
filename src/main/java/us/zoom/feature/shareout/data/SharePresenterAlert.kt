/*
 * Sealed set of alerts the presenter can raise: singletons for empty, dismiss, confirm and cancel,
 * and cases holding resource ids or a blocked-alert state.
 */
package us.zoom.feature.shareout.data

import us.zoom.feature.shareout.state.ShareOutBlockedAlertState

sealed class SharePresenterAlert {

    object EmptyAlert : SharePresenterAlert()

    object DismissAlert : SharePresenterAlert()

    class MessageResAlert(
        val messageResId: Int
    ) : SharePresenterAlert()

    class BlockedAlert(
        val alertState: ShareOutBlockedAlertState
    ) : SharePresenterAlert()

    object ConfirmAlert : SharePresenterAlert()

    object CancelAlert : SharePresenterAlert()

    class TitleMessageAlert(
        val titleResId: Int,
        val messageResId: Int
    ) : SharePresenterAlert()

    class MessageOnlyAlert(val messageResId: Int) : SharePresenterAlert()

    /**
     * Logs the class name only, leaving resource ids and alert state out.
     */
    override fun toString(): String {
        return "[SharePresenterAlert]: ${this.javaClass.simpleName}"
    }
}
