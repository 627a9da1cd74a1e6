/*
 * Gson maps the JSON key created_at to cancelledAt and user to user; either may be null.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AppointmentCancellation(
    @SerializedName("created_at")
    val cancelledAt: Date?,

    @SerializedName("user")
    val user: AppointmentCancellationUser?
)
