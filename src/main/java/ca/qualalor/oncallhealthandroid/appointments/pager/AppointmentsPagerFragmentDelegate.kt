/*
 * Lets the host activity open the messages screen when the header's Messages button is tapped.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

interface AppointmentsPagerFragmentDelegate {
    fun goToMessages()
}
