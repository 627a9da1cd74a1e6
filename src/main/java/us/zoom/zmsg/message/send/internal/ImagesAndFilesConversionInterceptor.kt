package us.zoom.zmsg.message.send.internal

import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.FileUtils
import us.zoom.zmsg.message.send.listeners.Interceptor2
import us.zoom.zmsg.message.send.model.MMFileInfo
import us.zoom.zmsg.message.send.model.MsgResponse

/**
 * Moves images larger than 8 MB into the file list so that they are sent as files.
 */
class ImagesAndFilesConversionInterceptor : Interceptor2 {

    companion object {

        private const val logTag = "ImagesAndFilesConversionInterceptor"

    }

    override fun isAccomplished(): Boolean {
        return true
    }

    override fun intercept(
        chain: Interceptor2.InterceptorChain,
    ): MsgResponse {
        val request = chain.getRequest()
        if (request.sessionId.isEmpty()) {
            Logger2.error(logTag, "sessionId is null.")
            return MsgResponse.create("")
        }
        val images: MutableList<MMFileInfo> = request.images
        val files: MutableList<MMFileInfo> = request.files
        // File sizes must be filled in first, because the 8 MB test below reads fileSize. Only
        // images that will not be compressed are measured, and only when no size is set yet.
        for (imageElem in images) {
            if (!imageElem.enableCompression) {
                val filesize: Long = imageElem.fileSize
                if (filesize <= 0L) {
                    imageElem.fileSize = FileUtils.getFileSize(imageElem.filePath)
                }
            }
        }
        // 8 MB
        val toSendFiles: MutableList<MMFileInfo> = ArrayList()
        for (imageElem in images) {
            // 8388608 = 8 * 1024 * 1024 bytes. An image of exactly 8 MB stays an image.
            if (imageElem.fileSize > 8388608L) {
                toSendFiles.add(imageElem)
            }
        }
        // Copies go into files with mimeType 5. The removal below uses the same threshold, so each
        // large image ends up in only one list.
        val convertedFiles: List<MMFileInfo> = toSendFiles.map { it.copy(mimeType = 5) }
        files.addAll(convertedFiles)
        images.removeAll { imageElem -> imageElem.fileSize > 8388608L }
        // Because isAccomplished() returns true, the chain continues through
        // proceedPreinterceptors rather than proceed.
        return if (isAccomplished()) {
            chain.proceedPreinterceptors(request)
        } else {
            chain.proceed(request)
        }
    }

}
