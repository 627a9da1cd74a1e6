/*
 * Acts on the result of an appointment fetch. A returned Appointment opens
 * AppointmentSummaryActivity, tagged with the messaging source, and the fragment starts it for a
 * result; a failed fetch shows an alert instead.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import ca.qualalor.oncallhealthandroid.appointments.AppointmentSummaryActivity
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.models.Appointment

import java.io.Serializable

internal class OnCreateViewAppointmentAction(private val result: Result<Any?>, private val context: Context, private val fragment: MessageThreadFragment) : () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {
            val value = result.getOrNull()
            // A success whose value is not an Appointment opens nothing.
            if (value is Appointment) {
                val appointmentSummaryIntent = Intent(context, AppointmentSummaryActivity::class.java)
                // The cast picks the Parcelable overload of putExtra, under the key Appointment.
                appointmentSummaryIntent.putExtra("Appointment", value as Parcelable)
                // The source enum is keyed by its class's simple name, and it is cast so putExtra
                // takes the Serializable overload that enums satisfy.
                appointmentSummaryIntent.putExtra(MixpanelSource.CompleteAppointmentSource::class.java.simpleName, MixpanelSource.CompleteAppointmentSource.MESSAGING as Serializable)
                fragment.startActivityForResult(appointmentSummaryIntent, 5)
            }
        }

        if (result.exceptionOrNull() != null) {
            fragment.displayAlert()
        }
    }
}
