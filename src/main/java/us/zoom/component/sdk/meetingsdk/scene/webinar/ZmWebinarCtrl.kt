/*
 * Exposes the webinar controls by handing out two native-backed objects: getPanelControl returns a
 * ZmAttendeeRaiseHandNative and getQaControl returns a ZmAttendeeComponentNative. Each is created
 * lazily on first request and reused for every later call on this instance.
 */
package us.zoom.component.sdk.meetingsdk.scene.webinar

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarControls
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarPanelControl
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarQaControl
import us.zoom.component.sdk.meetingsdk.jni.webinar.ZmAttendeeComponentNative
import us.zoom.component.sdk.meetingsdk.jni.webinar.ZmAttendeeRaiseHandNative

class ZmWebinarCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : WebinarControls {

    companion object {
        private const val TAG = "ZmWebinarCtrl"
    }

    /**
     * Built only on first access, and lazy's default synchronized mode means concurrent first
     * calls still create a single instance.
     */
    private val attendeeComponentNative by lazy {
        ZmAttendeeComponentNative()
    }

    private val attendeeRaiseHandNative by lazy {
        ZmAttendeeRaiseHandNative()
    }

    override fun getPanelControl(): WebinarPanelControl {
        return attendeeRaiseHandNative
    }

    override fun getQaControl(): WebinarQaControl {
        return attendeeComponentNative
    }

}
