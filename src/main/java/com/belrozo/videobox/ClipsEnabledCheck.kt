/*
 * Answers whether BusinessUtils reports clips enabled, as a no-argument Boolean function.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

object ClipsEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean = BusinessUtils.isZClipsEnabled()
}
