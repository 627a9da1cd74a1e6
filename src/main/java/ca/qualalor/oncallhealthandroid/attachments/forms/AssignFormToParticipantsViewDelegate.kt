/*
 * Lets the host handle back taps from the participant picker.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

interface AssignFormToParticipantsViewDelegate {
    fun didTapBackButton()
}
