package us.zoom.captions.data

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import us.zoom.captions.ui.ZmOnRequestCaptionsDialog

/**
 * The request to start captions: whether one is waiting for the host, as the meeting's LTT
 * manager reports it.
 */
class ZmCaptionRequestState(private val meetingRepository: MeetingRepository) {

    fun isRequesting(): Boolean = meetingRepository.getConfLttMgr()?.isCaptionRequestSent ?: false

    /** The request is over: a request dialog still open on the activity is closed. */
    fun reset(activity: FragmentActivity) {
        (activity.supportFragmentManager.findFragmentByTag(ZmOnRequestCaptionsDialog.getFragmentTag()) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }
}
