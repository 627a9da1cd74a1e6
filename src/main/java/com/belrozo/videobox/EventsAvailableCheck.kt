/*
 * Returns the business utility's self-profile check for the current user, gating the events entry.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object EventsAvailableCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BusinessUtils.isCurrentUserSelfProfile()
    }
}
