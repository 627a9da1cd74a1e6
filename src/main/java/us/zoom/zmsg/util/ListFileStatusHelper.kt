/*
 * Watches a RecyclerView's scrolling, and once the list has stayed idle for delayTime
 * milliseconds, it asks the callback for the message items in the visible range and passes them to
 * the normal message manager. File conversion updates come back through a document view sink that
 * forwards them to the same callback. The usual order is attachToRecyclerView, then
 * registerDocViewSink, whose first call also starts an initial request that retries while the list
 * is empty. pause and resume cancel and restart the delayed load, detachFromRecyclerView stops it,
 * and release unregisters the sink.
 */
package us.zoom.zmsg.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.ZMsgProtos.MsgFileInfo
import com.belrozo.videobox.ptapp.ZMsgProtos.ZVisibleMsgItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.ZoomMessengerDocumentViewSinkUI
import us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr
import us.zoom.zmsg.ptapp.mgr.ZoomNormalMessageMgr

/**
 * A negative delayTime is replaced by DEFAULT_DELAY_MS in init; tag only prefixes log lines, so
 * several helpers can be told apart.
 */
class ListFileStatusHelper(
    private val zmMessengerInst: MessengerInstance,
    private val onTriggerRequestFileStateListener: FileStatusCallback?,
    private var delayTime: Long = DEFAULT_DELAY_MS,
    private val tag: String = ""
) :
    RecyclerView.OnScrollListener() {

    companion object {
        const val TAG = "ListFileStatusHelper"
        const val DEFAULT_DELAY_MS = 500L

        /**
         * Returns the negation of isOnline, so an online instance gives false.
         */
        fun isOffline(messengerInst: MessengerInstance): Boolean {
            if (!messengerInst.isOnline()) {
                return true
            }
            return false
        }
    }

    /**
     * Set by attach and detach; while it is null, the initial request ends without reporting
     * anything.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Ensures the initial request starts only on the first registerDocViewSink call, even if the
     * sink is registered again later.
     */
    private var firstLoad = true
    /**
     * Holds at most one pending delayed load; a new idle event or any scrolling cancels the
     * previous one before it runs.
     */
    private var loadJob: Job? = null
    private var docViewMgr: ZoomMessengerDocumentViewMgr? = null
    private var docViewSink: ZoomMessengerDocumentViewSinkUI? = null
    private var normalMsgMgr: ZoomNormalMessageMgr? = null
    /**
     * Keeps the currently posted retry so detachFromRecyclerView can remove it from the view's
     * queue.
     */
    private var retryRunnable: Runnable? = null
    /**
     * Loads run on the main dispatcher, so they read layout manager positions on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        if (delayTime < 0) {
            delayTime = DEFAULT_DELAY_MS
        }
        // If getZoomMessenger returns null, both managers stay null; visible items are then never
        // handed on, and the sink is never added.
        val zoomMessenger = zmMessengerInst.getZoomMessenger()
        docViewMgr = zoomMessenger?.zoomMessengerDocumentViewMgr
        normalMsgMgr = zoomMessenger?.zoomNormalMessageMgr
    }

    interface VisibleItemsProvider {
        fun getVisibleItems(firstPos: Int, lastPos: Int): List<ZVisibleMsgItem>
        fun onFileInfoUpdated(items: List<MsgFileInfo>?)
    }

    /**
     * getVisibleItems receives the first and last visible positions, which are
     * RecyclerView.NO_POSITION (-1) when nothing is visible.
     */
    interface FileStatusCallback {
        fun getVisibleItems(firstPos: Int, lastPos: Int): List<ZMsgProtos.ZVisibleMsgItem>
        fun onFileInfoUpdated(items: List<MsgFileInfo>?, result: Boolean)
    }

    /**
     * Debounces scrolling: reaching idle restarts a delayTime timer and any other state cancels
     * it, so with the default 500 ms only a list that stays still for half a second is reported.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            cancelLoadJob()
            loadJob = scope.launch { // 启动新协程
                delay(delayTime)  // 延迟加载
                loadVisibleItems(recyclerView) // 执行加载逻辑
                loadJob = null
            }
        } else {
            cancelLoadJob()
        }
    }

    /**
     * Cancels any load left from earlier; the first load on this view waits for an idle event,
     * resume or the initial request.
     */
    fun attachToRecyclerView(recycler: RecyclerView?) {
        this.recyclerView = recycler
        this.recyclerView?.addOnScrollListener(this@ListFileStatusHelper)
        cancelLoadJob()
    }

    /**
     * The passed view replaces recyclerView before use, so the listener and retry are removed from
     * that view; passing null skips both.
     */
    fun detachFromRecyclerView(recycler: RecyclerView?) {
        this.recyclerView = recycler
        this.recyclerView?.removeOnScrollListener(this)
        cancelLoadJob()
        // The sink object is released here, but its registration with docViewMgr is removed only
        // by release.
        docViewSink?.release()
        retryRunnable?.let {
            this.recyclerView?.removeCallbacks(it) // 取消已有重试
            retryRunnable = null
        }
    }

    fun release() {
        docViewMgr?.removeUISink(docViewSink)
    }

    /** Drops the pending load while the page is not shown. */
    fun pause() {
        cancelLoadJob()
    }

    /** Reports the visible items again (after the idle delay) once the page is shown again. */
    fun resume() {
        // Reuses the idle path, so the report comes after delayTime rather than at once; does
        // nothing if no view is attached.
        recyclerView?.let { onScrollStateChanged(it, RecyclerView.SCROLL_STATE_IDLE) }
    }

    /**
     * The sink is created once and reused, while addUISink runs on every call.
     */
    fun registerDocViewSink() {
        if (docViewSink == null) {
            docViewSink = object : ZoomMessengerDocumentViewSinkUI() {
                override fun Indicate_MsgFileCvtInfoUpdate(
                    items: MutableList<MsgFileInfo>?,
                    result: Boolean
                ) {
                    // Updates are dropped when no callback was given; otherwise the callback gets
                    // them first, then each item is logged as sessionId,msgId,fileIndex on its own
                    // line.
                    this@ListFileStatusHelper.onTriggerRequestFileStateListener?.let {
                        Logger2.e(
                            TAG,
                            "${this@ListFileStatusHelper.tag}->Indicate_MsgFileCvtInfoUpdate, items size= ${items?.size}, result=$result"
                        )
                        this@ListFileStatusHelper.onTriggerRequestFileStateListener?.onFileInfoUpdated(items, result)

                        // 字符串拼接
                        items?.run {
                            val joinedString = buildString {
                                joinTo(this, separator = "") { item ->
                                    "${item.sessionId},${item.msgId},${item.fileIndex}\n"
                                }
                            }
                            Logger2.e(
                                TAG,
                                this@ListFileStatusHelper.tag + "->Indicate_MsgFileCvtInfoUpdate, items, $joinedString"
                            )
                        }
                    }
                }
            }
        }
        docViewMgr?.addUISink(docViewSink)

        if (firstLoad) {
            firstLoad = false
            requestFileStateWithRetry(0)
        }
    }

    /**
     * Logs only when a job was pending; calling it with no job does nothing.
     */
    private fun cancelLoadJob() {
        if (loadJob != null) {
            Logger2.e(TAG, "$tag->cancel last job")
        }
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Retry 0 waits 1000 ms, retry 1 waits 4000 ms, retry 2 waits 9000 ms, and any higher count
     * also waits 9000 ms.
     */
    private fun getRetryDelay(currentRetry: Int): Long {
        val delays = longArrayOf(1000,4000,9000)
        return if (currentRetry < delays.size) delays[currentRetry] else delays.last()
    }

    /**
     * Gives up after three attempts; while the view, its adapter or its items are missing, it
     * posts itself again with a longer wait, and otherwise it starts the normal idle-delayed load.
     */
    private fun requestFileStateWithRetry(currentRetry: Int = 0) {
        if (currentRetry >= 3) {
            Logger2.e(
                TAG,
                "$tag->requestFileStateForTheFirstTime failed, currentRetry=$currentRetry"
            )
            return
        }

        // The !! is reached only after adapter has been checked for null.
        if (recyclerView == null || recyclerView?.adapter == null || recyclerView?.adapter!!.itemCount <= 0) {
            Logger2.e(
                TAG,
                "$tag->the first time to request for this page, retry again, currentRetry=$currentRetry"
            )
            val runnable = Runnable {
                retryRunnable = null
                requestFileStateWithRetry(currentRetry + 1)
            }
            retryRunnable = runnable
            // If recyclerView itself is null, nothing is posted and the retry chain stops here.
            recyclerView?.postDelayed(runnable, getRetryDelay(currentRetry))
        } else {
            recyclerView?.let {
                Logger2.e(
                    TAG,
                    "$tag->the first time to request for this page, currentRetry=$currentRetry"
                )
                onScrollStateChanged(it, RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    }

    /**
     * Only LinearLayoutManager and its subclasses are handled; with any other layout manager, this
     * does nothing.
     */
    private fun loadVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.let { lm ->
            val firstVisible = lm.findFirstVisibleItemPosition()
            val lastVisible = lm.findLastVisibleItemPosition()
            onTriggerRequestFileStateListener?.let {
                Logger2.e(
                    TAG,
                    this@ListFileStatusHelper.tag + "->loadVisibleItems, firstVisible= $firstVisible, lastVisible=$lastVisible"
                )
                val list: List<ZVisibleMsgItem> = onTriggerRequestFileStateListener.getVisibleItems(firstVisible, lastVisible)
                // 字符串拼接
                val joinedString = buildString {
                    list.joinTo(this, separator = "") { item ->
                        "${item.sessionId},${item.msgId}\n"
                    }
                }
                Logger2.e(
                    TAG,
                    this@ListFileStatusHelper.tag + "->loadVisibleItems, items, $joinedString"
                )
                // The list is passed on even when empty, for example when the callback finds no
                // message items in range.
                normalMsgMgr?.handleVisibleMessages(list)
            }
        }
    }
}
