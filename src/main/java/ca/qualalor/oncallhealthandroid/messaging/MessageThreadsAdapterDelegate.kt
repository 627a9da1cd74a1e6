/*
 * Declares one callback reporting a tapped thread and its list position.
 */
package ca.qualalor.oncallhealthandroid.messaging

import ca.qualalor.oncallhealthandroid.models.MessageThread

interface MessageThreadsAdapterDelegate {
    fun didTapThread(thread: MessageThread, index: Int)
}
