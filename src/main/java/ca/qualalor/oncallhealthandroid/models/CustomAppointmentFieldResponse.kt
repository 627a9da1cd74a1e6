/*
 * Gson wrapper for the results list, which is null when absent.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

data class CustomAppointmentFieldResponse(
    @SerializedName("results")
    val results: List<CustomAppointmentField>?
)
