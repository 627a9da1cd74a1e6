/*
 * Turns a PendingAppointment into the strings, colours and flags for an appointment request
 * screen. It reads the product and only the first requester, and missing requester details fall
 * back to the localized unknown string. Each getter recomputes on every read. rowConfigs is built
 * once, at construction, from those getters, and the adapter binds it to the positions after its
 * header.
 */
package ca.qualalor.oncallhealthandroid.appointments.requests

import android.content.Context

import androidx.core.content.ContextCompat

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.LeftRightTextRow
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.isProductFeeFullyDiscounted

import java.text.SimpleDateFormat

class AppointmentRequestViewModel(val context: Context, val appointment: PendingAppointment) {
    val productName: String
        get() = appointment.product.name

    /**
     * With no requesters, or a null name, the unknown string is shown. An empty name is shown as
     * it is.
     */
    val name: String
        get() = appointment.requesters.firstOrNull()?.name ?: context.getString(R.string.unknown)

    val email: String
        get() = appointment.requesters.firstOrNull()?.email ?: context.getString(R.string.unknown)

    val phoneNumber: String
        get() = appointment.requesters.firstOrNull()?.phone ?: context.getString(R.string.unknown)

    /**
     * Unlike name, email and phone, an empty gender also becomes the unknown string.
     */
    val gender: String
        get() = appointment.requesters.firstOrNull()?.gender?.let { it.ifEmpty { context.getString(R.string.unknown) } } ?: context.getString(R.string.unknown)

    val dateOfBirth: String
        get() = appointment.requesters.firstOrNull()?.dateOfBirth?.let { it.ifEmpty { context.getString(R.string.unknown) } } ?: context.getString(R.string.unknown)

    val date: String?
        get() =
            appointment.date?.let {
                // This is null when the appointment has no date. Otherwise it gives the full month
                // name, day, year, "@" and a 12-hour time with AM/PM. That is followed by the
                // "for" string and the minutes plural picked by the product duration, so a
                // duration of 30 selects the plural form for 30 and formats 30 into it.
                SimpleDateFormat("MMMM d, yyyy @ h:mm a").format(it) + " " + context.getString(R.string._for) + " " + context.resources.getQuantityString(R.plurals.minutes, appointment.product.duration, appointment.product.duration)
            }

    val divisionId: Int?
        get() {
            // The last non-empty segment of the slash-separated division is taken, so
            // "divisions/42/" gives 42. A non-numeric last segment, or a path of only slashes,
            // gives null.
            val id = appointment.product.division.split("/").findLast { it.isNotEmpty() }
            return id?.toIntOrNull()
        }

    val paymentStatus: String
        get() = if (appointment.requesters.firstOrNull()?.requiresPaymentInfo == true) {
            context.getString(R.string.missing)
        } else {
            context.getString(R.string.complete)
        }

    val paymentStatusTintColor: Int
        get() = if (appointment.requesters.firstOrNull()?.requiresPaymentInfo == true) {
            ContextCompat.getColor(context, R.color.alert)
        } else {
            ContextCompat.getColor(context, R.color.success)
        }

    val showPaymentStatus: Boolean
        get() = if (appointment.product.subscriptionFee?.toFloatOrNull() ?: 0f > 0f) true
                else appointment.product.fee > 0f && !appointment.isProductFeeFullyDiscounted

    /**
     * Because it is initialized once, it reflects the appointment as it was at construction.
     * filterNotNull drops the null placeholder, so the adapter sees four rows, or five with the
     * payment row last.
     */
    val rowConfigs = mutableListOf(
            LeftRightTextRow.Data(context.getString(R.string.email), email, false),
            LeftRightTextRow.Data(context.getString(R.string.phone), phoneNumber, false),
            LeftRightTextRow.Data(context.getString(R.string.gender), gender, false),
            LeftRightTextRow.Data(context.getString(R.string.date_of_birth_label), dateOfBirth, false),
            if (showPaymentStatus) {
                // Only this row passes true and carries a dollar icon tinted with
                // paymentStatusTintColor.
                LeftRightTextRow.Data(
                        context.getString(R.string.payment_status),
                        paymentStatus,
                        true,
                        rightIconResource = R.drawable.ic_dollar_circle,
                        rightTintColorResource = paymentStatusTintColor
                )
            } else null
    ).filterNotNull()
}
