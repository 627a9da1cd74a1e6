/*
 * Lists two EHR choices, which Gson maps to lowercase JSON strings.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class GmpEhr {
    @SerializedName("carelogic")
    Carelogic,
    @SerializedName("credible")
    Credible
}
