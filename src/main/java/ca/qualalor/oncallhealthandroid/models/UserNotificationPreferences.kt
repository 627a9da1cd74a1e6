/*
 * Holds a user's email, SMS and voice notification switches and phone numbers, mapped by Gson to
 * snake_case JSON names. All default to off or empty.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

data class UserNotificationPreferences(
    @SerializedName("use_email")
    val useEmail: Boolean = false,
    @SerializedName("use_sms")
    val useSms: Boolean = false,
    @SerializedName("use_voice")
    val useVoice: Boolean = false,
    @SerializedName("phone_numbers")
    val phoneNumbers: List<String> = listOf(),
)
