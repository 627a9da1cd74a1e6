/*
 * Extends ZmMeetingLifecycleMgr only to name ZmMainMeetingActivityForSP as the meeting activity
 * class. All constructor arguments pass unchanged to the base.
 */
package us.zoom.component.businessline.meeting.singleprocess

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmMeetingLifecycleMgrForSP(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi
) : ZmMeetingLifecycleMgr(appCtx, mainScope, sdk, eventBus) {

    companion object {
        private const val TAG = "ZmMeetingLifecycleMgrForSP"
    }

    /**
     * Overrides the base class's activityClass, so wherever the base reads it,
     * ZmMainMeetingActivityForSP is the activity used.
     */
    override val activityClass: Class<out Activity> get() = ZmMainMeetingActivityForSP::class.java

}
