/*
 * Callback telling the host whether any participant row is selected.
 */
package ca.qualalor.oncallhealthandroid.appointments.payments

interface PaymentFailedAdapterDelegate {
    fun participantSelectionUdated(atLeastOne: Boolean)
}
