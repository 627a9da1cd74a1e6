/*
 * Lists notification preference kinds; each Gson name matches its value string, so JSON and code
 * keys agree.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class NotificationPreferenceType(val value: String) {
    @SerializedName("new_message_received")
    NEW_MESSAGE_RECEIVED("new_message_received"),

    @SerializedName("appointment_1_hour_reminder")
    ONE_HOUR_APPOINTMENT_REMINDER("appointment_1_hour_reminder")
}
