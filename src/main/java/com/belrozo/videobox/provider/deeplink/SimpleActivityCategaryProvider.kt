/*
 * Maps a process type to a simple-activity route: 1 gives the common simpleActivity route, 2 or
 * running in the conference process gives simpleMeeting, and anything else gives the common route.
 */
package com.belrozo.videobox.provider.deeplink

import com.belrozo.videobox.service.ISimpleActivityCategeryService
import us.zoom.business.common.AppConfigHolder

class SimpleActivityCategaryProvider: ISimpleActivityCategeryService {
    override fun getSimpleActivityPath(processType: Int): String {
        return when {
            processType == 1 -> {
                "/ui_common/activity/simpleActivity"
            }

            // Type 1 is tested first, so a type-1 request inside the conference process still gets
            // the common route.
            processType == 2 || AppConfigHolder.getInstance().isConfProcess() -> {
                "/videobox/activity/simpleMeeting"
            }

            else -> {
                "/ui_common/activity/simpleActivity"
            }
        }
    }
}
