/*
 * Bridges native events to a ZappCommonCallback. Constructing a sink allocates a native
 * counterpart, whose handle is nativePtr, and makes the sink its callback's sink. ZappCommonJni
 * binds webview guids to the sink and passes nativePtr into its native calls. The ZappSinkListener
 * methods forward to the callback, except OnCheckHasSound. destroy() hands the pointer and the
 * bound guids to native teardown, then clears the guid list.
 */
package us.zoom.zapp.common.jni

import us.zoom.core.helper.Logger2 as Logger
class ZappCommonSink(val callback: ZappCommonCallback) : ZappSinkListener {
    companion object {
        private const val TAG = "ZappCommonSink"
    }

    /**
     * This initializer runs before the init block, so the native object exists by the time the
     * callback sees this sink.
     */
    val nativePtr = nativeInit()

    private var unifyWebviewIds = arrayOf<String>()

    init {
        callback.attachSink(this)
    }

    /**
     * Duplicate guids are skipped, so each guid appears at most once in the array.
     */
    fun bindWebview(unifyWebviewId: String) {
        if (unifyWebviewId !in unifyWebviewIds) {
            unifyWebviewIds += unifyWebviewId
        }
    }

    fun unbindWebview(unifyWebviewId: String) {
        if (unifyWebviewId in unifyWebviewIds) {
            unifyWebviewIds = unifyWebviewIds.filter { it != unifyWebviewId }.toTypedArray()
        }
    }

    override fun IsAllowNavigate(unifyWebViewId: String, url: String): Boolean {
        return callback.allowNavigate(unifyWebViewId, url)
    }

    override fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
        Logger.e(TAG, "onOpenApp: unifyWebViewId:$unifyWebViewId" + " this:" + this)
        callback.onOpenApp(unifyWebViewId, openAppResult)
    }

    override fun OnChatAppStatusChange(appId: String, action: Int) {
        callback.onChatAppStatusChange(appId, action)
    }

    override fun OnProductTokenExpired(type: Int) {
        callback.onProductTokenExpired(type)
    }

    override fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean) {
        // Not forwarded to the callback.
    }

    fun destroy() {
        nativeUnInit(this.nativePtr, unifyWebviewIds)
        unifyWebviewIds = arrayOf()
    }

    /**
     * For example, a map of "A" to "1" and "B" to "2" becomes the array ["A", "1", "B", "2"], and
     * an empty map gives an empty array.
     */
    override fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String> {
        val map = callback.getExtraRequestHeaders(unifyWebviewId)
        // Flattened as key, value, key, value, ...
        val reqHeaders = arrayListOf<String>()
        for ((key, value) in map) {
            reqHeaders.add(key)
            reqHeaders.add(value)
        }
        return reqHeaders.toTypedArray().apply {
            Logger.e(TAG, "GetExtraRequestHeaderMap: ${contentToString()}")
        }
    }

    private external fun nativeInit(): Long

    private external fun nativeUnInit(nativePtr: Long, unifyWebviewIds: Array<String>)
}
