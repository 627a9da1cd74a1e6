/*
 * Handles messages that the web page sends as JSON text with a functionName, optional params and a
 * jsCallId. The handler maps each known function name to meeting state on IMainService, to the
 * floating UI entrance, or to the meetingCallback and webCallback listeners. Both listeners are
 * nullable fields set from outside, and a null listener makes its call a no-op. Each recognised
 * name gets a simple reply script for its jsCallId through webCallback.onJsResult. Unknown names
 * are reported as not handled.
 */
package us.zoom.clinical.notes.floatwebview

import org.json.JSONException
import org.json.JSONObject
import us.zoom.bridge.ServiceBridge
import us.zoom.clinical.notes.floatview.ZmCNoteFloatEntrance
import us.zoom.clinical.notes.floatview.callback.CallStateListener
import us.zoom.clinical.notes.floatview.callback.WebReadyListener
import us.zoom.clinical.notes.web.JsBridgeResponseBuilder
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.module.api.IMainService
import us.zoom.unifywebview.UnifyWebViewData
import us.zoom.unifywebview.handler.WebMessageHandler

class FloatWebViewLogic: WebMessageHandler {

    companion object {
        private const val TAG = "FloatWebViewLogic"
    }
    var meetingCallback: CallStateListener? = null
    var webCallback: WebReadyListener? = null

    override fun onWebMessage(webMessage: UnifyWebViewData.ErrorInfo?): Boolean {
        // A null message or text that is not a valid JSON object returns false, so the message
        // counts as unhandled and gets no reply.
        val jsonObj: JSONObject = try {
            JSONObject(webMessage?.message ?: return false)
        } catch (e: JSONException) {
            null
        } ?: return false
        var handled = true
        // optString returns an empty string when the key is missing, so the reply is still built
        // with an empty call id.
        val jsCallId = jsonObj.optString("jsCallId")
        try {
            val funcName = jsonObj.optString("functionName")
            Logger2.log(TAG, "interceptHandle: funcName=$funcName")
            when(funcName) {
                "showMeetingUI" -> {
                    val list = jsonObj.optJSONObject("params")
                    list?.let {
                        // optInt returns 0 when the key is missing, so only the values 2 and 3
                        // have an effect. State 2 passes true to
                        // onHybridConfMoveToFrontOrBackground and state 3 passes false.
                        val state = list.optInt("state")
                        if (state == 2) {
                            ServiceBridge.getInstance()
                                .getService(IMainService::class.java)
                                ?.onHybridConfMoveToFrontOrBackground(true)

                        } else if(state == 3) {
                            ServiceBridge.getInstance()
                                .getService(IMainService::class.java)
                                ?.onHybridConfMoveToFrontOrBackground(false)
                        }
                    }
                }
                "toListWeb" -> {
                    val list = jsonObj.optJSONObject("params")
                    // url is null only when params is missing. When params exists but has no value
                    // key, optString gives "".
                    val url = list?.optString("value")
                    // The callback runs whenever a params object exists, so a params object
                    // without a value still ends the call, with an empty url.
                    if (list != null) {
                        meetingCallback?.onCallEnded(url.orEmpty())
                    }
                }
                "endMeeting" -> {
                    // The floating UI is hidden and the web view manager is released before
                    // meetingCallback hears about the end. The listener therefore runs after the
                    // floating UI is gone.
                    ZmCNoteFloatEntrance.hideFloatingUI(true)
                    FloatViewWebViewManger.forceRelease()
                    val list = jsonObj.optJSONObject("params")
                    val thirdPartAppId = list?.optString("value")
                    Logger2.e(TAG, "interceptHandle: endMeeting value=$thirdPartAppId")
                    meetingCallback?.onCallMessage(thirdPartAppId.orEmpty())
                }
                "isReady" -> {
                    webCallback?.onWebReady()
                }
                "showMinimize" -> {
                    val list = jsonObj.optJSONObject("params")
                    list?.let {
                        // A missing or non-boolean show defaults to false, which takes the hide
                        // branch and reports the call as started.
                        val show = list.optBoolean("show", false)
                        Logger2.log(TAG, "interceptHandle: showMinimize show=$show")
                        if(show) {
                            ZmCNoteFloatEntrance.tryShowFloatView()
                        } else {
                            ZmCNoteFloatEntrance.hideFloatingUI()
                            meetingCallback?.onCallStarted()
                        }
                    }
                }
                else -> {
                    // Unknown names skip the reply below, and the method returns false.
                    handled = false
                }
            }
            // Known names get the reply even when params is missing and the branch did nothing.
            if (handled) {
                try {
                    webCallback?.onJsResult(JsBridgeResponseBuilder.ResponseToFloatBuilder.buildSimpleResponse(jsCallId).getScript())
                } catch (e2: JSONException) {
                    ThrowUtils.wrapAndThrow(e2)
                    return handled
                }
            }
        } catch (e1: JSONException) {
            ThrowUtils.wrapAndThrow(e1)
            return handled
        }
        return handled
    }
}
