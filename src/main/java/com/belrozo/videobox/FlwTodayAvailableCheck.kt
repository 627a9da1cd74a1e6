/*
 * Enables the today entry whenever the common app reports front-line enabled.
 */
package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp

internal object FlwTodayAvailableCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return ZmPTApp.getInstance().commonApp.isFrontLineEnabled
    }
}
