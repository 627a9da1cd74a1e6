/*
 * Builds native-to-JS push notifications for the clinical-notes web pages. Every payload has an
 * empty jsCallId, a result object with the notification name plus any extra keys, and returnCode
 * 0, wrapped by Native2JsBridge.buildNativeToJsCall. The nested objects group the notifications by
 * the page they address: the minimized web view, the list web view, and ones common to both.
 */
package us.zoom.clinical.notes.web

import org.json.JSONException
import org.json.JSONObject
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge
import us.zoom.libtools.utils.ThrowUtils

sealed class JsBridgeNotificationBuilder {

    private val TAG = "JsBridgeNotificationBuilder"

    /**
     * For example, buildFromListResponse("a") yields
     * {"jsCallId":"","result":{"notification":"fromListWeb","value":"a"},"returnCode":0}. With
     * org.json, putting a null value removes the key, so a null value leaves only the notification
     * name.
     */
    protected fun buildResponse(
        notificatoin: String,
        extraPairList: List<Pair<String, Any?>>? = null
    ): JsResponse {
        Logger2.e(TAG,"getResponse notificatoin:${notificatoin}",)
        val builder = JsResponse.Builder()
        val callback = JSONObject()
        try {
            // The jsCallId is empty because a notification is pushed unprompted rather than sent
            // as a reply to a web call.
            callback.put("jsCallId", "")
            val result = JSONObject().apply {
                put("notification", notificatoin)
                // Pairs are added after the name, so a later pair with the same key, even
                // "notification", overwrites the earlier value.
                extraPairList?.forEach { put(it.first, it.second) }
            }
            callback.put("result", result)
            callback.put("returnCode", 0)
            builder.setData(Native2JsBridge.buildNativeToJsCall(callback.toString()))
        } catch (e: JSONException) {
            ThrowUtils.wrapAndThrow(e)
        }
        return builder.build()
    }



    data object NotificationToMiniBuilder : JsBridgeNotificationBuilder() {

        fun buildFromListResponse(value: String?): JsResponse {
            return buildResponse("fromListWeb",listOf("value" to value))
        }

        fun buildForceEndMeetingResponse(): JsResponse {
            return buildResponse("onForceEndMeeting")
        }

        fun buildStartMeetingResponse(): JsResponse {
            return buildResponse("onStartMeeting")
        }
    }

    data object NotificationToListBuilder : JsBridgeNotificationBuilder() {

        fun buildFromMinimizeResponse(value: String?): JsResponse {
            return buildResponse("fromMinimizeWeb",listOf("value" to value))
        }

        /**
         * The status integer is sent as a JSON number next to the note name.
         */
        fun buildClinicalNoteEventResponse(name: String, status: Int): JsResponse {
            return buildResponse("onPushNotifyClinicalNoteEvent",listOf("clinicalNoteName" to name,"clinicalNoteFileStatus" to status))
        }

        fun buildEndMeetingResponse(value: String?): JsResponse {
            return buildResponse("onEndMeeting",listOf("value" to value))
        }

        fun buildShowResponse(): JsResponse {
            return buildResponse("onShow")
        }
    }

    data object NotificationCommonBuilder : JsBridgeNotificationBuilder() {

        fun buildEntranceChangedResponse(enable: Boolean): JsResponse {
            // The flag is sent as a JSON boolean under "value".
            return buildResponse("onEntranceChanged",listOf("value" to enable))
        }
    }
}
