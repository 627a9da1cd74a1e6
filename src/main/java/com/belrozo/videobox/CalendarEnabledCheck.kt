/*
 * Answers whether BusinessUtils reports the calendar feature enabled, as a Boolean function.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

object CalendarEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean = BusinessUtils.isCalendarFeatureEnabled()
}
