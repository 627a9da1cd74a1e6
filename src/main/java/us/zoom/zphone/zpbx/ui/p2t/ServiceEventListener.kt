/*
 * Phone-state listener whose change and reset callbacks both do nothing.
 */
package us.zoom.zphone.zpbx.ui.p2t

import us.zoom.zphone.server.PhoneStateManager

class ServiceEventListener : PhoneStateManager.PhoneStateListener {

    override fun onPhoneStateChanged() {
    }

    override fun onPhoneStateReset() {
    }

}
