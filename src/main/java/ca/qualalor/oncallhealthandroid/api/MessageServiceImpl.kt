/*
 * Wraps the messaging endpoints from MessagesAPI in callback-style methods. The OnCallRequest base
 * builds apiService with a dispatcher that allows at most four concurrent requests. Each method
 * builds a Retrofit Call and enqueues it through makeCall with the monitor, so the completion runs
 * asynchronously and any error is reported to the monitor before it reaches the caller. The two
 * paged fetches re-sort their results on the client before delivering them. They also return their
 * Call so the caller can cancel it, and a cancelled call completes with CancelledApiCall.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Message
import ca.qualalor.oncallhealthandroid.models.MessageThread
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import retrofit2.Call

class MessageServiceImpl(
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper,
) : OnCallRequest<MessagesAPI>(context, userProvider, maxRequests = 4, whitelabelHelper = whitelabelHelper, apiClass = MessagesAPI::class.java),
    MessageService {
    /**
     * The server takes the completed flag as the literal string "True" or "False", not as a
     * boolean. The page size is always MessagesAPI.PAGE_SIZE (20), so page 3 covers threads 41 to
     * 60 before sorting.
     */
    override fun fetchAllThreads(
        completed: Boolean,
        page: Int,
        completion: (Result<MessagesAPI.MessageThreadResults>) -> Unit,
    ): Call<MessagesAPI.MessageThreadResults> {
        val call: Call<MessagesAPI.MessageThreadResults> =
            apiService.fetchThreads(
                (if (completed) "True" else "False"),
                page,
                MessagesAPI.PAGE_SIZE,
            )
        call.makeCall(monitor) { result ->
            result.onSuccess {
                // Orders threads newest first by getLatestTime(). Only the threads on this page
                // are sorted, so order across pages is whatever the server gave. The sorted copy
                // replaces results, which is why that field is a var.
                it.results = it.results.sortedByDescending { t -> t.getLatestTime() }
                completion(Result.success(it))
            }
            result.onFailure {
                completion(Result.failure(it))
            }
        }
        return call
    }

    /**
     * No Call is returned, so the caller cannot cancel this request.
     */
    override fun fetchMessageThread(
        threadId: Int,
        completion: (Result<MessageThread>) -> Unit,
    ) {
        val call: Call<MessageThread> = apiService.fetchMessageThread(threadId)
        call.makeCall(monitor, completion)
    }

    override fun fetchMessagesInThread(
        threadId: Int,
        page: Int,
        pageSize: Int,
        completion: (Result<MessagesAPI.MessagesInThreadResults>) -> Unit,
    ): Call<MessagesAPI.MessagesInThreadResults> {
        val call: Call<MessagesAPI.MessagesInThreadResults> = apiService.fetchMessagesInThread(threadId, page, pageSize)
        call.makeCall(monitor) { result ->
            result.onSuccess {
                // Sorts the MutableList in place, oldest first by createdAt. Lists with zero or
                // one message are already in order and are left untouched.
                if (it.results.size > 1) {
                    it.results.sortBy { t -> t.createdAt }
                }
                completion(Result.success(it))
            }
            result.onFailure {
                completion(Result.failure(it))
            }
        }
        return call
    }

    override fun sendMessage(
        text: String,
        threadId: Int,
        completion: (Result<Message>) -> Unit,
    ) {
        val call: Call<Message> =
            apiService.sendMessage(
                threadId,
                MessagesAPI.MessageBody(text),
            )
        call.makeCall(monitor, completion)
    }

    override fun updateAnnouncement(
        announcementText: String,
        threadId: Int,
        completion: (Result<Unit>) -> Unit,
    ) {
        val call: Call<Unit> =
            apiService.updateAnnouncement(
                threadId,
                MessagesAPI.AnnouncementBody(announcementText),
            )
        call.makeCall(monitor, completion)
    }

    /**
     * The completion may be null for fire-and-forget use. makeCall still reports a failure to the
     * monitor even when no one is listening.
     */
    override fun markThreadAsRead(
        threadId: Int,
        completion: ((Result<Unit>) -> Unit)?,
    ) {
        val call: Call<Unit> = apiService.markThreadAsRead(threadId)
        call.makeCall(monitor) { result ->
            completion?.invoke(result)
        }
    }
}
