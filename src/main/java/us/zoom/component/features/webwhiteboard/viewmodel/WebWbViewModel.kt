/*
 * Holds the state that a web whiteboard screen observes. Callers push page URLs, JS responses,
 * file bytes, session details and visibility through small methods, and each method wraps its
 * arguments into the value of an observable holder. Two flags gate a share event that fires once:
 * checkTrySharePTWhiteboard emits trySharePtWbEvent only when both confSessionReady and
 * needTrySharePtWb are true. It then clears needTrySharePtWb.
 */
package us.zoom.component.features.webwhiteboard.viewmodel

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import us.zoom.component.features.webwhiteboard.data.WebWbSession
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.libtools.lifecycle.MutableState2
import us.zoom.libtools.lifecycle.viewmodel.ZmBaseViewModel

class WebWbViewModel : ZmBaseViewModel() {

    companion object {
        private const val TAG = "WebWbViewModel"
    }

    override fun getTag(): String {
        return TAG
    }

    val pageEvent = MutableState2<Pair<Int, String?>>()

    val jsEvent = MutableState2<Pair<Int, JsResponse?>>()

    val sessionData = MutableLiveData<WebWbSession>()

    val fileEvent = MutableState2<Pair<String?, ByteArray?>>()

    val trySharePtWbEvent = MutableState2<Boolean>()

    val visibleEvent = MutableState2<Boolean>()

    /**
     * The custom setters log every assignment, even when the value does not change. The flag is
     * only read inside checkTrySharePTWhiteboard.
     */
    var confSessionReady = false
    set(value) {
        field = value
        Logger2.logE(TAG, "setConfSessionReady $value")
    }

    var needTrySharePtWb = false
    set(value) {
        field = value
        Logger2.logE(TAG, "setNeedTrySharePtWb $value")
    }

    fun sendJs(type: Int, js: JsResponse?) {
        jsEvent.value = Pair(type, js)
    }

    fun sendFile(fileName: String?, data: ByteArray?) {
        fileEvent.value = Pair(fileName, data)
    }

    fun postSession(state: Int, id: String?, userId: Long) {
        // A new WebWbSession is built on each call. Assigning MutableLiveData.value must happen on
        // the main thread.
        sessionData.value = WebWbSession(state, id, userId)
    }

    fun postUrl(type: Int, url: String?) {
        pageEvent.value = Pair(type, url)
    }

    fun setVisible(visible: Boolean) {
        visibleEvent.value = visible
    }

    /**
     * Example: if both flags are true, the event is set to true and needTrySharePtWb becomes
     * false, so a second call does nothing. If the session becomes ready later, this method must
     * be called again to emit the event.
     */
    fun checkTrySharePTWhiteboard() {
        Logger2.logE(TAG, "checkTrySharePTWhiteboard isConfSessionReady:$confSessionReady isNeedTrySharePtWb:$needTrySharePtWb")
        if (confSessionReady && needTrySharePtWb) {
            trySharePtWbEvent.value = true
            needTrySharePtWb = false
        }
    }
}
