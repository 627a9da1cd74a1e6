/*
 * Gson reads the lowercase strings charged and failed into these two constants.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class AppointmentChargeStatus {
    @SerializedName("charged")
    CHARGED,
    @SerializedName("failed")
    FAILED
}
