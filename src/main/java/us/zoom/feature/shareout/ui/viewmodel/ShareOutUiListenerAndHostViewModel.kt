/*
 * Relays UI events from one side of the share-out feature to every registered
 * ShareOutFragmentCallback, and answers capability queries by delegating to whichever
 * ShareOutCapability host is currently bound. Listeners and host are attached independently, so
 * events can flow before a host exists, and queries return false until bindHost is called.
 * getInstance scopes the instance to the activity, so all fragments of that activity share one
 * relay. onCleared drops every listener and the host.
 */
package us.zoom.feature.shareout.ui.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.ui.fragment.ShareOutCapability
import us.zoom.feature.shareout.ui.fragment.ShareOutFragmentCallback
import us.zoom.feature.shareout.ui.view.ShareOutView

/**
 * ViewModel acting as a middle man that relays UI events to the registered listeners and forwards
 * capability queries to the bound host.
 */
internal class ShareOutUiListenerAndHostViewModel : ViewModel(), ShareOutFragmentCallback, ShareOutCapability {
    /**
     * Listeners are notified in registration order; add does not check for duplicates, so
     * registering the same listener twice delivers each event to it twice until it is unregistered
     * twice.
     */
    private val listeners = ArrayList<ShareOutFragmentCallback>()
    /**
     * When no host is bound, isRunning and isReady both report false instead of failing.
     */
    private var host: ShareOutCapability? = null

    fun registerListener(listener: ShareOutFragmentCallback) {
        Logger2.info(TAG, "[registerListener] size before:${listeners.size}")
        listeners.add(listener)
    }

    fun unregisterListener(listener: ShareOutFragmentCallback) {
        listeners.remove(listener)
        Logger2.info(TAG, "[unregisterListener] size after:${listeners.size}")
    }

    override fun disableAnnotation() {
        notifyListeners { it.disableAnnotation() }
    }

    override fun isRunning(): Boolean = host?.isRunning() ?: false

    fun unbindHost() {
        Logger2.info(TAG, "[unbindHost]")
        host = null
    }

    /**
     * Clearing here means no listener or host is still referenced once the activity-scoped
     * ViewModel is destroyed.
     */
    override fun onCleared() {
        Logger2.info(TAG, "[onCleared]")
        listeners.clear()
        host = null
    }

    fun bindHost(host: ShareOutCapability) {
        Logger2.info(TAG, "[bindHost]")
        this.host = host
    }

    override fun isReady(): Boolean = host?.isReady() ?: false

    override fun attachContainer(container: FrameLayout, context: Context) {
        notifyListeners { it.attachContainer(container, context) }
    }

    override fun bindShareInfo(shareOutContentInfo: ShareOutContentInfo, baseShareOutView: ShareOutView) {
        notifyListeners { it.bindShareInfo(shareOutContentInfo, baseShareOutView) }
    }

    override fun onNewCachedCreated(bitmap: Bitmap, canvas: Canvas) {
        notifyListeners { it.onNewCachedCreated(bitmap, canvas) }
    }

    override fun onDrawingBitmap(canvas: Canvas?) {
        notifyListeners { it.onDrawingBitmap(canvas) }
    }

    override fun onCapturingFrameStateChanged(state: CapturingFrameState) {
        notifyListeners { it.onCapturingFrameStateChanged(state) }
    }

    override fun onFlashLightButtonNeedRefresh() {
        notifyListeners {
            it.onFlashLightButtonNeedRefresh()
        }
    }

    override fun onFlashLightButtonHeightChanged(height: Int) {
        notifyListeners {
            it.onFlashLightButtonHeightChanged(height)
        }
    }

    /**
     * The loop walks the ArrayList directly, so a listener must not register or unregister from
     * inside a callback, or the iterator throws ConcurrentModificationException.
     */
    private fun notifyListeners(block: (ShareOutFragmentCallback) -> Unit) {
        for (listener in listeners) {
            block(listener)
        }
    }

    companion object {
        private const val TAG = "ShareOutUiListenerAndHostViewModel"

        /**
         * ViewModelProvider keyed on the activity returns the same instance to every caller with
         * that activity, which is how listeners and the host end up on the same relay.
         */
        fun getInstance(activity: FragmentActivity): ShareOutUiListenerAndHostViewModel =
            ViewModelProvider(activity)[ShareOutUiListenerAndHostViewModel::class.java]
    }
}
