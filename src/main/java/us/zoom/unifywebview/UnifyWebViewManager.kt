/*
 * A thin facade over UnifyWebViewServiceImpl: initialize registers its time receiver with the
 * context, and the settings, delegate and readiness calls are forwarded unchanged to that service.
 */
package us.zoom.unifywebview

import android.content.Context
import us.zoom.unifywebview.internal.UnifyWebViewServiceImpl

object UnifyWebViewManager {

    private val service = UnifyWebViewServiceImpl

    fun initialize(context: Context) {
        service.registerTimeReceiver(context)
    }

    fun getSettings() = service.getConfig()

    fun setDelegate(delegate: UnifyWebViewCallbacks) {
        service.setDelegate(delegate)
    }

    fun getDelegate(): UnifyWebViewCallbacks? {
        return service.getDelegate()
    }

    fun isReady(): Boolean {
        return service.isDelegateReady()
    }
}
