/*
 * Handles a page of earlier messages by inserting it at the head of the thread list. It refreshes
 * the view without scrolling or showing the keyboard, and a failure shows an alert.
 */
package ca.qualalor.oncallhealthandroid.messaging

import ca.qualalor.oncallhealthandroid.api.MessagesAPI

internal class GetNextPageCallback(private val messagesResult: Result<Any?>, private val fragment: MessageThreadFragment) : () -> Unit {
    override fun invoke() {
        if (messagesResult.isSuccess) {
            val value = messagesResult.getOrNull()
            if (value is MessagesAPI.MessagesInThreadResults) {
                // The count is taken before insertion and is passed as lastPosition.
                val lastCount = fragment.mMessageAdapter.itemCount
                // Index 0 places these messages ahead of everything already loaded.
                fragment.messageThread.latestMessages.addAll(0, value.results)
                fragment.totalMessages = value.count
                fragment.updateThread(fragment.messageThread, shouldScrollToBottom = false, lastPosition = lastCount, shouldShowKeyboard = false)
                fragment.mLastVisibleItemPosition = 20
            }
        }

        if (messagesResult.exceptionOrNull() != null) {
            fragment.displayAlert()
        }
    }
}
