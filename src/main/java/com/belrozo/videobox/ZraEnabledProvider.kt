/*
 * Reports ZRA as disabled for the vendor matching the literal checked here; otherwise it defers to
 * the common app's flag.
 */
package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.utils.VendorUtils

object ZraEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return if (VendorUtils.isVendor("meta")) {
            false
        } else {
            ZmPTApp.getInstance().commonApp.isZRAEnabled()
        }
    }
}
