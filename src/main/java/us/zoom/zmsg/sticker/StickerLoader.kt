/*
 * Resolves a local image path for a sticker and hands it to a LoadCallback. loadSticker looks up
 * the ZoomFile by web file ID, retrying with growing delays while it is absent, then runs a
 * StickerLoadJob on a worker thread and arms a timeout on the main-thread Handler. The job picks
 * the best valid local file and posts its path to the main thread, and it may request a download.
 * If nothing was delivered, the job parks in jobsByStickerId until notifyCallbacks reruns it.
 * Every job ends through finish, which disarms the timeout, unregisters the job and sets
 * isTaskDone, so a late timeout or rerun drops out.
 */
package us.zoom.zmsg.sticker

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import us.zoom.core.helper.Logger2
import us.zoom.libtools.core.TaskRunner
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.ptapp.jnibean.ZoomFile
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr
import us.zoom.zmsg.util.ImHelper

/**
 * 表情图加载器（后台任务调度 + 超时处理）
 */
object StickerLoader {
    const val TAG = "StickerLoader"

    /**
     * Timeout in milliseconds (15 s), counted from job submission; finish removes the pending
     * check if the job ends first.
     */
    const val TIMEOUT_MS = 15000L

    // 定义错误码（按需扩展）
    const val CODE_INVALID_ID = 0
    /**
     * Posted from a rerun job when path strings exist but no file passes isValidFile and no
     * download is pending.
     */
    const val CODE_NOT_READY = 1
    /**
     * Reported once the ZoomFile lookup has failed beyond MAX_RETRY_COUNT retries.
     */
    const val CODE_RETRY_EXHAUSTED = 2
    /**
     * Reported by onTimeout when a job is still unfinished TIMEOUT_MS after submission and the
     * callback still wants results.
     */
    const val CODE_TIMEOUT = 3

    /**
     * Base for jobs that notifyCallbacks can rerun and that a timer checks. isTaskDone is the
     * completion flag consulted by both the worker run and the main-thread timeout, so whichever
     * arrives second only repeats finish instead of reporting.
     */
    abstract class CancellableJob : Runnable {
        var isTaskDone : Boolean = false
       // ✅ 核心：超时检测 Runnable
        private fun runTimeoutCheck(job: CancellableJob) {
            // Runs on the main thread because the runnable is posted to mainHandler; a finished
            // job is skipped.
            if (!job.isTaskDone) {
                // 任务尚未完成 → 触发超时
                job.onTimeout()
            }
        }

        // 缓存 timeoutRunnable，不要每次新建
        private var timeoutRunnable: Runnable? = null

        /**
         * Handler.removeCallbacks matches by instance, so finish can cancel the timer only if it
         * passes the same object that loadStickerWithRetry posted.
         */
        fun getTimeoutRunnable(): Runnable? {
            if (timeoutRunnable == null) {
                timeoutRunnable = Runnable { runTimeoutCheck(this) }
            }
            return timeoutRunnable
        }

        /**
         * Set by cancel; when true, the next run reads what is on disk without requesting
         * downloads, then finishes.
         */
        var isCancelled : Boolean = false
        abstract fun cancel()

        abstract fun onTimeout()
    }

    /** 加载回调接口 */
    interface LoadCallback {
        /**
         * Always invoked on the main thread, because deliverPath is posted there.
         */
        fun onSuccess(path: String)

        /**
         * Checked before each job run, timeout report and retry; returning false ends the flow
         * without an error code.
         */
        fun shouldContinue(): Boolean {
            return true
        }

        /**
         * INVALID_ID and RETRY_EXHAUSTED are raised synchronously inside loadStickerWithRetry on
         * whatever thread runs it; TIMEOUT and NOT_READY arrive on the main thread.
         */
        fun onErrorCode(code: Int)

         fun isDone(): Boolean {
            return false
        }
    }


    /**
     * Jobs waiting on a sticker, keyed by sticker ID; CopyOnWriteArrayList lets notifyCallbacks
     * iterate while finish removes entries.
     */
    private val jobsByStickerId: ConcurrentHashMap<String, MutableList<CancellableJob>> = ConcurrentHashMap<String, MutableList<CancellableJob>>()

    /**
     * Retries, timeouts, path delivery and download requests all run on the main looper through
     * this handler.
     */
    private val mainHandler : Handler = Handler(Looper.getMainLooper())

    fun runOnWorker(runnable : Runnable){
        TaskRunner.execute(runnable)
    }

    fun removeDownloadCallback(stickerId: String?, job: CancellableJob?) {
        // Empty IDs or a null job are ignored; List.remove drops one occurrence of the job.
        if (stickerId == null || stickerId.length == 0) return
        if (job == null) return
        // computeIfPresent removes the job and drops an emptied entry in one atomic step.
        jobsByStickerId.computeIfPresent(stickerId) { _, list ->
            list.remove(job)
            if (list.isEmpty()) null else list
        }
    }

    fun postDelayed(runnable: Runnable, delay:Long = 0) {
        // A zero or negative delay still posts asynchronously to the main thread.
        if (delay > 0) {
            mainHandler.postDelayed(runnable, delay)
        } else {
            mainHandler.post(runnable)
        }

    }

    private fun formatFileSize(fileName :String?) : String{
        // An empty name gives 0, and File.length also gives 0 for a missing file, so a logged 0
        // doesn't separate missing from empty.
        val l = if (TextUtils.isEmpty(fileName)) {
            0L
        } else {
            val file = File(fileName!!)
            file.length()
        }
        // Grouped with US separators, for example 1234567 becomes "1,234,567".
        return String.format(Locale.US, "%,d", l)
    }

    fun cancelPost(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    /**
     * 加载任务：在工作线程解析本地文件，并按需等待下载完成
     */
    class StickerLoadJob(
        private val callback : LoadCallback?,
        private val mgr: MMFileContentMgr,
        private val stickerId: String?,
        private val originImageFirst: Boolean,
        private val uploadPath: String?,
        private val stickerMgr: MMPrivateStickerMgr,
        private val isWifi: Boolean,
        private val zoomFile : ZoomFile,
        private val taskId:String,
    ) : CancellableJob(){
        /**
         * Removes the timer, unregisters the job and marks it done; calling it again only repeats
         * the same cleanup.
         */
        fun finish(message: String) {
            if (getTimeoutRunnable() != null)
            {
                Logger2.e(TAG, "task id:$taskId, remove timeout timer")
                cancelPost(getTimeoutRunnable()!!)
            }
            removeDownloadCallback(stickerId, this)
            isTaskDone = true
            Logger2.e(TAG, "task id:$taskId, taskDone ==>>> $message")
        }
        override fun cancel() {
            // Instead of stopping work, cancel sets the flag and queues the job on a worker again,
            // so a waiting job re-reads the disk.
            isCancelled = true
            runOnWorker(this)
        }

        override fun onTimeout() {
            // Runs on the main thread; a job that is already done or no longer wanted finishes
            // without an error code.
            if (isTaskDone || (callback != null && !callback.shouldContinue())) {
                finish("onTimeout, task id:$taskId, should not continue, drop the callback")
                return
            }

            finish("onTimeout, task id:$taskId")
            this.callback?.onErrorCode(CODE_TIMEOUT)
        }

        override fun run() {
            // The timeout already finished this job, or the callback no longer wants results, so
            // it only cleans up.
            if (isTaskDone || (callback != null && !callback.shouldContinue())) {
                finish("should not continue job, stickerId = $stickerId, drop the callback")
                return
            }

            // Rerun path. The first resolveStickerFile call released the ZoomFile passed in, so a
            // fresh one is fetched. Because needDownloadFromInternet is false, this pass reports
            // what is on disk without requesting another download.
            if (isCancelled) {
                val zoomFile = this.mgr.getFileWithWebFileID(this.stickerId)
                resolveStickerFile(this.originImageFirst, this.stickerId, this.uploadPath, zoomFile, this.mgr, this.stickerMgr, this.isWifi, false, this.callback)
                finish("download file from internet and job done")
                return
            }

            // True means nothing was delivered and a download was requested or is pending, so the
            // job registers and waits for notifyCallbacks while its timeout stays armed.
            if (resolveStickerFile(this.originImageFirst, this.stickerId, this.uploadPath, this.zoomFile, this.mgr, this.stickerMgr, this.isWifi, true, this.callback)) {
                addDownloadCallback(stickerId, this)
                Logger2.e(StickerLoader.TAG, "set up call back for stickerId: $stickerId")
            } else {
                finish("local file and job done")
            }
        }
    }

    fun addDownloadCallback(stickerId: String?, job: CancellableJob?) {
        // A missing list is created inside compute, so two first registrations for one ID end up
        // in a single list.
        if (stickerId == null || stickerId.length == 0) return
        if (job == null) return
        // ✅ 原子操作：避免竞态条件
        jobsByStickerId.compute(stickerId) { _, list ->
            val target = list ?: CopyOnWriteArrayList<CancellableJob>()
            target.add(job)
            target
        }
    }

    /**
     * Reruns every job waiting on stickerId through cancel; each job removes itself in finish,
     * which the list's snapshot iteration tolerates.
     */
    fun notifyCallbacks(stickerId: String) {
        if (stickerId.length == 0) return

        // ✅ 获取所有等待的 Job（可能有多个）
        val list = jobsByStickerId.get(stickerId)
        if (list != null) {
            for (job in list) {
                job.cancel()
            }
        }
    }


    /**
     * 异步加载 / 下载预览贴纸，并通过回调返回图片路径。
     */
    fun loadSticker(
        originImageFirst: Boolean,
        stickerId: String?,
        uploadPath: String?,
        mgr: MMFileContentMgr,
        stickerMgr: MMPrivateStickerMgr,
        isWifi: Boolean,
        callback: LoadCallback?,
    ) {
        // Starts at retry count 0 with the 15 s timeout.
        loadStickerWithRetry(
            originImageFirst,
            stickerId,
            uploadPath,
            mgr,
            stickerMgr,
            isWifi,
            callback,
            TIMEOUT_MS,
            0
        )
    }

    private fun retryLoadSticker(
        callback: LoadCallback?, stickerId: String?, originImageFirst: Boolean, uploadPath: String?, mgr: MMFileContentMgr,
        stickerMgr: MMPrivateStickerMgr, isWifi: Boolean, retryCount: Int
    ) {
        // Runs on the main thread from the retry post; a callback that no longer wants results
        // ends retrying with no error code.
        if (callback != null && !callback.shouldContinue()) {
            Logger2.e(TAG, "retry loadsticker: $stickerId, taskDone ==>>> should not continue to retry")
            return
        }
        loadStickerWithRetry(
            originImageFirst,
            stickerId,
            uploadPath,
            mgr,
            stickerMgr,
            isWifi,
            callback,
            TIMEOUT_MS,
            retryCount + 1,
        )
    }

    /**
     * Counts 0 to 3 are attempted and count 4 reports CODE_RETRY_EXHAUSTED, so the lookup runs at
     * most four times.
     */
    private const val MAX_RETRY_COUNT = 3
    private fun isRetryExceeded(currentRetryCount: Int): Boolean {
        return currentRetryCount > MAX_RETRY_COUNT
    }

    /**
     * 核心加载实现。
     * @param timeOut 大于0则启动定时超时；<=0表示不启动超时
     * @param currentRetryCount 当前重试次数
     */
    fun loadStickerWithRetry(
        originImageFirst: Boolean,
        stickerId: String?,
        uploadPath: String?,
        mgr: MMFileContentMgr,
        stickerMgr: MMPrivateStickerMgr,
        isWifi: Boolean,
        callback: LoadCallback?,
        timeOut: Long = TIMEOUT_MS,
        currentRetryCount: Int
    ) {
        if (isRetryExceeded(currentRetryCount)) {
            callback?.onErrorCode(CODE_RETRY_EXHAUSTED)
            Logger2.e(TAG, "loadSticker result 1: failed, too many retry, currentRetryCount=$currentRetryCount")
            return
        }
        // A null ZoomFile covers both an empty ID and a file the manager doesn't know yet; only
        // the latter is retried.
        val file: ZoomFile? = mgr.getFileWithWebFileID(stickerId)
        if (file == null) {
            if (StringUtils.isEmptyOrNull(stickerId)) {
                Logger2.e(TAG, "loadSticker result: failed, stickerId empty")
                callback?.onErrorCode(CODE_INVALID_ID)
            } else {
                if (isRetryExceeded(currentRetryCount)) {
                    callback?.onErrorCode(CODE_RETRY_EXHAUSTED)
                    Logger2.e(TAG, "loadSticker result 2: failed, too many retry, currentRetryCount=$currentRetryCount")
                    return
                }
                val nextRetryCount = currentRetryCount + 1
                // Example: failures at counts 0 to 3 wait 1, 4, 9 and 16 s on Wi-Fi, so exhaustion
                // comes about 30 s after the first lookup, or about 60 s otherwise.
                val delay = calcRetryDelay(nextRetryCount, isWifi)
                Logger2.e(TAG, "loadSticker result: sticker $stickerId is not empty but ZoomFile is null, we will retry later, currentRetryCount = $nextRetryCount, delay=$delay")
                // The lambda passes currentRetryCount and retryLoadSticker adds one, so the next
                // attempt runs at nextRetryCount.
                postDelayed({  retryLoadSticker(callback, stickerId, originImageFirst, uploadPath, mgr, stickerMgr, isWifi, currentRetryCount)  }, delay)
            }
            return
        }
        // Used only as a log task id: the sticker ID, the current time and the upload path, joined
        // with underscores.
        var tmpId = stickerId + "_" + System.currentTimeMillis() + "_" + uploadPath
        Logger2.e(TAG, "loadSticker start: $tmpId")
        // 创建加载任务并交给工作线程执行
        val job =
            StickerLoadJob(
                callback,
                mgr,
                stickerId,
                originImageFirst,
                uploadPath,
                stickerMgr,
                isWifi,
                file,
                tmpId
            )

        // The timer is posted after the job is queued. If the job finishes first, removeCallbacks
        // finds nothing and the later check sees isTaskDone.
        runOnWorker(job)

        // timeOut 大于0时启动超时检测
        if (timeOut > 0) {
            val runnable = job.getTimeoutRunnable()
            if (runnable != null) {
                postDelayed(runnable, timeOut)
            }
        }

    }

    private fun deliverPath(path: String?, callback: LoadCallback?) {
        if (path == null) return
        val cb = callback ?: return
        cb.onSuccess(path)
    }

    private fun notifyNotReady(callback: LoadCallback?) {
        if (callback == null) return
        callback.onErrorCode(CODE_NOT_READY)
    }

    private fun downloadFromInternet(stickerMgr: MMPrivateStickerMgr, stickerId: String?, fileName : String?) {
        // A returned path marks the sticker local-pending, which resolveStickerFile checks so it
        // doesn't issue the same download twice.
        val path = stickerMgr.downloadSticker(stickerId, ImHelper.getContentFilePath(stickerId,fileName))
        if (!StringUtils.isEmptyOrNull(path)) {
            StickerManager.putLocalPending(stickerId, path)
        }
        Logger2.e(TAG, "loadSticker result: start to download from internet, $path")
    }

    private fun downloadPreview(stickerMgr: MMPrivateStickerMgr, stickerId: String?) {
        // Records the preview download as pending, so later jobs skip requesting it again.
        val path = stickerMgr.downloadStickerPreview(stickerId)
        if (!StringUtils.isEmptyOrNull(path)) {
            StickerManager.putPreviewPending(stickerId, path)
        }
        Logger2.e(TAG, "loadSticker result: start to download from internet, $path")
    }

    private fun downloadOriginal(stickerMgr: MMPrivateStickerMgr, stickerId: String?, fileName : String?) {
        val path = stickerMgr.downloadSticker(stickerId, ImHelper.getContentFilePath(stickerId,fileName))
        if (!StringUtils.isEmptyOrNull(path)) {
            StickerManager.putLocalPending(stickerId, path)
        }
        Logger2.e(TAG, "loadSticker result: start to download original image")
    }

    fun isValidFile(path: String?, strictMode: Boolean): Boolean {
        // Non-strict mode needs only an existing file, and strict mode also needs
        // BitmapUtil.isValidImage; every call here is non-strict.
        if (TextUtils.isEmpty(path)) return false
        if (!FileUtils.exists(path)) return false
        if (!strictMode) return true
        return BitmapUtil.isValidImage(path!!)
    }

    private fun calcRetryDelay(currentRetryCount: Int, isWifi: Boolean): Long {
        // Quadratic backoff in seconds: count 3 gives 9000 ms on Wi-Fi and 18000 ms otherwise.
        val power = currentRetryCount.toDouble() * currentRetryCount
        val delay = if (isWifi) power else power * 2
        return (delay * 1000).toLong()
    }

    /**
     * 解析本地文件状态并决定回传/下载/继续等待。
     */
    private  fun  resolveStickerFile(
            originImageFirst: Boolean,
            stickerId: String?,
            uploadPath: String?,
            zoomFile: ZoomFile?,
            mgr: MMFileContentMgr,
            stickerMgr: MMPrivateStickerMgr,
            isWifi: Boolean,
            needDownloadFromInternet: Boolean,
            callback: LoadCallback?): Boolean{
        // Returns true only when it requested a download and delivered nothing, telling the job to
        // wait. Paths and error codes go to the callback only through main-thread posts.
        var resultPath: String? = null
        // Paths and the file name are read up front because the ZoomFile is released below and
        // later steps still need them.
        val localPath = if ((zoomFile != null)) zoomFile.getLocalPath() else null
        val picturePreviewPath = if (zoomFile != null) zoomFile.getPicturePreviewPath() else null
        val fileName = if (zoomFile != null) zoomFile.getFileName() else null
        Logger2.e(
            StickerLoader.TAG,
            "loadSticker id: $stickerId, size(uploadPath/localPath/picturePreviewPath/previewPath): ${
                formatFileSize(uploadPath)
            } / ${formatFileSize(if (zoomFile != null) zoomFile.getLocalPath() else null)}/ ${formatFileSize(if (zoomFile != null) zoomFile.getPicturePreviewPath() else null)}/ ${
                formatFileSize(if (zoomFile != null) zoomFile.getPreviewPath() else null)
            }"
        )
        Logger2.e(
            StickerLoader.TAG, "loadSticker status: isFileDownloaded=${if ((zoomFile != null)) zoomFile.isFileDownloaded() else null}, ${
                "isPreviewDownloaded=" + if ((zoomFile != null)) zoomFile.isPreviewDownloaded() else null}, ${
        "uploadPath=$uploadPath,localPath=${if ((zoomFile != null)) zoomFile.getLocalPath() else null}, ${
            "picturePreviewPath=" + if ((zoomFile != null)) zoomFile.getPicturePreviewPath() else null},${
                "previewPath=" + if ((zoomFile != null)) zoomFile.getPreviewPath() else null
            }"}"
        )
        /**
         ** **从上到下检查文件：**
         ** 1. uploadPath - 用户上传发送的文件
         ** 2. originImageFirst: originImage -> preview
         ** 3. !originImageFirst: previewImage -> local
         *
         */
        var source = ""
        // Starts true, so any case without a usable local file leaves a download requested.
        var shouldDownload = true
        var hasPath = false
        when {
            // The caller's upload file wins whenever it exists, and then nothing is downloaded.
            isValidFile(uploadPath, false) -> {
                resultPath = uploadPath
                source = "uploadPath"
                shouldDownload = false
                hasPath = true
            }
            // Original-first order: the downloaded original, then the downloaded preview; each
            // needs both its downloaded flag and an existing file.
            originImageFirst -> {
                when {
                    zoomFile?.isFileDownloaded() == true && isValidFile(localPath, false) -> {
                        source = "original image"
                        shouldDownload = true
                        hasPath = true
                        resultPath = localPath
                    }
                    zoomFile?.isPreviewDownloaded() == true && isValidFile(picturePreviewPath, false) -> {
                        source = "preview image"
                        shouldDownload = false
                        hasPath = true
                        resultPath = picturePreviewPath
                    }
                }
            }
            else -> {
                // Preview-first order. Example: a downloaded and present preview yields
                // picturePreviewPath with no download request, although the Wi-Fi rule below may
                // still fetch the original.
                when {
                    zoomFile?.isPreviewDownloaded() == true && isValidFile(picturePreviewPath, false) -> {
                        source = "preview image"
                        shouldDownload = false
                        hasPath = true
                        resultPath = picturePreviewPath
                    }
                    zoomFile?.isFileDownloaded() == true && isValidFile(localPath, false) -> {
                        source = "original image"
                        shouldDownload = true
                        hasPath = true
                        resultPath = localPath
                    }
                }
            }
        }

        // After this release, only the reference is used and none of its getters.
        if (zoomFile != null) {
            mgr.destroyFileObject(zoomFile)
        }

        if (hasPath) {
            Logger2.e(TAG, "loadSticker result: success, from local, source: $source, shouldRequestLoadFromInternet: $shouldDownload")
            // Delivered asynchronously on the main thread, although this method runs on a worker.
            postDelayed({deliverPath(resultPath, callback)})
        } else {
            // Path strings exist but none passed isValidFile, for example because a file was
            // deleted.
            val hasFallbackSource = !TextUtils.isEmpty(uploadPath) ||
                    !TextUtils.isEmpty(picturePreviewPath) ||
                    !TextUtils.isEmpty(localPath)
            // The block is skipped when a download is already pending or no path string exists; a
            // rerun pass then reports nothing.
            if (hasFallbackSource && !StickerManager.isPreviewPending(stickerId) && !StickerManager.isLocalPending(stickerId)) {
                if (needDownloadFromInternet) {
                    Logger2.e(TAG, "loadSticker result: failed, file is corrupted, but we will try to reload it again")
                    shouldDownload = true
                } else {
                    Logger2.e(TAG, "loadSticker result: failed, file is corrupted, sticker: $stickerId")
                    // NOT_READY comes only from a rerun, since a first pass requests a download
                    // here instead.
                    postDelayed({ notifyNotReady(callback) })
                }
            }
        }

        // 处理动作
        if (!needDownloadFromInternet) {
            return false
        }
        // An empty ID or no ZoomFile leaves nothing to download, so the job finishes.
        if (TextUtils.isEmpty(stickerId) || zoomFile == null) {
            return false
        }

        var keepWaiting = false
        if (shouldDownload) {
            if (originImageFirst) {
                // Pending flags keep a second job for the same sticker from issuing a duplicate
                // request.
                if (!StickerManager.isLocalPending(stickerId)) {
                    postDelayed({downloadFromInternet(stickerMgr, stickerId, fileName)})
                } else {
                    Logger2.e(TAG, "loadSticker result: download in progress, no action")
                }
            } else {
                if (!StickerManager.isPreviewPending(stickerId)) {
                    postDelayed({downloadPreview(stickerMgr, stickerId)})
                } else {
                    Logger2.e(TAG, "loadSticker result: download in progress, no action")
                }
            }
            // The job waits only when nothing was delivered.
            keepWaiting = !hasPath
        }

        // On Wi-Fi in preview-first mode, the original is fetched in the background whenever no
        // local path is known and none is pending, whatever was delivered.
        if (isWifi && !originImageFirst && TextUtils.isEmpty(localPath) && !StickerManager.isLocalPending(stickerId)) {
            postDelayed({downloadOriginal(stickerMgr, stickerId, fileName)})
        }
        // 返回值
        return keepWaiting
    }



}
