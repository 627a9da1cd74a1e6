/*
 * Builds native-to-JS replies to specific web calls. Each reply echoes the caller's jsCallId, puts
 * the given pairs into a result object and sets returnCode 0, then wraps the whole payload with
 * Native2JsBridge.buildNativeToJsCall.
 */
package us.zoom.clinical.notes.web

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge
import us.zoom.libtools.utils.ThrowUtils

sealed class JsBridgeResponseBuilder {

    private val TAG = "JsBridgeResponseBuilder"

    /**
     * With no pairs, result is an empty object, yet the reply still carries the id and returnCode.
     */
    protected fun buildResponse(
        jsCallId: String,
        extraPairList: List<Pair<String, Any>>? = null
    ): JsResponse {
        val builder = JsResponse.Builder()
        val callback = JSONObject()
        try {
            callback.put("jsCallId", jsCallId)
            val result = JSONObject().apply {
                extraPairList?.forEach { put(it.first, it.second) }
            }
            callback.put(
                "result",
                result
            )
            callback.put("returnCode", 0)
            builder.setData(Native2JsBridge.buildNativeToJsCall(callback.toString()))
        } catch (e: JSONException) {
            ThrowUtils.wrapAndThrow(e)
        }
        return builder.build()
    }

    data object ResponeToListBuilder : JsBridgeResponseBuilder() {

        /**
         * The constant names are sent to the web page as strings, so renaming one changes the
         * bridge payload.
         */
        enum class InCallingSource{
            NormalMeeting,
            Sip,
            F2F,
            ClinicalNote,
            Clip,
        }

        /**
         * For example, [NormalMeeting, Sip] yields result
         * {"inCallingSources":["NormalMeeting","Sip"]}, in list order; an empty list sends an
         * empty array.
         */
        fun buildSourcesResponse(jsCallId: String, sources: ArrayList<InCallingSource>): JsResponse {
            val array = JSONArray()
            sources.forEach { array.put(it.name) }
            return buildResponse(jsCallId, listOf("inCallingSources" to array))
        }
    }

    data object ResponseToFloatBuilder : JsBridgeResponseBuilder() {

        /**
         * This acknowledges the call with an empty result.
         */
        fun buildSimpleResponse(jsCallId: String): JsResponse {
            return buildResponse(jsCallId)
        }
    }
}
