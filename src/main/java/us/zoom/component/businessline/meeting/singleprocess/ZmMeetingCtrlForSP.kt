/*
 * Adapts ZmMeetingCtrl so that the conference pid it reports is the calling process's own pid. The
 * process-exit wait and the launching-screen step do nothing. The service name comes from the
 * meeting manager's extras and falls back to ZmMeetingServiceForSP. ZmMeetingDIContainerForSP
 * builds instances lazily and passes all constructor arguments straight to the base class.
 */
package us.zoom.component.businessline.meeting.singleprocess

import android.content.Context
import android.os.Process
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.blbase.blcore.interfaces.BLEnableable
import us.zoom.component.blbase.blcore.messenger.interfaces.MessengerChannelManager
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.component.businessline.meeting.ZmMeetingCtrl
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.core.helper.Logger2

class ZmMeetingCtrlForSP(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val blHelper: BLEnableable,
    private val blMessenger: MessengerChannelManager,
    private val utils: BusinessLineUtils
) : ZmMeetingCtrl(appCtx, mainScope, blHelper, blMessenger, utils) {

    companion object {
        private const val TAG = "ZmMeetingCtrlForSP"

        private val idCounter = AtomicInteger(1)
    }

    // Returns the current id and advances the counter, skipping this process's pid and wrapping above 0xFFFFFF.
    private fun nextId(): Int {
        var current: Int
        var next: Int
        val mySelfPid = Process.myPid()
        do {
            current = idCounter.get()
            next = if (current + 1 == mySelfPid) {
                current + 2
            } else {
                current + 1
            }
            if (next > 0xFFFFFF) {
                next = 1
            }
        } while (!idCounter.compareAndSet(current, next))
        return current
    }

    /**
     * A string in the extras under custom_key_meeting_service_name takes priority. When that
     * lookup returns null, the fully qualified name of ZmMeetingServiceForSP is used.
     */
    override fun getServiceName(): String =
        ZmMeetingManager.extras.getString("custom_key_meeting_service_name")
            ?: ZmMeetingServiceForSP::class.java.name

    /**
     * Process.myPid() is reported as the conference pid, so the pid the base class works with is
     * that of the calling process.
     */
    override fun blockGetConfProcessPid() = Process.myPid()

    override fun isPidAlive(pid: Int): Boolean {
        Logger2.i(TAG, "terminateMeeting called, pid=$pid")
        return requestLeaveMeeting(true, blockWait = true)
    }

    /**
     * This override and showLaunchingScreen below both do nothing, so calls to these base hooks
     * return at once.
     */
    override fun waitForProcessExit() = Unit

    override fun showLaunchingScreen(pid: Int) = Unit

}
