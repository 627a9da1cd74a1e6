/*
 * Base callback that subclasses override to answer or observe app events for each webview. The
 * defaults deny navigation, add no headers and ignore the events. When given a lifecycle owner, it
 * observes that owner and calls destroy() on the owner's ON_DESTROY. destroy() destroys the
 * attached sink, stops observing and drops the owner.
 */
package us.zoom.zapp.common.jni

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class ZappCommonCallback(zappLifecycleOwner: LifecycleOwner?) {
    private var owner: LifecycleOwner? = zappLifecycleOwner

    private val destroyObserver = object : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            // Events from any other owner are ignored, so only the owner passed to the constructor
            // can trigger destroy().
            if (owner == this@ZappCommonCallback.owner &&
                event == Lifecycle.Event.ON_DESTROY) {
                destroy()
            }
        }
    }

    var sink: ZappCommonSink? = null

    init {
        owner?.lifecycle?.addObserver(destroyObserver)
    }

    open fun allowNavigate(unifyWebViewId: String, url: String): Boolean {
        return false
    }

    open fun onChatAppStatusChange(appId: String, action: Int) {

    }

    open fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {}

    open fun getExtraRequestHeaders(unifyWebviewId: String): Map<String, String> {
        return mapOf()
    }

    open fun onCheckHasSound(unifyWebViewId: String, hasSound: Boolean){}

    open fun onProductTokenExpired(type: Int) {

    }


    /**
     * The order matters: the sink's native side is torn down first, then the observer is removed
     * while owner is still set, since removing it needs owner's lifecycle.
     */
    protected open fun destroy() {
        sink?.destroy()
        owner?.lifecycle?.removeObserver(destroyObserver)
        owner = null
    }

    /**
     * ZappCommonSink's init calls this, so the callback holds the most recently constructed sink
     * for it.
     */
    fun attachSink(sink: ZappCommonSink) {
        this.sink = sink
    }
}
