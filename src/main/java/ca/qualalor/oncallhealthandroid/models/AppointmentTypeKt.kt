/*
 * Maps each appointment type to its label's string resource id; a new type needs a branch here.
 */
package ca.qualalor.oncallhealthandroid.models

import ca.qualalor.oncallhealthandroid.R

fun AppointmentType.getStringRes(): Int = when (this) {
    AppointmentType.VIDEO -> R.string.online_video
    AppointmentType.PHONE -> R.string.phone
    AppointmentType.MESSAGE -> R.string.message
    AppointmentType.INPERSON -> R.string.inperson
}
