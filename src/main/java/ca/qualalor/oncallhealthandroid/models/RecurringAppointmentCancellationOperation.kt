/*
 * Lists how a recurring appointment's cancellation applies, each with an int code.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

enum class RecurringAppointmentCancellationOperation(val value: Int) {
    ONE(0),
    @SerializedName("ALL")
    ALL(1),
    @SerializedName("FOLLOWING")
    FOLLOWING(2);

    companion object {
        /**
         * Returns null for any code other than 0, 1 or 2.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value }
    }
}
