/*
 * Answers whether BusinessUtils reports CCI enabled, as a no-argument Boolean function.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

object CciEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean = BusinessUtils.isCciEnabled()
}
