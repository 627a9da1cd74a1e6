/*
 * Second-factor kinds; Gson maps the JSON string "SMS" to SMS.
 */
package ca.qualalor.oncallhealthandroid.models.login

import com.google.gson.annotations.SerializedName

enum class TwoFactorAuthType {
    @SerializedName("SMS")
    SMS,
}
