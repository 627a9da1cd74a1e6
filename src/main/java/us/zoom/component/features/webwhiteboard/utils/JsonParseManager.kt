/*
 * Routes whiteboard JSON strings: in-meeting messages go to the callback on the calling thread,
 * while canvas JPEG chunks are posted to a dedicated HandlerThread where a JpegParser decodes
 * them. That thread exists only when wbType is 2; otherwise handler stays null and JPEG messages
 * are dropped. callbackLock guards reads and writes of callback, handlerLock guards posting
 * against teardown, and parserLock keeps release from freeing the parser during a parse.
 */
package us.zoom.component.features.webwhiteboard.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import org.json.JSONException
import org.json.JSONObject
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.StringUtils

class JsonParseManager(val wbType: Int) {

    private var handler: Handler? = null
    private var jsonParser: JpegParser? = null
    private var callback: WebWhiteboardCallback? = null
    private var handlerThread: HandlerThread? = null

    /**
     * Handed to the parser in place of callback, so callback is read only when the frame is
     * delivered, under callbackLock. A frame still being parsed when release runs then reports to
     * nobody.
     */
    private val frameCallback = object : WebWhiteboardCallback {
        override fun onTokenRequested() {}
        override fun onOpenUrl(url: String) {}
        override fun onMessage(json: String) {}
        override fun onFrameParsed(info: String, pixels: IntArray) {
            callback?.onFrameParsed(info, pixels)
        }
    }

    init {
        if (isJpegMode()) {
            jsonParser = JpegParser()
            handlerThread = HandlerThread("MeetingWebJsonParseManager")
            handlerThread?.start()
            val looper = handlerThread?.looper
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // the value is set here.
            handler = object : Handler(looper!!) {
                override fun handleMessage(msg: Message) {
                    // 处理消息
                    when (msg.what) {
                        // what 1 marks a JPEG chunk whose obj is the JSONObject posted by
                        // dispatchJson.
                        1 -> {
                            synchronized(SyncLocks.parserLock) {
                                jsonParser?.parseJpegFrame(msg.obj as JSONObject, frameCallback)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isJpegMode(): Boolean {
        return wbType == 2
    }

    /**
     * Null or empty input returns at once, invalid JSON raises a JSONException that is wrapped
     * through ThrowUtils, and other type values are ignored.
     */
    fun dispatchJson(json: String?) {
        // String 转成json消息
        try {
            if (StringUtils.isEmptyOrNull(json)) {
                return
            }
            val wbJson = JSONObject(json!!)
            val type = wbJson.optString("type")
            if (StringUtils.isSameString(type, "inMeetingMessage")) {
                val wbData = wbJson.optJSONObject("data") ?: return
                val messageName = wbData.optString("messageName")
                if (StringUtils.isSameString(messageName, "OpenUrlRequest")) {
                    val url = wbData.optString("url")
                    synchronized(SyncLocks.callbackLock) {
                        callback?.onOpenUrl(url)
                    }
                } else {
                    synchronized(SyncLocks.callbackLock) {
                        // The raw string is sent first, and a token request follows in the same
                        // lock hold, so a callback swap cannot split the pair.
                        callback?.onMessage(json)
                        if (StringUtils.isSameString(messageName, "getWhiteboardToken")) {
                            callback?.onTokenRequested()
                        }
                    }
                }
            } else if (StringUtils.isSameString(type, "SendCanvasAsJPEG")) {
                val msg = Message.obtain()
                msg.what = 1
                msg.obj = wbJson
                synchronized(SyncLocks.handlerLock) {
                    handler?.sendMessage(msg)
                }
            }
        } catch (e: JSONException) {
            ThrowUtils.wrapAndThrow(RuntimeException(e))
        }
    }

    fun setCallback(callback: WebWhiteboardCallback?) {
        synchronized(SyncLocks.callbackLock) {
            this.callback = callback
        }
    }

    /**
     * The callback is cleared first so frames still in flight report to nobody; pending messages
     * are then removed, and the parser is released only after taking parserLock, which waits out
     * any parse in progress.
     */
    fun release() {
        setCallback(null)
        if (isJpegMode()) {
            handlerThread?.quitSafely()
            handlerThread = null

            synchronized(SyncLocks.handlerLock) {
                handler?.removeCallbacksAndMessages(null)
                handler = null
            }

            synchronized(SyncLocks.parserLock) {
                jsonParser?.release()
                jsonParser = null
            }
        }
    }
}
