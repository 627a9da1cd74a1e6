/*
 * Shows an advisory message through the activity's AdvisoryMessageCenterViewModel, but only when
 * the default conference context reports isSimplifyConsentNoticeEnabled. showMessage returns true
 * only when handleMessage accepted the message, and only then runs the caller's block on the view
 * model.
 */
package us.zoom.meeting.advisory.helper

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.core.helper.Logger2
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.viewmodel.AdvisoryMessageCenterViewModel

object AdvisoryMessageCenterHelper {

    private const val TAG = "AdvisoryMessageCenterHelper"

    private fun isEnabled(): Boolean {
        val result = ConfInstMgr.getInstance().getDefaultConfContext()
            ?.let { it.isSimplifyConsentNoticeEnabled }
        Logger2.log(TAG, "[isEnabled] result:$result")
        // A missing conference context leaves result null, and null is treated as disabled.
        return result ?: false
    }

    fun showMessage(activity: FragmentActivity, msg: AdvisoryMessage, block: AdvisoryMessageCenterViewModel.() -> Unit): Boolean {
        (takeIf { isEnabled() }?.let {
            AdvisoryMessageCenterViewModel.getInstance(activity)
        } ?: return false).apply {
            handleMessage(msg).takeIf { it }?.also { block() } ?: let {
                return false
            }
        }
        return true
    }
}
