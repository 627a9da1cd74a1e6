/*
 * Applies a fetched page of thread messages to the fragment. Page 1 replaces the loaded list and
 * scrolls to the bottom, and later pages append to its end. Failures show an alert unless the call
 * was cancelled.
 */
package ca.qualalor.oncallhealthandroid.messaging

import ca.qualalor.oncallhealthandroid.api.CancelledApiCall
import ca.qualalor.oncallhealthandroid.api.MessagesAPI

internal class FetchPageCallback(private val page: Int, private val fragment: MessageThreadFragment) : (Result<Any?>) -> Unit {
    override fun invoke(results: Result<Any?>) {
        if (results.isSuccess) {
            val value = results.getOrNull()
            if (value is MessagesAPI.MessagesInThreadResults) {
                if (page == 1) {
                    fragment.messageThread.latestMessages.clear()
                }
                // The adapter count is read before the list grows, so updateThread learns where
                // the new items begin. For example, 20 items plus 10 fetched passes 20.
                val messageAdapterSize = fragment.mMessageAdapter.itemCount
                fragment.messageThread.latestMessages.addAll(value.results)
                fragment.totalMessages = value.count
                fragment.updateThread(fragment.messageThread, shouldScrollToBottom = page == 1, lastPosition = messageAdapterSize)
            }
        }

        val error = results.exceptionOrNull()
        if (error != null) {
            // A cancelled call needs no alert, so it returns quietly.
            if (error is CancelledApiCall) {
                return
            }
            fragment.displayAlert()
        }
    }
}
