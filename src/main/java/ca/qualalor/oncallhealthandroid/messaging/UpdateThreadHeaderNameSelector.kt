/*
 * Maps a messaging participant to the full name used for them, as a stateless singleton function.
 */
package ca.qualalor.oncallhealthandroid.messaging

import ca.qualalor.oncallhealthandroid.models.MessagingUser

object UpdateThreadHeaderNameSelector : (MessagingUser) -> CharSequence {
    override fun invoke(participant: MessagingUser): CharSequence {
        return participant.fullName
    }
}
