package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.Message
import ca.qualalor.oncallhealthandroid.models.MessageThread
import retrofit2.Call

interface MessageService {
    /**
     * Fetches a list of message threads
     *
     * @param completed Filter threads to only include completed threads
     * @param page Page number for paginated results
     */
    fun fetchAllThreads(completed: Boolean, page: Int, completion: (Result<MessagesAPI.MessageThreadResults>) -> Unit): Call<MessagesAPI.MessageThreadResults>
    /**
     * Completion receives either the thread or the request failure.
     */
    fun fetchMessageThread(threadId: Int, completion: (Result<MessageThread>) -> Unit)
    /**
     * The returned Call lets a caller cancel an in-flight page request; pageSize defaults to 20.
     */
    fun fetchMessagesInThread(threadId: Int, page: Int, pageSize: Int = 20, completion: (Result<MessagesAPI.MessagesInThreadResults>) -> Unit): Call<MessagesAPI.MessagesInThreadResults>
    fun sendMessage(text: String, threadId: Int, completion: (Result<Message>) -> Unit)
    fun updateAnnouncement(announcementText: String, threadId: Int, completion: (Result<Unit>) -> Unit)
    /**
     * Completion is optional; when null the result is dropped.
     */
    fun markThreadAsRead(threadId: Int, completion: ((result: Result<Unit>) -> Unit)? = null)
    fun recreateApiService()
}
