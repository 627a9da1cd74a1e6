package us.zoom.zmsg.message.send

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.belrozo.cmmlib.AppUtil
import java.io.File
import us.zoom.business.utils.FileTypeUtils
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.libtools.utils.FileCopyUtils
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.zmsg.mediaplayer.MediaPlayerUtils
import us.zoom.zmsg.message.send.model.MMFileInfo
import us.zoom.zmsg.message.send.model.VideoFileInfo

private const val LOG_TAG = "FileUtilsKt"

/** Copy files from the content:// URI to the session sandbox storage. */
fun copyFilesFromUri(
    context: Context,
    sessionDataPath: String?,
    filePaths: List<MMFileInfo>
): List<MMFileInfo> {
    // An entry is dropped if its path is empty, if its MIME info can't be resolved, or if its copy
    // fails.
    val result: MutableList<MMFileInfo> = ArrayList()
    for (mmFileInfo in filePaths) {
        val rawPath = mmFileInfo.filePath
        if (StringUtils.isEmptyOrNull(rawPath)) {
            continue
        }
        if (rawPath!!.startsWith("content://")) {
            val imageUri = Uri.parse(rawPath)
            val mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(context, imageUri)
            // With no MIME info there is no extension for the new file, so the entry is skipped
            // without a log line.
            if (mimeTypeInfo != null) {
                // copy
                val tempFilePath =
                    FileUtils.generateNonexistentFile(context, sessionDataPath, mimeTypeInfo.extension, mimeTypeInfo.mimeType)
                // The copy gets a new MMFileInfo with the new path, but id, mimeType and
                // enableCompression are taken from the input, so callers can match results to
                // inputs by id.
                if (FileCopyUtils.copyFileFromUri(context, imageUri, tempFilePath)) {
                    result.add(
                        MMFileInfo(
                            filePath = tempFilePath,
                            mimeType = mmFileInfo.mimeType,
                            id = mmFileInfo.id,
                            enableCompression = mmFileInfo.enableCompression
                        )
                    )
                } else {
                    ZMLog.d(LOG_TAG, "[copyFileFromUri] file copyFileFromUri failed!")
                }
            }
        } else {
            result.add(mmFileInfo)
        }
    }
    return result
}


/** The last modified date of the file, or 0 if the file does not exist. */
fun getLastModified(path: String?): Long {
    // The early return inside try leaves the function directly. For a missing file,
    // File.lastModified already returns 0, and the catch also turns thrown errors such as
    // SecurityException into 0.
    return try {
        if (path.isNullOrEmpty()) {
            return 0L
        }
        File(path).lastModified()

    } catch (e: Exception) {
        0L
    }
}

/** Compress images. Copy files from content:// URI to the session sandbox storage. */
fun copyAndCompressImages(
    context: Context,
    sessionDataPath: String?,
    imagePaths: List<MMFileInfo>,
    maxImageFileSize: Int
): List<MMFileInfo> {
    // Every kept entry points at a new file under sessionDataPath, except local paths containing
    // "giphy", which are kept as they are.
    val result: MutableList<MMFileInfo> = ArrayList()
    for (mmFileInfo in imagePaths) {
        val rawPath = mmFileInfo.filePath
        if (StringUtils.isEmptyOrNull(rawPath)) {
            continue
        }
        // This is logged once for each non-empty entry, before the branch is chosen.
        ZMLog.d(LOG_TAG, "[copyAndCompressImagesFromUri]start to copy and compress images.")
        if (rawPath!!.startsWith("content://")) {
            // content uri
            val imageUri = Uri.parse(rawPath)
            val mime = FileUtils.getMimeType(context, imageUri)

            // videos are copied without compression
            if (!StringUtils.isEmptyOrNull(mime) && mime!!.startsWith("video/")) {
                // The video's file name comes from generateFilePath with the URI, while images get
                // temp names with the "pic" prefix. A failed video copy is dropped without a log
                // line, and continue skips the image branches.
                val fullPath = FileUtils.generateFilePath(context, imageUri, sessionDataPath)
                if (FileUtils.copyFileFromUri(context, imageUri, fullPath)) {
                    result.add(
                        MMFileInfo(
                            filePath = fullPath,
                            mimeType = mmFileInfo.mimeType,
                            id = mmFileInfo.id,
                            enableCompression = mmFileInfo.enableCompression,
                        )
                    )
                }
                continue
            }

            if (!StringUtils.isEmptyOrNull(mime) && "image/gif" == mime) {
                // gif should not be transcoded, copy the gif directly
                val fullPath = AppUtil.createTempFile("pic", sessionDataPath, "gif")
                if (FileUtils.copyFileFromUri(context, imageUri, fullPath)) {
                    result.add(
                        MMFileInfo(
                            filePath = fullPath,
                            mimeType = mmFileInfo.mimeType,
                            id = mmFileInfo.id,
                            enableCompression = mmFileInfo.enableCompression,
                        )
                    )
                } else {
                    ZMLog.d(LOG_TAG, "[copyAndCompressImagsFromUri] gif copyFileFromUri failed!")
                }
            } else if (!mmFileInfo.enableCompression) {
                // compress is disabled, copy the file
                val extension = if ("image/png" == mime) "png" else "jpg"
                val fullPath = AppUtil.createTempFile("pic", sessionDataPath, extension)
                if (FileUtils.copyFileFromUri(context, imageUri, fullPath)) {
                    result.add(
                        MMFileInfo(
                            filePath = fullPath,
                            mimeType = mmFileInfo.mimeType,
                            id = mmFileInfo.id,
                            enableCompression = mmFileInfo.enableCompression,
                        )
                    )
                } else {
                    ZMLog.d(
                        LOG_TAG,
                        "[copyAndCompressImagesFromUri] copyFile failed when disabling compression!"
                    )
                }
            } else {
                // is image, only compress, but not send yet
                val imagePath = FileTypeUtils.compressImageFromUri(
                    context, imageUri,
                    "pic",
                    sessionDataPath, maxImageFileSize
                )
                // compressImageFromUri returns the written path, or null on failure; a null drops
                // the entry.
                if (imagePath != null) {
                    result.add(
                        MMFileInfo(
                            filePath = imagePath,
                            mimeType = mmFileInfo.mimeType,
                            id = mmFileInfo.id,
                            enableCompression = mmFileInfo.enableCompression,
                        )
                    )
                } else {
                    ZMLog.d(
                        LOG_TAG,
                        "[copyAndCompressImagsFromUri] compressImageFromUri failed!"
                    )
                }
            }
        } else {
            // file path
            val mime = BitmapUtil.getImageMimeType(rawPath)
            // Any local path containing "giphy" is passed through before the GIF test, so it is
            // neither copied nor compressed.
            if (rawPath.contains("giphy")) {
                result.add(mmFileInfo)
            } else if ("image/gif" == mime) {
                // gif should not be transcoded, copy the gif directly
                var saveFile = AppUtil.createTempFile("pic", sessionDataPath, "gif")
                if (FileUtils.copyFile(rawPath, saveFile, true)) {
                    result.add(
                        MMFileInfo(
                            filePath = saveFile,
                            mimeType = mmFileInfo.mimeType,
                            id = mmFileInfo.id,
                            enableCompression = mmFileInfo.enableCompression,
                        )
                    )
                } else {
                    ZMLog.d(LOG_TAG, "[copyAndCompressImagesFromUri] copyFile failed!")
                }
            } else if (!mmFileInfo.enableCompression) {
                // compress is disabled, copy the file
                val extension = if ("image/png" == mime) "png" else "jpg"
                var saveFile = AppUtil.createTempFile("pic", sessionDataPath, extension)
                if (FileUtils.copyFile(rawPath, saveFile, true)) {
                    result.add(
                        MMFileInfo(
                            filePath = saveFile,
                            mimeType = mmFileInfo.mimeType,
                            id = mmFileInfo.id,
                            enableCompression = mmFileInfo.enableCompression,
                        )
                    )
                } else {
                    ZMLog.d(
                        LOG_TAG,
                        "[copyAndCompressImagesFromUri] copyFile failed when disabling compression!"
                    )
                }
            } else {
                // image : compress
                val extension = if ("image/png" == mime) "png" else "jpg"
                // The extension is chosen from the detected type before compressing. The result of
                // compressImage then decides whether the entry is kept.
                val saveFile = AppUtil.createTempFile("pic", sessionDataPath, extension)
                if (BitmapUtil.compressImage(
                        rawPath,
                        saveFile, maxImageFileSize, true
                    )
                ) {
                    result.add(
                        MMFileInfo(
                            filePath = saveFile,
                            mimeType = mmFileInfo.mimeType,
                            id = mmFileInfo.id,
                            enableCompression = mmFileInfo.enableCompression,
                        )
                    )
                } else {
                    ZMLog.d(LOG_TAG, "preprocessImages, compressImage failed!")
                }
            }
        }
    }
    return result
}


/**
 * Renames the file to [fileName] if needed and builds its info; for videos of at most 30 MB a
 * preview image is created when video clips are supported.
 */
fun createFileInfo(
    sessionId: String,
    filePath: String?,
    fileName: String?,
    fileSize: Long,
    isSupportVideoClip: Boolean
): VideoFileInfo? {
    // Inputs are rejected first: an empty sessionId, an empty filePath, or a fileSize of
    // 2147483647 bytes or more returns null.
    if (StringUtils.isEmptyOrNull(sessionId)
        || StringUtils.isEmptyOrNull(filePath)
        || fileSize >= Int.MAX_VALUE
    ) {
        return null
    }
    // An app context is needed to create the preview temp file; without one the call returns null.
    val context = ZmBaseApplication.getAppContext() ?: return null

    val file = File(filePath!!)
    // The source must be an existing regular file; a directory or a missing path returns null.
    if (StringUtils.isEmptyOrNull(fileName)
        || !file.exists()
        || !file.isFile
    ) {
        return null
    }
    // The rename happens first, so the MIME lookup and the size read below both use the renamed
    // path.
    val newFilePath = resolveUniqueFileName(filePath, fileName)
    var previewOfVideoPath = ""
    var videoWidth = 0
    var videoHeight = 0
    if (isSupportVideoClip) {
        val mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(newFilePath)
        if (mimeTypeInfo != null && !StringUtils.isEmptyOrNull(mimeTypeInfo.mimeType)) {
            // 31457280 is 30 × 1024 × 1024, so a video of exactly that size qualifies and one byte
            // more does not.
            val mimeType = mimeTypeInfo.mimeType
            // 30 MB
            if (mimeType!!.startsWith("video/") && File(newFilePath).length() <= 31457280L
            ) {
                previewOfVideoPath =
                    FileUtils.createTempFile(
                        context,
                        "preview",
                        null,
                        "jpg"
                    )
                // The thumbnail is requested with 420, 320 and 80 as arguments. Its real size is
                // read back from the written file below, not taken from these arguments.
                if (MediaPlayerUtils.createVideoThumbnail(
                        newFilePath,
                        previewOfVideoPath,
                        420,
                        320,
                        80
                    )
                ) {
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds set, decodeFile reads only the header and fills
                    // outWidth and outHeight without allocating pixels, so its null return is
                    // expected and ignored.
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    BitmapFactory.decodeFile(previewOfVideoPath, options)
                    videoWidth = options.outWidth
                    videoHeight = options.outHeight
                }
            }
        }
    }

    // fileName is non-empty by this point, so it is used as the display name even if the rename
    // failed and the file kept its old name.
    return VideoFileInfo(
        newFilePath,
        fileName ?: file.name,
        fileSize,
        previewOfVideoPath,
        videoWidth,
        videoHeight,
        false
    )
}


/**
 * Renames the file at [path] to [fileName], adding a "(n)" suffix when that name is taken, and
 * returns the resulting path.
 */
fun resolveUniqueFileName(
    path: String,
    fileName: String?
): String {
    val file = File(path)
    if (StringUtils.isEmptyOrNull(fileName)
        || !file.exists()
        || !file.isFile
    ) {
        return path
    }

    val currentName = file.name
    // If the requested name equals the current one, nothing is renamed and the same path is
    // returned.
    if (!StringUtils.isSameString(fileName, currentName)) {
        val directory = file.parentFile
        var newFile = File(directory, fileName!!)
        // On a collision the name is split at the last dot, so a.tar.gz gives base a.tar and
        // extension .gz. With no dot, the whole name is the base and the extension is empty.
        if (newFile.exists()) {
            val dir = newFile.parentFile
            val name = newFile.name
            val baseName: String
            val extension: String
            val index = name.lastIndexOf(".")
            if (index >= 0) {
                baseName = name.substring(0, index)
                extension = name.substring(index)
            } else {
                baseName = name
                extension = ""
            }
            // Numbering starts at 2. For example, if report.pdf exists, the candidates are
            // report(2).pdf, report(3).pdf and so on, until one doesn't exist.
            var i = 2
            while (true) {
                val candidateName: String = String.format("%s(%d)%s", baseName, i, extension)
                newFile = File(dir, candidateName)
                if (!newFile.exists()) {
                    break
                }
                i++
            }
        }
        // If renameTo returns false, the original path is returned and the file keeps its old
        // name.
        return if (file.renameTo(newFile)) newFile.absolutePath else path
    }
    return path
}

/**
 * Erase the GPS Exif information from the specified file.
 *
 * @param imagePath full path of the picture
 */
fun eraseExifMetaInformation(imagePath: String) {
    // Non-images are skipped before ExifInterface is opened.
    if (!BitmapUtil.isValidImage(imagePath)) {
        return
    }

    // Setting each GPS tag to null removes it, and saveAttributes writes the file in place. Errors
    // such as an unsupported format are caught and logged, not rethrown.
    try {
        val exifInterface = ExifInterface(imagePath)
        exifInterface.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, null)
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, null)
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, null)
        exifInterface.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, null)
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, null)
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, null)
        exifInterface.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, null)
        exifInterface.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, null)
        exifInterface.saveAttributes()
    } catch (e: Exception) {
        ZMLog.e("FileUtilsKt", "[eraseExifMetaInformation] error: $e")
    }
}

/**
 * Erase the GPS Exif information from the JPEG, PNG and GIF files whose compression is disabled.
 */
fun eraseExifFromImages(fileInfos: List<MMFileInfo>) {
    for (mmFileInfo in fileInfos) {
        val mime = BitmapUtil.getImageMimeType(mmFileInfo.filePath)
        // Only entries with compression disabled are cleared; copyAndCompressImages copies those
        // without re-encoding. The MIME type is read from the file at filePath, so it reflects the
        // copied file.
        if (!mmFileInfo.enableCompression
            && ("image/png" == mime || "image/gif" == mime || "image/jpeg" == mime)
        ) {
            val path = mmFileInfo.filePath
            eraseExifMetaInformation(path!!)
        }
    }
}
