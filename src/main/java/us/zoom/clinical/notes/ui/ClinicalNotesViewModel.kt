/*
 * Handles calls that the clinical-notes web page sends over the JS bridge. sinkJs checks that the
 * request has a URL, a web view id and a message, then interceptJsCall parses the message as JSON
 * and acts on its functionName. startMeeting and toMinimizeWeb publish to LiveData for observers
 * to react to. getMeetingStatus replies with the list of active call sources read from the main,
 * PBX and hybrid services. Each reply echoes the caller's jsCallId with returnCode 0, and the
 * intercepted flag tells the caller whether the message was handled here.
 */
package us.zoom.clinical.notes.ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONException
import org.json.JSONObject
import us.zoom.bridge.ServiceBridge
import us.zoom.clinical.notes.CnoteHybridHelper
import us.zoom.clinical.notes.web.JsBridgeResponseBuilder.ResponeToListBuilder
import us.zoom.clinical.notes.web.JsBridgeResponseBuilder.ResponeToListBuilder.InCallingSource
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.pbx.IPBXService

class ClinicalNotesViewModel : ViewModel() {

    /**
     * Set to true on every startMeeting call; nothing in this class ever resets it.
     */
    val meetingStarted =
        MutableLiveData<Boolean>()

    /**
     * Holds the "value" from the toMinimizeWeb params. It is null when params are absent and an
     * empty string when params exist without "value".
     */
    val minimizeValue =
        MutableLiveData<String?>()

    companion object {

        private const val TAG = "ZmClinicalNotesViewModel"

        // Checks five sources in a fixed order. A missing service counts as inactive because the
        // null-safe call compared with true yields false. For example, an active meeting plus
        // cached SIP calls gives [NormalMeeting, Sip].
        fun getInCallingSources(): ArrayList<InCallingSource> {
            val inCallingList = ArrayList<InCallingSource>()
            if (ServiceBridge.getInstance()
                    .getService(IMainService::class.java)?.hasActiveCall() == true
            ) {
                inCallingList.add(InCallingSource.NormalMeeting)
            }

            if (ServiceBridge.getInstance()
                    .getService(IMainService::class.java)?.hasF2fMeetingNow() == true
            ) {
                inCallingList.add(InCallingSource.F2F)
            }

            if (ServiceBridge.getInstance()
                    .getService(IPBXService::class.java)?.hasSipCallsInCache() == true
            ) {
                inCallingList.add(InCallingSource.Sip)
            }

            if (ServiceBridge.getInstance().getService(IMainService::class.java)?.isZClipsProcessRunning == true) {
                inCallingList.add(InCallingSource.Clip)
            }

            if (CnoteHybridHelper.isMeetingInProgress()) {
                inCallingList.add(InCallingSource.ClinicalNote)
            }
            Logger2.debug(
                TAG,
                "getInCallingSources: list=${TextUtils.join(",", inCallingList)}"
            )
            return inCallingList
        }
    }


    private fun interceptJsCall(
        jsCallMsg: String?
    ): InterceptSinkJsReturn {
        // A null or malformed message becomes null here and leads to the non-intercepted reply
        // below.
        val jsCallResult = try {
            jsCallMsg?.let { JSONObject(jsCallMsg) }
        } catch (e: JSONException) {
            null
        }

        try {
            if (jsCallResult == null) {
                return InterceptSinkJsReturn(
                    false,
                    buildDefaultResponse(jsCallMsg)
                )
            }

            // optString returns "" for a missing key, so a message without functionName matches no
            // branch and falls to the final non-intercepted return.
            val functionName = jsCallResult.optString("functionName")
            val jsCallId = jsCallResult.optString("jsCallId")
            Logger2.debug(
                TAG,
                "interceptHandle: functionName=$functionName"
            )
            when (functionName) {
                "startMeeting" -> {
                    meetingStarted.value = true
                    return InterceptSinkJsReturn(
                        true,
                        buildDefaultResponse(jsCallMsg)
                    )
                }

                "getMeetingStatus" -> {
                    return InterceptSinkJsReturn(
                        true,
                        buildInCallingResponse(jsCallId!!)
                    )
                }

                "toMinimizeWeb" -> {
                    var value: String? = null
                    // With params present but no "value" key, optString stores "".
                    jsCallResult.optJSONObject("params")?.let {
                        value = it.optString("value")
                    }
                    minimizeValue.value = value
                    return InterceptSinkJsReturn(
                        true,
                        buildDefaultResponse(jsCallMsg)
                    )
                }

            }
        } catch (e: JSONException) {
            // The return after wrapAndThrow reports the call as intercepted with a default reply.
            ThrowUtils.wrapAndThrow(e)
            return InterceptSinkJsReturn(
                true,
                buildDefaultResponse(jsCallMsg)
            )
        }

        // Any functionName other than the three above is reported as not intercepted.
        return InterceptSinkJsReturn(
            false,
            buildDefaultResponse(jsCallMsg)
        )
    }

    /**
     * Reparses the message only to copy its jsCallId, then wraps {"jsCallId": id, "returnCode": 0}
     * with buildNativeToJsCall as the reply data.
     */
    private fun buildDefaultResponse(
        jsCallMsg: String?
    ): JsResponse {
        val builder = JsResponse.Builder()
        val callback = JSONObject()
        try {
            callback.put(
                "jsCallId",
                StringUtils.safeString(JSONObject(jsCallMsg).optString("jsCallId"))
            )
            callback.put("returnCode", 0)
            builder.setData(Native2JsBridge.buildNativeToJsCall(callback.toString()))
        } catch (e: JSONException) {
            ThrowUtils.wrapAndThrow(e)
        }
        return builder.build()
    }

    /**
     * 处理java层来自于web的call
     *
     */
    fun sinkJs(request: ZmJsRequest): InterceptSinkJsReturn {
        Logger2.debug(
            TAG,
            "handleJs() called with: request = " + request
        )
        val webviewId = request.webViewId
        val curUrl = request.url
        val jsCallMsg = request.message

        Logger2.debug(
            TAG,
            "sinkJs: curUrl=$curUrl, webviewId=$webviewId, jsCallMsg=$jsCallMsg"
        )

        // All three fields are required. If any is null, the reply is not intercepted and carries
        // only code 0, with no data.
        if (curUrl != null && webviewId != null && jsCallMsg != null) {
            return interceptJsCall(jsCallMsg)
        }

        return InterceptSinkJsReturn(
            false,
            JsResponse.Builder().setCode(0).build()
        )
    }

    /**
     * intercepted says whether this view model handled the call; response is the reply built for
     * it either way.
     */
    data class InterceptSinkJsReturn(val intercepted: Boolean, val response: JsResponse)

    /**
     * The reply's result holds the source names under "inCallingSources", keyed to the caller's
     * jsCallId.
     */
    private fun buildInCallingResponse(jsCallId: String): JsResponse {
        return ResponeToListBuilder.buildSourcesResponse(jsCallId, getInCallingSources())
    }
}
