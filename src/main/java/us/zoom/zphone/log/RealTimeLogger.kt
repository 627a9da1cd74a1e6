/*
 * Builds real-time log entries and uploads them through CmmSipApi. The simpler overloads each fill
 * in defaults and end in logWithLevel: no data maps, an empty businessId and the level INFO.
 * logWithLevel turns the non-PII and PII maps into JSON and sends one RealTimeLogBean for each
 * call.
 */
package us.zoom.zphone.log

import com.google.gson.Gson
import us.zoom.zphone.server.CmmSipApi

object RealTimeLogger {

    /**
     * One Gson instance is shared by all calls.
     */
    private val gson = Gson()

    fun log(business: String, message: String) {
        logWithData(business, message, null, null)
    }

    fun logWithData(
        business: String,
        message: String,
        noPii: HashMap<String, String>?,
        piiData: HashMap<String, String>?
    ) {
        logWithBusinessId(business, message, noPii, piiData, "")
    }

    fun logWithBusinessId(
        business: String,
        message: String,
        noPii: HashMap<String, String>?,
        piiData: HashMap<String, String>?,
        businessId: String
    ) {
      logWithLevel(business, message, noPii, piiData, businessId, "INFO")
    }

    fun logWithLevel(
        business: String,
        message: String,
        noPii: HashMap<String, String>?,
        piiData: HashMap<String, String>?,
        businessId: String,
        logLevel: String,
    ) {
        // A null map becomes an empty string, and a map such as key=value becomes the JSON object
        // {"key":"value"}.
        val nonPiiJson = if (noPii == null) "" else gson.toJson(noPii)
        val piiJson = if (piiData == null) "" else gson.toJson(piiData)

        CmmSipApi.uploadRealtimeLog(
            RealTimeLogBean(
                business = business,
                message = message,
                nonPiiData = nonPiiJson,
                piiData = piiJson,
                logLevel = logLevel,
                businessId = businessId
            )
        )
    }
}
