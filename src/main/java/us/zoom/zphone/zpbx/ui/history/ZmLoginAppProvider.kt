/*
 * Function object returning the sign service's login app via the service bridge, or null if the
 * service is unavailable.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.sign.SignLoginApp

class ZmLoginAppProvider : () -> SignLoginApp? {
    override fun invoke(): SignLoginApp? {
        return ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
    }
}
