/*
 * Enum whose constants Gson maps to and from lowercase confirmation strings.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class ConfirmationStatus {
    @SerializedName("confirmed")
    CONFIRMED,
    @SerializedName("pending")
    PENDING
}
