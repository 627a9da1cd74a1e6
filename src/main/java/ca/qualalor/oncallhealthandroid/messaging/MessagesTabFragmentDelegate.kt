/*
 * Declares one callback reporting which message thread was selected.
 */
package ca.qualalor.oncallhealthandroid.messaging

import ca.qualalor.oncallhealthandroid.models.MessageThread

interface MessagesTabFragmentDelegate {
    fun didSelectThread(thread: MessageThread)
}
