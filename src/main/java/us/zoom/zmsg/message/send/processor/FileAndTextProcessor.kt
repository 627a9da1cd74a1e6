/*
 * Copies the request's attached files, videos and images into the session data path and then sends
 * the request with the copies on the main thread. process(chain) runs handleByMainThread directly
 * on the main thread, or posts it there from any other thread. handleByMainThread checks that the
 * host activity is still alive. It then starts an IO coroutine in the activity's lifecycle scope
 * that copies the files, strips EXIF data, and copies and compresses the images. Once that is
 * done, a main-thread message notifies the send listener and calls process(chain, newModel). That
 * call stores the new request in the emitter, executes it, records the response and proceeds with
 * a copy that has empty attachment lists.
 */
package us.zoom.zmsg.message.send.processor

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.message.send.copyAndCompressImages
import us.zoom.zmsg.message.send.copyFilesFromUri
import us.zoom.zmsg.message.send.createFileInfo
import us.zoom.zmsg.message.send.eraseExifFromImages
import us.zoom.zmsg.message.send.internal.RealBuzzSender
import us.zoom.zmsg.message.send.listeners.MessageProcessor
import us.zoom.zmsg.message.send.listeners.MessageProcessor.MessageProcessorChain
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

open class FileAndTextProcessor(
    protected val emitter: MessageResponseHandler
) : MessageProcessor {

    companion object {
        const val CLASS_VERSION = 0
        private const val TAG = "FileAndTextProcessor"
        private const val MAX_FILE_SIZE_BYTES = 104857600
    }

    override fun process(chain: MessageProcessorChain): MsgResponse {
        val request = emitter.request
        val mainHandler = Handler(Looper.getMainLooper())

        // On the main thread the caller gets handleByMainThread's own response. From any other
        // thread the caller gets state 2 at once, and a later lifecycle failure reaches only
        // chain.fail.
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            handleByMainThread(chain, request.isSupportVideoClip)
        } else {
            // the work is posted to the main thread here
            Message.obtain(mainHandler) { handleByMainThread(chain, request.isSupportVideoClip) }.sendToTarget()
            MsgResponse(request.sessionId, state = 2, threadId = request.threadId)
        }
    }

    private fun handleByMainThread(
        chain: MessageProcessorChain,
        isSupportVideoClip: Boolean
    ): MsgResponse {
        val request = emitter.request
        val files = request.files
        val images = request.images
        val videos = request.videos
        val context = request.hostActivity
        val sessionDataPath = request.sessionDataPath
        val maxImageFileSize = request.maxImageFileSize

        val mainThreadHandler = Handler(Looper.getMainLooper())

        val buzz = chain.getMessageCall()

        val dispatcher = chain.getMessageCall().dispatcher()

        // A null, finishing or destroyed activity fails the chain with code 14 before any copying
        // starts.
        if (context == null || context.isFinishing || context.isDestroyed) {
            chain.fail(
                14, RuntimeException(
                    "FileAndTextProcessor handles with files and images failed(context's lifecycle has been ended up)."
                )
            )
            return MsgResponse(request.sessionId, state = 14, threadId = request.threadId)
        }
        // The coroutine belongs to the activity's lifecycleScope, so destroying the activity
        // cancels it. Its Deferred is not awaited, so this method returns state 2 at once.
        context.lifecycleScope.async(Dispatchers.IO) {
            try {
            // If the block runs longer than 8000 ms it is cancelled and result is null. Then no
            // message is sent and the chain is not failed, only logged.
            val result = withTimeoutOrNull(8000) {
                //处理文件
                val newFiles = copyFilesFromUri(context, sessionDataPath, files)
                eraseExifFromImages(newFiles)
                // For messageType 6, each copied video gets a videoPreview built by createFileInfo
                // from its own path, display name and resolved size. Other types copy the videos
                // unchanged.
                val videoInfo = if (request.messageType == 6) {
                    // attach a generated preview to each copied video
                    copyFilesFromUri(
                        context, sessionDataPath, videos
                    ).map {
                        it.also { videoWithPreview ->
                            videoWithPreview.videoPreview = createFileInfo(
                                request.sessionId,
                                it.filePath,
                                it.displayName,
                                it.resolvedFileSize,
                                isSupportVideoClip
                            )
                        }
                    }.toMutableList()
                } else {
                    copyFilesFromUri(context, sessionDataPath, videos)
                }

                // 处理图片
                val imageFiles = copyAndCompressImages(
                    context, sessionDataPath, images, maxImageFileSize = maxImageFileSize
                )
                eraseExifFromImages(imageFiles)

                // The block's value is the Boolean returned by sendMessage, so result is null only
                // on timeout.
                val r = Message.obtain(mainThreadHandler) {
                    val newModel = request.copy(
                        files = newFiles, images = imageFiles, videos = videoInfo
                    )
                    // If buzz is not a RealBuzzSender, DEFAULT_LISTENER is used. onSent runs
                    // before process, so the listener hears of the send before the emitter
                    // executes.
                    val listener = (buzz as? RealBuzzSender)?.listener ?: SendListener.DEFAULT_LISTENER
                    listener.onSent(buzz)
                    process(chain, newModel)
                }
                // An asynchronous message is not held back by the looper's synchronization
                // barriers.
                r.isAsynchronous = true
                mainThreadHandler.sendMessage(r)
            }

            if (result == null) {
                Logger2.e(TAG, "[handleFilesAndImages]timeout, and canceled.")
            }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mainThreadHandler.post {
                    chain.fail(
                        14, RuntimeException(
                            "FileAndTextProcessor handles with files and images failed.", e
                        )
                    )
                }
            }
        }
        return MsgResponse(request.sessionId, state = 2, threadId = request.threadId)
    }

    override fun process(
        chain: MessageProcessorChain,
        newRequest: MessageSendModel
    ): MsgResponse {
        emitter.request = newRequest
        val response = emitter.execute(chain.getMessageCall())
        // Processors after this one receive the same request with empty file, image and video
        // lists.
        val nextRequest = newRequest.copy(
            files = ArrayList(), images = ArrayList(), videos = ArrayList()
        )
        chain.setLastResponse(response)
        return chain.proceed(nextRequest)
    }
}
