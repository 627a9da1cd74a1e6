/*
 * Declares the Retrofit endpoints for message threads and the JSON shapes sent to and received
 * from them. Every path starts with "/", so it resolves against the host of the configured base
 * URL and replaces any path the base URL has. The read endpoints live under the v2 prefix, while
 * sending, announcement updates and read marks use the unversioned prefix. Gson in OnCallRequest
 * maps camelCase fields to snake_case keys, so most fields need no annotation.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.Message
import ca.qualalor.oncallhealthandroid.models.MessageThread
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MessagesAPI {
    /**
     * appointment_type=message is fixed in the path. Retrofit appends completed, page and
     * page_size after it.
     */
    @GET("/messaging/api/v2/threads/?appointment_type=message")
    fun fetchThreads(
        @Query("completed") completed: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Call<MessageThreadResults>

    @GET("/messaging/api/v2/threads/{threadId}/")
    fun fetchMessageThread(
        @Path("threadId") threadId: Int,
    ): Call<MessageThread>

    @GET("/messaging/api/v2/threads/{threadId}/messages")
    fun fetchMessagesInThread(
        @Path("threadId") threadId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Call<MessagesInThreadResults>

    @POST("/messaging/api/threads/{threadId}/messages/")
    fun sendMessage(
        @Path("threadId") threadId: Int,
        @Body body: MessageBody,
    ): Call<Message>

    @PATCH("/messaging/api/threads/{threadId}/")
    fun updateAnnouncement(
        @Path("threadId") threadId: Int,
        @Body body: AnnouncementBody,
    ): Call<Unit>

    @POST("/messaging/api/threads/{threadId}/read/")
    fun markThreadAsRead(
        @Path("threadId") threadId: Int,
    ): Call<Unit>

    /**
     * results is a var so MessageServiceImpl can swap in a sorted copy. count comes from the
     * server, so it may exceed the size of one page.
     */
    data class MessageThreadResults(
        var results: List<MessageThread>,
        val count: Int,
        @SerializedName("total_unread_message_count")
        val totalUnreadMessageCount: Int,
    )

    /**
     * Mutable so MessageServiceImpl can sort the page in place.
     */
    class MessagesInThreadResults(
        var results: MutableList<Message>,
        var count: Int,
    )

    /**
     * Serialized as {"text": "..."}.
     */
    class MessageBody(
        val text: String,
    )

    /**
     * Sent with PATCH as {"announcement": "..."}, so only that field of the thread is touched.
     */
    class AnnouncementBody(
        val announcement: String,
    )

    companion object {
        // Used only by fetchAllThreads. fetchMessagesInThread takes its page size from the caller.
        const val PAGE_SIZE = 20
    }
}
