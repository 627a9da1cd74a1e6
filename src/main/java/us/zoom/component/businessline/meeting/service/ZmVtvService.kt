package us.zoom.component.businessline.meeting.service

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Keeps the meeting activity that was last attached (ZmMainMeetingActivity attaches itself on each
 * start), held weakly so a destroyed activity is not kept alive.
 */
class ZmVtvService {

    private var activityRef: WeakReference<FragmentActivity>? = null

    fun attachActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }
}
