/*
 * Queries the device media store off the main thread for images, and optionally for videos and
 * GIFs, and groups the results into folders for a photo picker. start launches an IO coroutine
 * that runs queryDirectories. That method builds a selection whose placeholders line up with the
 * array from buildMimeTypes. It reads each row into a MediaItem2 and files it under its bucket's
 * MediaFolder and under one combined folder. Bucket folders are sorted newest cover first, and the
 * combined folder is put in front of them. The result or a failure goes back through
 * MediaLoadCallback.
 */
package us.zoom.zmsg.util.photopicker

import android.provider.MediaStore
import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.FileUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.photopicker.entity.MediaFolder
import us.zoom.zmsg.photopicker.entity.MediaItem2

object MediaLoader {
    private const val TAG = "MediaLoader"
    const val MEDIA_TYPE_NONE = 0
  /**
   * The Files URI for external storage, so one query covers images and videos together.
   */
  private   val CONTENT_URI = MediaStore.Files.getContentUri("external")
    private val PROJECTION = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Images.ImageColumns.SIZE
    )
   /**
    * Restricts rows to the image and video media types; queryDirectories ANDs the MIME filter on
    * top of this.
    */
   private val SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
            " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

    /**
     * The order must match the placeholders in queryDirectories: three fixed image types, then the
     * video pattern, then GIF. With showGif true and isShowVideo false, the result is jpeg, png,
     * jpg, gif, which fills the three fixed =? terms and the GIF =? term.
     */
    private fun buildMimeTypes(showGif: Boolean, isShowVideo: Boolean): Array<String> {
        val mimeTypes = mutableListOf<String>()
        mimeTypes.add("image/jpeg")
        mimeTypes.add("image/png")
        mimeTypes.add("image/jpg")
        if (isShowVideo) {
            // Used with LIKE, so % matches every video subtype.
            mimeTypes.add("video/%")
        }
        if (showGif) {
            mimeTypes.add("image/gif")
        }
        return mimeTypes.toTypedArray()
    }

    @JvmStatic
    fun start(
        resultCallback: MediaLoadCallback,
        showGif: Boolean,
        isShowVideo: Boolean
    ) {
        // A new scope is created per call and is not tied to the caller. onDirectoriesLoaded runs
        // on Main, but onError runs on the IO thread. A null cursor is reported through onError.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loadDirectories(showGif, isShowVideo)?.let { directories ->
                    withContext(Dispatchers.Main) {
                        resultCallback.onDirectoriesLoaded(directories)
                    }
                } ?: resultCallback.onError("photo query returned no cursor")
            } catch (throwable: Throwable) {
                // Any exception from the query or from reading the cursor, including a missing
                // column, is logged and passed on as its string.
                Logger2.error(TAG, throwable.toString())
                resultCallback.onError(throwable.toString())
            }
        }
    }

    private fun loadDirectories(showGif: Boolean, isShowVideo: Boolean): List<MediaFolder>? {
        return queryDirectories(showGif, isShowVideo)
    }

    private fun queryDirectories(showGif: Boolean, isShowVideo: Boolean): List<MediaFolder>? {
        if (ZmBaseApplication.getAppContext() == null) {
            // With no app context an empty list comes back, and start reports it as loaded rather
            // than as an error.
            return ArrayList()
        }
        val selection = "($SELECTION) AND (${MediaStore.MediaColumns.MIME_TYPE}=? " + "" +
                "or ${MediaStore.MediaColumns.MIME_TYPE}=? " +
                "or ${MediaStore.MediaColumns.MIME_TYPE}=? " +
                (
                        if (isShowVideo) "or ${MediaStore.MediaColumns.MIME_TYPE} like ? " else ""
                        ) +
                (
                        if (showGif) "or ${MediaStore.MediaColumns.MIME_TYPE}=?" else ""
                        ) + ")"
        val signal = CancellationSignal()
        Logger2.info(TAG, "photo query start")
        // Rows come back newest-added first; a null cursor makes this method return null.
        val cursor = ContentResolverCompat.query(
                ZmBaseApplication.getAppContext()!!.contentResolver,
                CONTENT_URI,
                PROJECTION,
                selection,
                buildMimeTypes(showGif, isShowVideo),
                "${MediaStore.MediaColumns.DATE_ADDED} DESC",
                signal
        ) ?: return null
        Logger2.info(TAG, "photo query end")
        val directories: MutableList<MediaFolder> = ArrayList()
        val groupMap = HashMap<String, MediaFolder>()
        // The combined folder holds every kept item and is named from a string resource, with an
        // English fallback.
        val all = MediaFolder(
            ZmBaseApplication.getAppContext()?.getString(R.string.zm_picker_all_image) ?: "All Images"
        )
        Logger2.info(TAG, "photo process start")
        try {
            // getColumnIndexOrThrow throws when a projected column is absent; the finally block
            // closes the cursor, and start reports the error.
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE)
            val dateModifiedColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
            while (cursor.moveToNext()) {
                val media = MediaItem2(
                        cursor.getInt(idColumn),
                        cursor.getString(bucketIdColumn), cursor.getString(pathColumn),
                        cursor.getLong(sizeColumn),
                        cursor.getLong(dateModifiedColumn), cursor.getString(mimeTypeColumn),
                        cursor.getLong(durationColumn)
                )
                // Rows with no size or an empty path are left out of both the bucket folder and
                // the combined folder.
                if (media.size < 1 || media.path == null || media.path.isEmpty()) {
                    continue
                }
                var mediaFolder = groupMap[media.bucketId]
                // A folder is created on the first row of each bucket id, so before sorting the
                // folders stand in first-seen order; the key comes from the parent path of the
                // media file.
                if (mediaFolder == null) {
                    mediaFolder = MediaFolder()
                    mediaFolder.folderId=media.bucketId
                    mediaFolder.bucketKey = FileUtils.getFileName(FileUtils.getParentPath(media.path))
                    groupMap[media.bucketId] = mediaFolder
                    directories.add(mediaFolder)
                }
                mediaFolder.addItem(media)
                all.addItem(media)
            }
        } finally {
            // Runs on success and on exception alike, so the cursor is closed before start handles
            // any error.
            closeQuietly(cursor)
        }
        // Comparing f2 before f1 sorts by coverDateSeconds in descending order.
        directories.sortWith() { f1: MediaFolder, f2: MediaFolder ->
            compareValues(
                f2.coverDateSeconds,
                f1.coverDateSeconds
            )
        }
        // Inserted after the sort, so the combined folder heads the list whatever its date.
        directories.add(0, all)
        Logger2.info(TAG, "photo process end")
        return directories
    }

    /**
     * Close failures are logged, not thrown, so they cannot hide an earlier exception or turn a
     * loaded result into an error.
     */
    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            Logger2.error(TAG, e.toString())
        }
    }

    /**
     * Receives the outcome of start: either the folder list with the combined folder first, or an
     * error text.
     */
    interface MediaLoadCallback {
        fun onDirectoriesLoaded(directories: List<MediaFolder>)

        fun onError(error: String)
    }
}
