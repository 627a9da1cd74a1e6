/*
 * Receives the booking URL of the provider card that the user tapped.
 */
package ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment

interface ChooseAProviderAdapterDelegate {
    fun openProviderBookingPage(url: String)
}
