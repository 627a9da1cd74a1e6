/*
 * Requires both front-line and its shifts tab to be enabled; the tab flag is read only after the
 * front-line flag passes.
 */
package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp

internal object FlwShiftAvailableCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return ZmPTApp.getInstance().commonApp.isFrontLineEnabled && ZmPTApp.getInstance().commonApp.isFrontLineShiftsTabEnabled
    }
}
