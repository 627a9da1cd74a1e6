/*
 * Meeting service operations: managing BlCoreListeners, reading state and mode as raw Ints,
 * checking whether a meeting or a process id is alive, launching a service, and leaving or
 * terminating a meeting.
 */
package us.zoom.component.businessline.meeting.api

import android.os.Bundle
import us.zoom.component.blbase.blcore.interfaces.BlCoreListener

interface ZmMeetingServiceApi {
    fun addListener(listener: BlCoreListener): Boolean
    fun removeListener(listener: BlCoreListener): Boolean
    fun getState(): Int
    fun getMode(): Int
    fun isMeetingActive(): Boolean
    fun isPidAlive(pid: Int): Boolean
    fun launchService(commandLine: String, ptServiceName: String, args: Bundle): Int
    /**
     * Both flags default to false, so a call with no arguments behaves as made from outside the
     * meeting with no blocking wait.
     */
    fun requestLeaveMeeting(calledInMeeting: Boolean = false, blockWait: Boolean = false): Boolean
    fun requestTerminateMeeting(calledInMeeting: Boolean = false, blockWait: Boolean = false): Boolean
    fun handleRequest(requestCode: Int, start: Boolean): Boolean
}
