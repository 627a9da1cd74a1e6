/*
 * Call-service listener whose single override, for newly generated calls, only forwards to the
 * base implementation.
 */
package us.zoom.zphone.zpbx.ui.p2t

import us.zoom.zphone.server.ICallServiceListenerUI

class CallServiceListener : ICallServiceListenerUI.EmptyCallServiceListener() {

    override fun OnNewCallGenerated(callId: String, type: Int) {
        super.OnNewCallGenerated(callId, type)
    }

}
