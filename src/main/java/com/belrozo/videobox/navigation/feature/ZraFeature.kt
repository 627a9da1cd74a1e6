/*
 * Returns false whenever VendorUtils.isVendor("meta") is true, without consulting the app;
 * otherwise mirrors commonApp.isZRAEnabled at call time.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.utils.VendorUtils

class ZraFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return if (VendorUtils.isVendor("meta")) {
            // always disabled for this vendor
            false
        } else {
            ZmPTApp.getInstance().commonApp.isZRAEnabled
        }
    }
}
