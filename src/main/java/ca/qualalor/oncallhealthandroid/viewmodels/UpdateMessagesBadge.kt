package ca.qualalor.oncallhealthandroid.viewmodels

import ca.qualalor.oncallhealthandroid.api.MessageService

/**
 * View models that show the unread-messages badge. The callback gets whether any open thread has
 * unread messages; a failed request leaves the badge as it is.
 */
interface UpdateMessagesBadge {
    val messageService: MessageService

    fun updateMessagesBadge(callback: (Boolean) -> Unit) {
        messageService.fetchAllThreads(completed = false, page = 1) { result ->
            result.onSuccess { callback(it.totalUnreadMessageCount > 0) }
        }
    }
}
