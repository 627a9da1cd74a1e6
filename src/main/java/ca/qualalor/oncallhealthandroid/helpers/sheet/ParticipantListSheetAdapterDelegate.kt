/*
 * Callback a host implements to open a participant's invoice URL.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

interface ParticipantListSheetAdapterDelegate {
    fun didTapParticipantInvoiceButton(url: String)
}
