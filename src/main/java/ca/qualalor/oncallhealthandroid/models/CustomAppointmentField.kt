/*
 * Gson model of a custom appointment field, read from is_required.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

data class CustomAppointmentField(
    @SerializedName("is_required")
    val isRequired: Boolean
)
