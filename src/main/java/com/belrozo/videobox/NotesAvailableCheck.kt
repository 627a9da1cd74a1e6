/*
 * Reports notes availability as decided by the business utility's check.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object NotesAvailableCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BusinessUtils.isZoomNotesAvailable()
    }
}
