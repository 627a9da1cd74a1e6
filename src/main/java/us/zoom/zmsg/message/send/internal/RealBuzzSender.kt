/*
 * Sends one chat message request through two stages and reports the outcome to an event listener.
 * The call runs once, either synchronously through execute or through enqueue, whose CallbackTask
 * runs on the dispatcher. Both paths first run an interceptor chain built from this class's own
 * interceptors and those the connection supplies. A result in state 12 then goes to sendRequest,
 * which splits the request into per-attachment processors and runs them through a processor chain.
 * sendRequest posts that work to the dispatcher when it is called off the main thread, and
 * handleResponse maps result states to log lines or listener callbacks.
 */
package us.zoom.zmsg.message.send.internal

import android.os.Looper
import java.io.IOException
import java.io.InterruptedIOException
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.Callback2
import us.zoom.zmsg.message.send.Dispatcher2
import us.zoom.zmsg.message.send.MessageClient
import us.zoom.zmsg.message.send.SendTimeout
import us.zoom.zmsg.message.send.emitter.GiphyEmitter
import us.zoom.zmsg.message.send.emitter.PrivateStickerEmitter
import us.zoom.zmsg.message.send.emitter.SingleAppCardEmitter
import us.zoom.zmsg.message.send.emitter.SingleFileEmitter
import us.zoom.zmsg.message.send.emitter.SingleImageEmitter
import us.zoom.zmsg.message.send.emitter.SingleVideoEmitter
import us.zoom.zmsg.message.send.emitter.SlashCommandEmitter
import us.zoom.zmsg.message.send.emitter.TextEmitter
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.listeners.MessageProcessor
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.model.MMFileInfo
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.processor.DraftItemProcessor
import us.zoom.zmsg.message.send.processor.FileAndTextProcessor
import us.zoom.zmsg.message.send.processor.FileAndTextVariantB
import us.zoom.zmsg.message.send.processor.FileAndTextVariantC
import us.zoom.zmsg.message.send.processor.PassThroughProcessor
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

/**
 * Subclasses can change the pipeline by overriding createHeadListeners, createTailListeners,
 * createInterceptors, buildProcessors and handleResponse. request is the single model this call
 * sends, and buildProcessors removes entries from its lists.
 */
open class RealBuzzSender(
    private val connection: MessageClient,
    private val request: MessageSendModel
) : Call2 {

    companion object {
        private const val LOG_TAG = "RealBuzz"
    }

    /**
     * cancel clears this list under this instance's lock.
     */
    private val interceptors = ArrayList<MessageProcessor>()

    /**
     * Built for this call from the connection's factory; every listener event raised in this class
     * goes to it.
     */
    val listener = connection.eventListenerFactory.createListener(this)

    /**
     * execute and enqueue both set this flag with compareAndSet, so a call can start only once
     * across both methods.
     */
    var executed = AtomicBoolean()

    /**
     * cancel sets this flag and isCanceled reads it.
     */
    var canceled = AtomicBoolean()

    private fun notifyStarted() {
        listener.onCreated(this)
    }

    private fun runPipeline(): MsgResponse {
        // This class's interceptors come before the connection's network interceptors, and null
        // entries from the connection are dropped.
        val interceptorList = createInterceptors() + connection.networkInterceptors.filterNotNull()
        // Head listeners come first, followed by the connection's non-null interceptors; tail
        // listeners are appended when the chain is built below.
        val chainHeadListeners = createHeadListeners() + connection.interceptors.filterNotNull()
        val tailListeners = createTailListeners()
        val chain = RealInterceptorChain(
            call = this,
            preinterceptors = chainHeadListeners + tailListeners,
            interceptors = interceptorList,
            pindex = 0,
            index = 0,
            request = request
        )
        // onSending fires before any interceptor runs.
        listener.onSending(this)
        // With the default createInterceptors this list holds at least four entries. proceed is
        // used only if a subclass returns no interceptors and the connection adds no network
        // interceptors.
        return if (interceptorList.isNotEmpty()) {
            chain.proceedPreinterceptors(request)
        } else {
            chain.proceed(request)
        }
    }

    override val messenger: MessengerInstance
        get() = connection.messenger

    /**
     * These head the preinterceptor list, ahead of the connection's interceptors.
     */
    protected open fun createHeadListeners(): List<Interceptor2> {
        return listOf(
            ChatDlpValidateInterceptor(),
            MediaResourceCheckInterceptor()
        )
    }

    /**
     * These are placed after the connection's interceptors at the end of the preinterceptor list.
     */
    protected open fun createTailListeners(): List<Interceptor2> {
        return listOf(
            ActivityCheckInterceptor()
        )
    }

    /**
     * These are placed ahead of the connection's network interceptors. A non-empty result makes
     * runPipeline start with proceedPreinterceptors.
     */
    protected open fun createInterceptors(): List<Interceptor2> {
        return listOf(
            FontStyleToFileInterceptor(),
            EditableValidateInterceptor(),
            ImagesAndFilesConversionInterceptor(),
            ChatEnvironmentInterceptor()
        )
    }

    private fun runChain(request: MessageSendModel): MsgResponse {
        listener.onCanceled(this)
        // Both callers pass the constructor's request, so the list removals in buildProcessors
        // change that same model.
        val processors = buildProcessors(request)
        val chain = RealMessageProcessorChain(
            call = this,
            request = request,
            processors = processors,
            index = 0
        )
        return chain.proceed(request)
    }

    /**
     * Clears the processor list and raises the canceled flag; executed is not reset, so a canceled
     * call still cannot be started again.
     */
    override fun cancel() {
        synchronized(this) {
            interceptors.clear()
        }
        canceled.set(true)
    }

    override fun isCanceled(): Boolean {
        return canceled.get()
    }

    override fun isExecuted(): Boolean {
        return executed.get()
    }

    override fun dispatcher(): Dispatcher2 {
        return connection.dispatcher
    }

    /**
     * Shares the executed flag with execute, so a second start by either method throws
     * IllegalStateException. The listener receives onCreated before the task is handed to the
     * dispatcher.
     */
    override fun enqueue(callback: Callback2) {
        if (!executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        notifyStarted()
        // The dispatcher receives the task, and the task calls finishAsyncCall itself when it is
        // done.
        connection.dispatcher.execute2(CallbackTask(callback))
    }

    override fun navContext(): NavigationComponent {
        return connection.navContext
    }

    /**
     * Builds a new SendTimeout from the connection's readTimeout on each call.
     */
    override fun request(): SendTimeout {
        return SendTimeout(connection.readTimeout)
    }

    override fun execute(): MsgResponse {
        if (!executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        notifyStarted()
        // Fallback result if runPipeline throws: a fresh response for the session, which
        // handleResponse then receives together with the exception.
        var result = MsgResponse.create(request.sessionId)
        try {
            // Paired with finishSyncCall in the finally block, which runs whether the pipeline
            // succeeds or throws.
            connection.dispatcher.enqueueSync(this)
            val response = runPipeline()
            result = response
            // state 12: the message is ready to be sent
            if (result.state == 12) {
                // Called off the main thread, this returns at once with state 2, and the
                // processors run later on the dispatcher.
                result = sendRequest(request)
            }
            handleResponse(result, null)
        } catch (e: Exception) {
            // result is either the fallback or the last value assigned before the exception.
            handleResponse(result, e)
        } finally {
            connection.dispatcher.finishSyncCall(this)
            // Because the return sits in finally, execute returns result in every case, even when
            // a Throwable that is not an Exception escapes the try block.
            return result
        }
    }

    /**
     * Each state leads to either a log line or a listener callback. thrown is used only in the
     * 13/15/16 branch, the 5/6 branch and the else branch. For example, state 7 calls
     * onNetworkFailure(this, true), and state 2 calls onStateChanged.
     */
    open fun handleResponse(result: MsgResponse, thrown: Exception?) {
        when (result.state) {
            1 -> {
                Logger2.info(LOG_TAG, "valid state = ${result.state}")
            }
            2 -> {
                listener.onStateChanged(this, 2)
            }
            12 -> {
                Logger2.info(LOG_TAG, "send msg is ready.")
            }
            9 -> {
                Logger2.info(LOG_TAG, "send msg successfully.")
            }
            // The failure callback receives the full result and any exception, with 0 as its third
            // argument.
            13, 15, 16 -> {
                listener.onFailed(this, result.state, 0, thrown, result)
            }
            // The connection-specific code is read from result.xmppStateCode, not from thrown.
            8, 10, 11 -> {
                listener.onXmppError(this, result.state, result.xmppStateCode)
            }
            4 -> {
                listener.onNetworkFailure(this, false)
            }
            7 -> {
                listener.onNetworkFailure(this, true)
            }
            5, 6 -> {
                thrown?.apply { Logger2.info(LOG_TAG, message) }
            }
            else -> {
                if (thrown != null) {
                    Logger2.error(LOG_TAG, thrown.message)
                }
            }
        }
    }

    /**
     * Processors are added in this order: images, files, videos, app cards, draft items and
     * finally the text.
     */
    protected open fun buildProcessors(request: MessageSendModel): List<MessageProcessor> {
        // Computed once from the request before the loops below remove entries. The
        // non-short-circuit and evaluates all four checks, and draft font style items are not
        // counted.
        val noAttachments =
            request.files.isEmpty() and request.images.isEmpty() and request.videos.isEmpty() and request.appMssPreviews.isNullOrEmpty()
        // When multiple messages are supported, the whole request goes to a single processor and
        // none of its lists are changed.
        if (request.isSupportSendMultipleMessage) {
            val processors =
                listOf<MessageProcessor>(
                if (request.messageType == 2) {
                    PassThroughProcessor(SlashCommandEmitter(request))
                } else {
                    val emitter = TextEmitter(request)
                    if (noAttachments) {
                        MessageEmitterProcessor(emitter)
                    } else {
                        FileAndTextProcessor(emitter)
                    }
                }
            )
            return processors
        }

        // Otherwise each attachment gets its own request copy and processor and is removed through
        // its iterator. The request's lists must therefore be mutable, or remove throws.
        val processors = mutableListOf<MessageProcessor>()

        // Each split-off request carries only its own attachment, without text, font styles or previews
        // Process images
        request.images.iterator().let { itr ->
            while (itr.hasNext()) {
                val image = itr.next()
                // The image's mimeType chooses the emitter and message type: 2 gives Giphy with
                // messageType 3, 3 gives a private sticker with 7, and any other value gives a
                // single image with 4.
                when (image.mimeType) {
                    2 -> {
                        processors.add(
                            FileAndTextVariantB(
                                GiphyEmitter(
                                    request.copy(
                                        editableText = null,
                                        messageType = 3,
                                        draftFontStyle = null,
                                        files = ArrayList(),
                                        images = Collections.singletonList(image),
                                        videos = ArrayList(),
                                        appMssPreviews = null
                                    )
                                )
                            )
                        )
                        itr.remove()
                    }
                    3 -> {
                        processors.add(
                            FileAndTextVariantC(
                                PrivateStickerEmitter(
                                    request.copy(
                                        editableText = null,
                                        messageType = 7,
                                        draftFontStyle = null,
                                        files = ArrayList(),
                                        images = Collections.singletonList(image),
                                        videos = ArrayList(),
                                        appMssPreviews = null
                                    )
                                )
                            )
                        )
                        itr.remove()
                    }
                    else -> {
                        processors.add(
                            FileAndTextProcessor(
                                SingleImageEmitter(
                                    request.copy(
                                        editableText = null,
                                        messageType = 4,
                                        draftFontStyle = null,
                                        files = ArrayList(),
                                        images = Collections.singletonList(image),
                                        videos = ArrayList(),
                                        appMssPreviews = null
                                    )
                                )
                            )
                        )
                        itr.remove()
                    }
                }
            }
        }

        // Process files
        request.files.iterator().let { itr ->
            while (itr.hasNext()) {
                val file = itr.next()
                // Only files with mimeType 5 are split off as messageType 1. Other files stay in
                // request.files and go along with the text request.
                when (file.mimeType) {
                    5 -> {
                        processors.add(
                            FileAndTextProcessor(
                                SingleFileEmitter(
                                    request.copy(
                                        editableText = null,
                                        messageType = 1,
                                        draftFontStyle = null,
                                        files = Collections.singletonList(file),
                                        images = ArrayList(),
                                        videos = ArrayList(),
                                        appMssPreviews = null
                                    )
                                )
                            )
                        )
                        itr.remove()
                    }
                }
            }
        }

        // Process videos
        request.videos.iterator().let { itr ->
            while (itr.hasNext()) {
                val video = itr.next()
                // Only videos with mimeType 4 are split off. Other videos stay in request.videos.
                when (video.mimeType) {
                    4 -> {
                        processors.add(
                            FileAndTextProcessor(
                                SingleVideoEmitter(
                                    request.copy(
                                        editableText = null,
                                        messageType = 6,
                                        draftFontStyle = null,
                                        files = ArrayList(),
                                        images = ArrayList(),
                                        videos = Collections.singletonList(video),
                                        appMssPreviews = null
                                    )
                                )
                            )
                        )
                        itr.remove()
                    }
                }
            }
        }

        //app mss card
        request.appMssPreviews?.let { previews ->
            previews.iterator().let { itr ->
                while (itr.hasNext()) {
                    // Each app card preview is split off as messageType 6 with a pass-through
                    // processor, whatever its content. Nothing happens when previews is null.
                    val preview = itr.next()
                    processors.add(
                        PassThroughProcessor(
                            SingleAppCardEmitter(
                                request.copy(
                                    editableText = null,
                                    messageType = 6,
                                    draftFontStyle = null,
                                    files = ArrayList(),
                                    images = ArrayList(),
                                    videos = ArrayList(),
                                    appMssPreviews = Collections.singletonList(preview)
                                )
                            )
                        )
                    )
                    itr.remove()
                }
            }
        }

        //draft font style
        request.draftFontStyle?.iterator()?.let { itr ->
            while (itr.hasNext()) {
                val item = itr.next()
                // these format types are sent as images, all others as files
                if (item.type == 8388608L || item.type == 1048576L ||
                    item.type == 16777216L || item.type == 67108864L
                ) {
                    // Image-type items are wrapped as an image with MMFileInfo code 6, and all
                    // other items as a file with code 7. Both kinds go to DraftItemProcessor.
                    processors.add(
                        DraftItemProcessor(
                            SingleImageEmitter(
                                request.copy(
                                    editableText = null,
                                    messageType = 4,
                                    draftFontStyle = null,
                                    files = ArrayList(),
                                    images = Collections.singletonList(MMFileInfo(item.filePath, 6)),
                                    videos = ArrayList(),
                                    appMssPreviews = null
                                )
                            )
                        )
                    )
                    itr.remove()
                } else {
                    processors.add(
                        DraftItemProcessor(
                            SingleFileEmitter(
                                request.copy(
                                    editableText = null,
                                    messageType = 1,
                                    draftFontStyle = null,
                                    files = Collections.singletonList(MMFileInfo(item.filePath, 7)),
                                    images = ArrayList(),
                                    videos = ArrayList(),
                                    appMssPreviews = null
                                )
                            )
                        )
                    )
                    itr.remove()
                }
            }
        }
        //editable text
        request.editableText?.takeIf { it.isNotEmpty() }?.let {
            // Only non-empty text adds a processor, and its emitter is chosen by messageType.
            // Example: images with mimeType 2 and 1, one file with mimeType 5, and text give, in
            // order, Giphy, single image, single file, then the text in FileAndTextProcessor,
            // because noAttachments was false.
            val emitter = createSendTask(request)
            processors.add(
                if (noAttachments) {
                    MessageEmitterProcessor(emitter)
                } else {
                    FileAndTextProcessor(emitter)
                }
            )
        }

        return processors
    }

    fun sendRequest(request: MessageSendModel): MsgResponse {
        // Looper.myLooper() is null on a thread without a looper, which also takes the posting
        // branch.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            connection.dispatcher.post {
                runChain(request)
            }
            // When execute gets this state 2 response, handleResponse reports onStateChanged. The
            // posted chain's own result is not returned to any caller.
            return MsgResponse(request.sessionId, state = 2)
        }
        return runChain(request)
    }

    /**
     * Called only for the trailing text processor. Message types not listed here, such as 1 or 4,
     * get a TextEmitter.
     */
    private fun createSendTask(request: MessageSendModel): MessageResponseHandler {
        return when (request.messageType) {
            2 -> SlashCommandEmitter(request)

            3 -> GiphyEmitter(request)

            6 -> SingleVideoEmitter(request)

            7 -> PrivateStickerEmitter(request)

            else -> {
                TextEmitter(request)
            }
        }
    }


    /**
     * Runnable used by enqueue. It runs the same pipeline as execute but reports through the
     * callback instead of returning a result.
     */
    inner class CallbackTask constructor(private val callback: Callback2) : Runnable {
        val call: RealBuzzSender
            get() = this@RealBuzzSender

        override fun run() {
            // threw stays true until runPipeline returns, so onFailure reports only pipeline
            // failures. An exception from onResponse or sendRequest goes only to handleResponse.
            var threw = true
            var resp = MsgResponse.create(request.sessionId)
            try {
                resp = runPipeline()
                threw = false
                callback.onResponse(this@RealBuzzSender, resp)
                // Unlike execute, this path passes the sendRequest result to neither
                // handleResponse nor the callback.
                if (resp.state == 12) {
                    sendRequest(request)
                }
            } catch (e: Exception) {
                handleResponse(resp, e)
                if (threw) callback.onFailure(this@RealBuzzSender, e)
            } catch (che: Throwable) {
                // A Throwable that is not an Exception cancels the call and is reported as an
                // IOException, with the original added as suppressed, unless runPipeline had
                // already returned. It is then rethrown.
                cancel()
                if (threw) {
                    val canceledIOException =
                        IOException("canceled due to $che")
                    canceledIOException.addSuppressed(che)
                    callback.onFailure(this@RealBuzzSender, canceledIOException)
                }
                throw che
            } finally {
                // Runs on every exit, including the rethrow above, so the dispatcher is told that
                // this task has finished.
                connection.dispatcher.finishAsyncCall(this)
            }

        }

        /**
         * Submits this task to the given executor. If the executor rejects it, run never executes,
         * so the callback receives an InterruptedIOException whose cause is the rejection.
         */
        fun execute3(executorService: ExecutorService) {
            var success = false
            try {
                executorService.execute(this)
                success = true
            } catch (e: RejectedExecutionException) {
                val ioException: InterruptedIOException =
                    InterruptedIOException("executor rejected")
                ioException.initCause(e)
                callback.onFailure(this@RealBuzzSender, ioException)
            } finally {
                // After a successful submit, run's own finally calls finishAsyncCall, so calling
                // it here as well would report the task finished a second time.
                if (!success) {
                    connection.dispatcher.finishAsyncCall(this)
                }
            }

        }
    }
}
