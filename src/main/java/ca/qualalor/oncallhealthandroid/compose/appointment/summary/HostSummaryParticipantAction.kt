/*
 * A participant callback that ignores the participant it receives and does nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import ca.qualalor.oncallhealthandroid.models.Participant

private object HostSummaryParticipantAction : (Participant) -> Unit {
    override fun invoke(participant: Participant) {
        // No-op
    }
}
