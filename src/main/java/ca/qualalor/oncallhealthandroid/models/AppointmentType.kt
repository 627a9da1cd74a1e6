/*
 * Appointment modes, each carrying the same raw string as its SerializedName, so both Gson and
 * fromString map text to the same constant.
 */
package ca.qualalor.oncallhealthandroid.models

import android.content.Context
import ca.qualalor.oncallhealthandroid.R
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

enum class AppointmentType(val value: String) {
    @SerializedName("online")
    VIDEO("online"),
    @SerializedName("inperson")
    INPERSON("inperson"),
    @SerializedName("phone")
    PHONE("phone"),
    @SerializedName("message")
    MESSAGE("message");


    companion object {
        @JvmStatic
        fun fromString(value: String): AppointmentType? {
            // Scans every entry with a case-sensitive comparison; "Online" gives null, and only
            // "online" gives VIDEO.
            for (type in entries) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }

        @Deprecated("Use getStringRes() instead")
        @JvmStatic
        fun displayString(appointmentType: AppointmentType, context: Context): String = when (appointmentType) {
            // VIDEO uses R.string.video here but R.string.online_video in getStringRes, so the two
            // can show different text.
            VIDEO -> context.getString(R.string.video)
            MESSAGE -> context.getString(R.string.message)
            INPERSON -> context.getString(R.string.inperson)
            PHONE -> context.getString(R.string.phone)
        }
    }
}
