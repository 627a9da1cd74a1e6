/*
 * Wraps a channel handle from the main service. create returns null when the service or its
 * handler is missing or the handle is 0, so instances built by create never hold 0.
 */
package us.zoom.zphone.server

import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService

class SipIpcChannel(val handle: Long) {

    companion object {
        fun create(): SipIpcChannel? {
            val iMainService =
                ServiceBridge.getInstance().getService(IMainService::class.java)
            return iMainService?.getSipIpcChannelServiceHandler()?.let {
                if (it != 0L) SipIpcChannel(it) else null
            }
        }
    }
}
