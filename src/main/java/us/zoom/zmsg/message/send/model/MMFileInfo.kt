/*
 * Describes one attachment queued for sending: path, type code, size, name and send options.
 * loadMetadata fills extension, size, MIME string, type and name, either from a content URI lookup
 * or from the local path, while displayName and resolvedFileSize prefer stored fields and fall
 * back to the file on disk.
 */
package us.zoom.zmsg.message.send.model

import android.content.Context
import android.net.Uri
import java.io.File
import kotlin.jvm.JvmStatic
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils

data class MMFileInfo @JvmOverloads constructor(
    val filePath: String?,
    var mimeType: Int,
    val id: String? = null,
    val state: Int = 0,
    var fileSize: Long = 0,
    var fileName: String? = null,
    var videoPreview: VideoFileInfo? = null,
    var enableCompression: Boolean = true,
    var isFromPhotoPicker: Boolean = false,
    var ext: String? = null,
    var zmMimeType: String? = null
) {
    companion object FileTypeHelper {
        const val TYPE_FILE = 1
        const val TYPE_GIF = 2
        const val TYPE_PICTURE = 3
        const val TYPE_VIDEO = 4
        const val TYPE_TEXT = 5
        const val TYPE_AUDIO = 6
        const val TYPE_OTHER = 7

        @JvmStatic
        fun isGiphy(path: String): Boolean {
            return path.contains("/giphy/")
        }

        @JvmStatic
        fun getFileType(filePath: String, context: Context): Int {
            return if (ZmMimeTypeUtils.isVideoFile(filePath, context)) {
                TYPE_VIDEO
            } else if (ZmMimeTypeUtils.isImageFile(filePath)) {
                // Images never get TYPE_PICTURE here: a path containing /giphy/, such as
                // /cache/giphy/a.gif, gives 2 and any other image gives 1.
                if (isGiphy(filePath)) TYPE_GIF else TYPE_FILE
            } else {
                TYPE_TEXT
            }
        }
    }

    val displayName: String?
        get() {
            // An empty fileName counts as absent; the fallback is the name of an existing file,
            // otherwise null.
            if (!fileName.isNullOrEmpty()) {
                return fileName
            }
            filePath?.let {
                val file = File(it)
                if (file.exists()) {
                    return file.name
                }
            }
            return null
        }

    val resolvedFileSize: Long
        get() {
            // Zero means unknown, so the on-disk length is read; a null path or missing file
            // yields 0.
            if (fileSize != 0L) {
                return fileSize
            }
            return filePath?.let { path ->
                File(path).takeIf { it.exists() }?.length()
            } ?: 0L
        }

    /**
     * Data-class copy is shallow, so videoPreview is shared with the original.
     */
    fun duplicate(): MMFileInfo = copy()

    /**
     * Mutates and returns this same instance, not a copy.
     */
    fun withCompression(enableCompress: Boolean): MMFileInfo = apply {
        enableCompression = enableCompress
    }


    fun loadMetadata(context: Context) {
        filePath?.let { rawPath ->
            if (rawPath.startsWith("content://")) {
                // A null lookup result leaves every field unchanged.
                val info = ZmMimeTypeUtils.getFileInfo(context, Uri.parse(rawPath))
                info?.let {
                    ext = it.ext
                    fileSize = it.size
                    zmMimeType = it.mimeType
                    val mimeType = it.mimeType
                    // this. is required because the local mimeType shadows the property; ext is
                    // set above, so the category check sees the freshly read extension.
                    this.mimeType = when {
                        mimeType?.startsWith("video/") == true -> TYPE_VIDEO
                        ZmMimeTypeUtils.getFileCategory(ext) == 3 -> if (isGiphy(rawPath)) TYPE_GIF else TYPE_FILE
                        else -> TYPE_TEXT
                    }
                    fileName = it.displayName
                }
            } else {
                ext = FileUtils.getFileExtension(rawPath)
                fileSize = FileUtils.getFileSize(rawPath)
                zmMimeType = ZmMimeTypeUtils.getMimeTypeInfo(rawPath)?.mimeType

                mimeType = when {
                    ZmMimeTypeUtils.isVideoFile(rawPath) -> TYPE_VIDEO
                    ZmMimeTypeUtils.isImageFile(rawPath) -> if (isGiphy(rawPath)) TYPE_GIF else TYPE_FILE
                    else -> TYPE_TEXT
                }
                fileName = FileUtils.getFileName(rawPath)
            }
        }
    }
}
