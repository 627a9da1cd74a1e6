/*
 * Pages through the pinned-message history of one session. loadCachedGuids reads the locally
 * cached pins and moves the time cursor to the last one. requestPinHistory sends a query from that
 * cursor, records it as the only pending request and arms a timeout on the main looper.
 * onPinHistoryResponse accepts only the matching response, clears the pending state and advances
 * the cursor when another page exists. A timeout or reset drops the pending request and sets the
 * cursor back to zero.
 */
package us.zoom.zmsg.pinhistory

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

class PinHistoryRepository(
    val messageInst: MessengerInstance,
    private val sessionId: String,
    private val context: Context
) {

    companion object {
        private const val TAG = "PinHistoryRepository"
        private const val PAGE_SIZE = 10
        private const val REQUEST_TIMEOUT_MS = 20000L
    }

    /**
     * Server-time cursor passed to each query; 0 asks for the first page.
     */
    private var nextTimeIndex: Long = 0L
    /**
     * Only one request is tracked at a time; a new request replaces the old one, so a late
     * response to the earlier id is ignored.
     */
    private var pendingRequest: PendingRequest? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable {
        onRequestTimeout()
    }

    class PendingRequest(
        val reqID: String,
        val loadMore: Boolean
    )

    class PageResult(
        val list: List<String>,
        val hasNextPage: Boolean
    )

    /** Starts the history over: the next query asks for the first page, and a pending request is dropped. */
    fun reset() {
        mainHandler.removeCallbacks(timeoutRunnable)
        pendingRequest = null
        nextTimeIndex = 0L
    }

    /**
     * Keeps the cached order, and the cursor takes the server time of the last cached message; an
     * empty or null cache leaves the cursor unchanged.
     */
    fun loadCachedGuids(): Result<List<String>> {
        val zoomMessenger = messageInst.zoomMessenger ?: return Result.failure(
            Exception("sendCachedPinMessageHistoryRequest messenger is null")
        )

        val pinMessages = zoomMessenger.getCachedPinMessageHistory(sessionId)
        val cachedGuids = mutableListOf<String>()
        if (pinMessages != null) {
            for ((index, pinMessage) in pinMessages.withIndex()) {
                val guid = pinMessage.message.guid
                cachedGuids.add(guid)
                if (index == pinMessages.size - 1) {
                    nextTimeIndex = pinMessage.message.svrTime
                }
            }
        }

        return Result.success(cachedGuids)
    }

    /** The messages of [guids] that this session holds; pins of messages not held are left out. */
    fun loadMessages(guids: List<String>): List<ZoomMessage> {
        val session = messageInst.zoomMessenger?.getSessionById(sessionId) ?: return emptyList()
        return guids.mapNotNull { session.getMessageById(it) }
    }

    fun requestPinHistory(showError: Boolean): Result<String> {
        val zoomMessenger = messageInst.zoomMessenger ?: return Result.failure(
            Exception("sendPinMessageHistoryRequest messenger is null")
        )

        val reqId = zoomMessenger.queryPinMessageHistory(sessionId, nextTimeIndex, PAGE_SIZE)
        if (reqId.isNullOrEmpty()) {
            if (showError) {
                ZmToast.show(context.getString(us.zoom.videomeetings.R.string.zm_lbl_unable_to_view_more_196619))
            }
            return Result.failure(Exception("sendPinMessageHistoryRequest reqId is null or empty"))
        }

        pendingRequest = PendingRequest(reqId, loadMore = true)
        // Removing the callback before posting keeps a single timeout armed, timed from the latest
        // request.
        mainHandler.removeCallbacks(timeoutRunnable)
        mainHandler.postDelayed(timeoutRunnable, REQUEST_TIMEOUT_MS)
        return Result.success(reqId)
    }

    fun onPinHistoryResponse(
        reqId: String?,
        result: Int,
        sessionId: String?,
        pinInfos: List<IMProtos.PinMessageInfo>?,
        nextQueryTimeIndex: Long
    ): Result<PageResult>? {
        // Null means the response is not for the outstanding request and the caller should ignore
        // it; a Result means the response was consumed.
        val pending = pendingRequest ?: return null

        // A response is dropped if either the session or the request id differs; both must
        // match.
        if (this.sessionId != sessionId || pending.reqID != reqId) {
            Logger2.info(TAG, "pin message history request parameter mismatched")
            return null
        }

        pendingRequest = null
        mainHandler.removeCallbacks(timeoutRunnable)

        if (result != 0) {
            return Result.failure(Exception("response return failure $result"))
        }

        // For example, 10 infos with a next index of 5000 give true and move the cursor to 5000;
        // an empty list or an index of 0 gives false and leaves the cursor as it was.
        val hasNextPage = pinInfos != null && pinInfos.isNotEmpty() && nextQueryTimeIndex != 0L
        if (hasNextPage) {
            nextTimeIndex = nextQueryTimeIndex
        }

        val guids = mutableListOf<String>()
        try {
            if (pinInfos != null) {
                for (pinInfo in pinInfos) {
                    // Infos without a message or guid are skipped instead of failing the page.
                    pinInfo.message?.guid?.let { guids.add(it) }
                }
            }
        } catch (e: Exception) {
            return Result.failure(Exception(e.toString()))
        }
        return Result.success(PageResult(guids, hasNextPage))
    }

    private fun onRequestTimeout() {
        val pending = pendingRequest
        Logger2.error(TAG, "request timeout: ${pending?.reqID}")
        pendingRequest = null
        // Resetting the cursor makes the next request start again from the first page.
        nextTimeIndex = 0L
    }

}
