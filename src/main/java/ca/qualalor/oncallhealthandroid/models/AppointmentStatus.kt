/*
 * Appointment statuses as read by Gson, which maps each server label through its SerializedName
 * annotation. localized turns a status into display text from string resources. isCancelled groups
 * the four cancellation states, and isComplete separates INCOMPLETE from all the rest.
 */
package ca.qualalor.oncallhealthandroid.models

import android.content.Context
import ca.qualalor.oncallhealthandroid.R
import com.google.gson.annotations.SerializedName

enum class AppointmentStatus {
    @SerializedName("Charge failed")
    CHARGE_FAILED,
    @SerializedName("Coordinator cancelled")
    COORDINATOR_CANCELLED,
    @SerializedName("Provider cancelled")
    PROVIDER_CANCELLED,
    @SerializedName("Patient cancelled")
    PATIENT_CANCELLED,
    @SerializedName("Staff cancelled")
    STAFF_CANCELLED,
    @SerializedName("Fee waived")
    FEE_WAIVED,
    @SerializedName("No show")
    NO_SHOW,
    @SerializedName("No-show fee charged")
    NO_SHOW_FEE_CHARGED,
    @SerializedName("Complete")
    COMPLETE,
    @SerializedName("Incomplete")
    INCOMPLETE,
    /**
     * Gson matches the label exactly, so only lowercase "pending" maps to this value.
     */
    @SerializedName("pending") PENDING;

    fun localized(context: Context): String {
        // The when has no else branch, so any new constant needs a branch here before the code
        // compiles.
        return when (this) {
            CHARGE_FAILED -> context.getString(R.string.payment_failed_title)
            COORDINATOR_CANCELLED -> context.getString(R.string.coordinator_cancelled)
            PROVIDER_CANCELLED -> context.getString(R.string.provider_cancelled)
            PATIENT_CANCELLED -> context.getString(R.string.patient_cancelled)
            STAFF_CANCELLED -> context.getString(R.string.staff_cancelled)
            FEE_WAIVED -> context.getString(R.string.fee_waived)
            NO_SHOW -> context.getString(R.string.no_show)
            NO_SHOW_FEE_CHARGED -> context.getString(R.string.no_show_fee_charged)
            COMPLETE -> context.getString(R.string.complete)
            INCOMPLETE -> context.getString(R.string.incomplete)
            PENDING -> context.getString(R.string.pending)
        }
    }

    /**
     * A helper to check if the appointment is complete or not. If it is not labelled "incomplete", we assume it is
     * complete.
     *
     * For example :
     *   "Incomplete" -> returns false
     *   "Coordinator cancelled" -> returns true
     */
    @Deprecated(
        message = "Confusingly named property. This was meant for non-incomplete statuses.",
        replaceWith = ReplaceWith(
            "this != AppointmentStatus.INCOMPLETE",
            "ca.qualalor.oncallhealthandroid.models.AppointmentStatus.INCOMPLETE"
        )
    )
    /**
     * isCancellable in AppointmentKt relies on this, treating a null or INCOMPLETE status as the
     * only cancellable state.
     */
    val isComplete: Boolean
        get() = this != INCOMPLETE

    /**
     * CHARGE_FAILED, FEE_WAIVED, NO_SHOW and NO_SHOW_FEE_CHARGED are not counted as cancelled, so
     * the past banner shows them as None.
     */
    fun isCancelled(): Boolean {
        val cancellationStatus = listOf(
            COORDINATOR_CANCELLED,
            PROVIDER_CANCELLED,
            PATIENT_CANCELLED,
            STAFF_CANCELLED
        )

        return cancellationStatus.contains(this)
    }
}
