/*
 * Reports whether a clinical-note meeting is in progress by asking the main service found through
 * the service bridge.
 */
package us.zoom.clinical.notes

import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService

public object CnoteHybridHelper {
    private const val TAG: String = "ZmCnoteHybridHelper"

    public fun isMeetingInProgress(): Boolean {
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        // The answer is mapped to 1 or null, so the result is true only when the service exists
        // and its answer is anything other than false.
        val inProgress = if(mainService != null) {
            if(mainService.isClinicalNoteMeetingInProgress() != false) {
                1
            } else {
                null
            }
        } else {
            null
        }
        return inProgress != null
    }
}
