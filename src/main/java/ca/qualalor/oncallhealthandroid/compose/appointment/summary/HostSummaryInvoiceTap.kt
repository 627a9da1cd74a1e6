/*
 * Wraps a participant callback in a function class that forwards each participant unchanged.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import ca.qualalor.oncallhealthandroid.models.Participant

private class HostSummaryInvoiceTap(private val didTapInvoice: (Participant) -> (Unit)) : (Participant) -> (Unit) {
    override fun invoke(participant: Participant) {
        didTapInvoice.invoke(participant)
    }
}
