/*
 * Appointment statuses that Gson maps to and from the lowercase strings in each SerializedName,
 * such as "entered-in-error" for ENTERED_IN_ERROR.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class GmpStatus {
    @SerializedName("pending")
    PENDING,

    @SerializedName("fulfilled")
    FULFILLED,

    @SerializedName("entered-in-error")
    ENTERED_IN_ERROR,

    @SerializedName("noshow")
    NOSHOW,

    @SerializedName("cancelled")
    CANCELLED
}
