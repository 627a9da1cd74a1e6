/*
 * Payment states, mapped to lowercase names when Gson reads or writes JSON.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class PaymentStatus {
    @SerializedName("pending") PENDING,
    @SerializedName("failed") FAILED,
    @SerializedName("successful") SUCCESSFUL
}
