/*
 * Implements MeetingAvailability so that isAvailable() returns false on every call.
 */
package com.belrozo.videobox.compat

import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingAvailability

object DisabledMeetingCompat : MeetingAvailability {

    override fun isAvailable(): Boolean {
        return false
    }
}
