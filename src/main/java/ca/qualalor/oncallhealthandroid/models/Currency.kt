/*
 * Enum of supported currencies, mapped by Gson from lowercase codes.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class Currency {
    @SerializedName("cad")
    CAD,
    @SerializedName("usd")
    USD
}
