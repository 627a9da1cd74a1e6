/*
 * Integration systems that Gson maps from the lowercase strings "eda" and "gmp".
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class IntegrationSystem {
    @SerializedName("eda")
    EDA,

    @SerializedName("gmp")
    GMP
}
