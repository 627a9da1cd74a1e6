/*
 * Conference-process listener that ignores both start and stop notifications.
 */
package us.zoom.zphone.zpbx.ui.p2t

import com.belrozo.videobox.IConfProcessListener

class ConfProcessListener : IConfProcessListener {

    override fun onConfProcessStarted() {
    }

    override fun onConfProcessStopped() {
    }
}
