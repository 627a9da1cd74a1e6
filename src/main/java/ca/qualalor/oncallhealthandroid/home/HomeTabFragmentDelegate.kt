/*
 * Two callbacks an implementer supplies: view all appointments and go to messages.
 */
package ca.qualalor.oncallhealthandroid.home

interface HomeTabFragmentDelegate {
    fun onViewAllAppointments()
    fun goToMessages()
}
