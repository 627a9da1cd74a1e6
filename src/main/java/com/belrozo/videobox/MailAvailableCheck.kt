/*
 * Returns the business utility's mail feature flag to enable the mail entry.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object MailAvailableCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BusinessUtils.isMailFeatureEnabled()
    }
}
