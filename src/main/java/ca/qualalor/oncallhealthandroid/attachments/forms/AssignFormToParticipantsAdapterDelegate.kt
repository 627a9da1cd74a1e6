/*
 * Lets the adapter's owner react after each selection toggle.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

interface AssignFormToParticipantsAdapterDelegate {
    fun didUpdateSelectedParticipants()
}
