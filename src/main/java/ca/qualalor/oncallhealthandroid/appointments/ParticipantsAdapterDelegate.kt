/*
 * Callbacks for row taps, with participant and position, and for finished deletions.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.models.Participant

interface ParticipantsAdapterDelegate {

    fun didTapParticipant(participant: Participant, position: Int)
    fun deleteParticipant()
}
