/*
 * Answers whether BusinessUtils allows the Zapp entry, as a no-argument Boolean function.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

object AppsEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean = BusinessUtils.isZappEntryAllowed()
}
