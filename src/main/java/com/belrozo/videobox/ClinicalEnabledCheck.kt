/*
 * Answers whether BusinessUtils reports the clinical notes entry enabled, as a Boolean function.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

object ClinicalEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean = BusinessUtils.isClinicalNotesEntryEnabled()
}
