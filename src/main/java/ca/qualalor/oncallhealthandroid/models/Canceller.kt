/*
 * Two cancelling parties, which Gson maps to and from the JSON strings "provider" and "patient".
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class Canceller {
    @SerializedName("provider")
    PROVIDER,

    @SerializedName("patient")
    PATIENT
}
