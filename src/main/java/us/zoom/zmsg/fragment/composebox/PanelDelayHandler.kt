/*
 * Base class for compose panels that post work to the main thread and define how they show, hide,
 * reset and handle back. Each runnable is removed before it is posted again, so it is pending at
 * most once. cancelAll clears every pending post on this handler before calling onCancel.
 */
package us.zoom.zmsg.fragment.composebox

import android.os.Handler
import android.os.Looper

abstract class PanelDelayHandler {

    private val mainHandler = Handler(Looper.getMainLooper())

    protected fun postOnMain(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
        mainHandler.post(runnable)
    }

    fun cancelAll() {
        mainHandler.removeCallbacksAndMessages(null)
        onCancel()
    }

    protected fun postDelayedOnMain(runnable: Runnable, delayMillis: Long) {
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, delayMillis)
    }

    abstract fun onShow()

    abstract fun getPanelType(): ViewPanel

    protected open fun onCancel() {
        // Do nothing
    }

    abstract fun onHide()

    open fun canHandleBack(): Boolean {
        return false
    }

    open fun onReset() {
        // do nothing
    }
}
