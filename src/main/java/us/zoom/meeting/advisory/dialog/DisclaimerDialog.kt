package us.zoom.meeting.advisory.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * The advisory disclaimer dialog, added to the caller's fragment manager under the class name with
 * the "don't show again" state it was given (absent when the caller passes null).
 */
class DisclaimerDialog : ZMDialogFragment() {

    companion object {
        const val ARG_NOT_SHOW_AGAIN_CHECKED = "not_show_again_checked"

        private val TAG = DisclaimerDialog::class.java.name

        @JvmStatic
        fun show(fragmentManager: FragmentManager, notShowAgainChecked: Boolean?) {
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }
            DisclaimerDialog().apply {
                arguments = Bundle().apply {
                    notShowAgainChecked?.let { putBoolean(ARG_NOT_SHOW_AGAIN_CHECKED, it) }
                }
            }.showNow(fragmentManager, TAG)
        }
    }
}
