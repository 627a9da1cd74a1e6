/*
 * Holds one labelled value for the summary screen, plus the value's colour resource.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary.viewmodels

import ca.qualalor.oncallhealthandroid.R

data class AppointmentInfoRow(
    val label: String,
    val value: String,
    val valueColor: Int = R.color.text,
)
