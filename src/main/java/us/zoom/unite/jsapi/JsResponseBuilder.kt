/*
 * Assembles a JSON reply for a JS bridge call through chained put calls, then wraps its text as a
 * native-to-JS call inside a JsResponse.
 */
package us.zoom.unite.jsapi

import org.json.JSONException
import org.json.JSONObject
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge

/**
 * This class will build a JSONObject response.
 */
class JsResponseBuilder private constructor() {
    companion object {
        fun create() = JsResponseBuilder()
    }

    private val json = JSONObject()

    @Throws(JSONException::class)
    fun <V> put(key: String, value: V): JsResponseBuilder {
        json.put(key, value)
        return this
    }

    /**
     * Copies the caller's jsCallId so the reply can be matched to its call, and sets returnCode to
     * 0.
     */
    fun putCallInfo(jObject: JSONObject): JsResponseBuilder {
        json.put("jsCallId", jObject.optString("jsCallId"))
        json.put("returnCode", 0)
        return this
    }

    fun build(): JsResponse {
        return JsResponse.Builder().setData(
            Native2JsBridge.buildNativeToJsCall(json.toString())
        ).build()
    }

}
