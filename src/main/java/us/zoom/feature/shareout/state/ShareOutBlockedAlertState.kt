/*
 * Models the alerts shown when sharing out is blocked, one subclass per case. Each subclass fixes
 * its title, optional message and button setup through the base constructor and passes its
 * callbacks as onPositive and onNgative. Whoever shows the dialog reads these fields and does not
 * need to know which case it has. alertName gives each case a fixed identifier, while toString
 * prints the runtime class name.
 */
package us.zoom.feature.shareout.state

import androidx.annotation.StringRes
import us.zoom.videomeetings.R

/**
 * By default the dialog has OK and Cancel labels, is cancelable, dismisses the action sheet, hides
 * the negative button and has no message or callbacks, so subclasses override only what differs.
 */
sealed class ShareOutBlockedAlertState(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int? = null,
    @StringRes val positiveButtonRes: Int = R.string.zm_btn_ok,
    @StringRes val negativeButtonRes: Int = R.string.zm_btn_cancel,
    val isCancelable: Boolean = true,
    val shouldDismissActionSheet: Boolean = true,
    val shouldShowNegativeButton: Boolean = false,
    val onPositive: (() -> Unit)? = null,
    val onNgative: (() -> Unit)? = null,
) {

    /**
     * Each subclass sets this to a fixed literal or constant, separate from the runtime class name
     * used by toString.
     */
    abstract val alertName: String

    class ShareLockedBlockedAlert(
        isCancelable: Boolean,
        positiveBlock: () -> Unit
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_alert_host_lock_share_153052,
        isCancelable = isCancelable,
        onPositive = positiveBlock
    ) {

        override val alertName = "ShareLockedBlockedAlert"
    }

    class OthersSharingBlockedAlert(
        isCancelable: Boolean,
        positiveBlock: () -> Unit
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_alert_other_is_sharing,
        isCancelable = isCancelable,
        onPositive = positiveBlock
    ) {

        override val alertName = "OthersSharingBlockedAlert"
    }

    class InfoBarrierBlockedAlert(
        isCancelable: Boolean,
        positiveBlock: () -> Unit
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_unable_to_share_in_meeting_msg_93170,
        isCancelable = isCancelable,
        onPositive = positiveBlock,
    ) {

        override val alertName = "InfoBarrierBlockedAlert"
    }

    /**
     * No callback is passed, so onPositive stays null and the positive button runs no action of
     * its own.
     */
    class MainSessionShareSourceBlockedAlert(
        isCancelable: Boolean
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_alert_other_from_main_session_is_sharing_222609,
        isCancelable = isCancelable
    ) {

        override val alertName = "MainSessionShareSourceBlockedAlert"
    }

    /**
     * Both wrapper lambdas capture filePath, which turns the (String) callbacks into the base's
     * no-argument callbacks; the action sheet stays open and the negative button is shown.
     */
    class PtShareFileTipBlockedAlert(
        private val filePath: String,
        isCancelable: Boolean,
        positiveBlock: ((String) -> Unit),
        negativeBlock: ((String) -> Unit)
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_msg_pt_ask_share_file_desc_212355,
        isCancelable = isCancelable,
        shouldDismissActionSheet = false,
        shouldShowNegativeButton = true,
        onPositive = { positiveBlock.invoke(filePath) },
        onNgative = { negativeBlock.invoke(filePath) }
    ) {

        override val alertName = "PtShareFileTipBlockedAlert"
    }

    /**
     * afterSendingShareInterrupted picks the resources: true gives the stopped title plus the
     * stopped description, and false gives the plain title with a null message.
     */
    class ExternalLimitBlockedAlert(
        afterSendingShareInterrupted: Boolean,
        isCancelable: Boolean,
        positiveBlock: () -> Unit
    ) : ShareOutBlockedAlertState(
        titleRes = if (afterSendingShareInterrupted) R.string.zm_disabled_by_external_limit_stopped_title_284985 else R.string.zm_disabled_by_external_limit_title_284985,
        messageRes = if (afterSendingShareInterrupted) R.string.zm_disabled_by_external_limit_stopped_desc_284985 else null,
        isCancelable = isCancelable,
        onPositive = positiveBlock,
    ) {

        companion object {
            /**
             * Being internal and const lets code in the same module match alertName against this
             * case without an instance.
             */
            internal const val ALERT_NAME = "ExternalLimitBlockedAlert"
        }

        override val alertName: String = ALERT_NAME

    }

    /**
     * isPureComputerAudio switches both the message and the positive label (Continue instead of
     * OK). The callbacks are also kept as public properties, and only positiveBlock may be null.
     */
    class GrabOtherShareBlockedAlert(
        val isPureComputerAudio: Boolean,
        isCancelable: Boolean,
        val positiveBlock: (() -> Unit)?,
        val negativeBlock: () -> Unit,
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_title_start_share,
        messageRes = if (isPureComputerAudio) R.string.zm_alert_grab_pure_audio_share_41468 else R.string.zm_alert_grab_otherSharing,
        positiveButtonRes = if (isPureComputerAudio) R.string.zm_btn_continue else R.string.zm_btn_ok,
        isCancelable = isCancelable,
        shouldDismissActionSheet = false,
        shouldShowNegativeButton = true,
        onPositive = positiveBlock,
        onNgative = negativeBlock,
    ) {

        override val alertName = "GrabOtherShareBlockedAlert"

    }

    /**
     * Like MainSessionShareSourceBlockedAlert this sets no callbacks, but it adds a message under
     * the title.
     */
    class GrabWhenReachMaximumBlockedAlert(
        isCancelable: Boolean
    ) : ShareOutBlockedAlertState(
        titleRes = R.string.zm_alert_reached_max_title_329734,
        messageRes = R.string.zm_alert_reached_max_tip_329734,
        isCancelable = isCancelable,
    ) {

        override val alertName: String = "GrabWhenReachMaximunBlockedAlert"

    }

    override fun toString(): String {
        return "[ShareOutBlockedAlertState]: ${this::class.java.simpleName}"
    }
}
