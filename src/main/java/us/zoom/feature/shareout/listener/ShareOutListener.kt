/*
 * Declares lifecycle callbacks plus handler-class and hdpi setters for an implementer; nothing
 * here enforces their call order.
 */
package us.zoom.feature.shareout.listener

import android.content.res.Configuration

interface ShareOutListener {
    fun onCreate()
    fun onConfigurationChanged(newConfig: Configuration?)
    fun setHandlerClass(handlerClass: String?)
    fun setHdpi(isHdpi: Boolean)
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onFinish()
    fun onStart()
    fun onStop()
}
