/*
 * Gathers key-value pairs into one JSON object and wraps its text as a native-to-JS call inside a
 * JsResponse. Instances come only from create(), and put calls chain because each returns the same
 * builder.
 */
package us.zoom.zapp.onzoom.common

import org.json.JSONException
import org.json.JSONObject
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge

class JsonPayloadBuilder private constructor() {

    companion object Keys {
        const val JS_CALL_ID = "jsCallId"
        const val RETURN_CODE = "returnCode"
        fun create() = JsonPayloadBuilder()
    }

    private val params = JSONObject()

    @Throws(JSONException::class)
    fun <V> put(key: String, value: V) = apply { params.put(key, value) }

    /**
     * Params are serialized at each call and never cleared, so a second build still includes the
     * earlier puts.
     */
    fun build() : JsResponse = JsResponse.Builder().setData(Native2JsBridge.buildNativeToJsCall(params.toString())).build()

}
