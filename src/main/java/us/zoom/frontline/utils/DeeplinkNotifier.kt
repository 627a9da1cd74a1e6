/*
 * Packs deeplink query parameters into an Android Bundle, as a JSON envelope held under the single
 * key flwJsonParam.
 */
package us.zoom.frontline.utils

import android.os.Bundle
import org.json.JSONObject

internal open class DeeplinkNotifier {
    companion object {

        private const val NOTIFICATION_TAG = "ZMNotify_OnDeeplink"

        fun buildDeeplinkBundle(queryParameters: Map<String, String>): Bundle {
            val bundle = Bundle()
            val jsonObject = JSONObject()
            jsonObject.put("notification", NOTIFICATION_TAG)

            // Only these three keys are copied, and any other parameter is dropped. A missing key
            // is left out, so an empty map yields just the notification field.
            if (queryParameters.containsKey("targetPage")) {
                jsonObject.put("targetPage", queryParameters["targetPage"])
            }
            if (queryParameters.containsKey("eventType")) {
                jsonObject.put("eventType", queryParameters["eventType"])
            }
            if (queryParameters.containsKey("cardId")) {
                jsonObject.put("cardId", queryParameters["cardId"])
            }

            val notificationObject = JSONObject().apply {
                // The inner object is stored as a string, so the receiver must parse result a
                // second time to reach targetPage and the other fields.
                put("result", jsonObject.toString())
                put("jsCallId", "")
                put("returnCode", 0)
            }

            bundle.putString("flwJsonParam", notificationObject.toString())

            return bundle
        }

    }
}
