/*
 * Each constant carries its wire string twice: Gson uses SerializedName, while Kotlin code can
 * read the same text through value.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class AppointmentChargeType(val value: String) {
    @SerializedName("Completion")
    COMPLETE("Completion"),

    @SerializedName("Waived")
    WAIVED("Waived"),

    @SerializedName("CancellationFee")
    CANCELLATION_FEE("CancellationFee"),
}
