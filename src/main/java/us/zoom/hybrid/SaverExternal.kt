/*
 * Saves a byte payload to shared storage from a fragment and reports the outcome through a
 * callback, which by default shows a toast. Info works out the MIME type, file name and target
 * folder lazily from the payload and optional hints. setCallback checks write-storage permission
 * and starts the save; if that check fails, onRequestPermissionsResult can start it later, and
 * saveStarted keeps it from starting twice. Images go straight to defaultAction, which writes
 * through MediaStore on Android Q and later or to a file path before Q. Other types first try the
 * fragment's document launcher, and processCreateDocumentAction writes to a uri it is given.
 */
package us.zoom.hybrid

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

class SaverExternal(
    private val fragment: Fragment,
    private val info: Info
) {
    /**
     * Set once a save has started, so a later permission result does not start a second one.
     */
    private var saveStarted = false
    /**
     * The default shows a toast through showSaveResult; setCallback replaces it only with a
     * non-null callback.
     */
    private var mCallback: (isUriSave: Boolean, mime: MIME, success: Boolean) -> Unit =
        { isUriSave, mimeType, success -> showSaveResult(isUriSave, mimeType, success) }
    /**
     * Looked up by fragment on first access and then kept, so a null result stays null even if a
     * launcher is registered later.
     */
    internal val launcher: ActivityResultLauncher? by lazy {
        SaverFactory.launchersByFragment[fragment]
    }

    companion object {
        const val TAG = "SaverFactory"
        /**
         * Request code sent with the storage permission check and matched again in
         * onRequestPermissionsResult.
         */
        const val STORAGE_REQUEST_CODE = 4113

        // Data starting with the "%PDF" header is a PDF, anything else is treated as an image.
        fun detectMime(data: ByteArray): MIME =
            data.isNotEmpty()
                .takeIf { it }
                ?.takeIf { data.size >= 4 }
                ?.takeIf { data.sliceArray(0..3).contentEquals(byteArrayOf(0x25, 0x50, 0x44, 0x46)) }
                ?.let { MIME.PDF } ?: MIME.JPG
    }

    /**
     * Each constant pairs a MIME type string with the file name prefix and extension used when no
     * file name is given.
     */
    enum class MIME(private val format: String, private val preSuffix: String, private val lastSuffix: String) {
        PDF("application/pdf", "PDF_", ".pdf"),
        JPG("image/jpg", "IMG_", ".jpg"),
        PNG("image/png", "IMG_", ".png"),
        JPEG("image/jpeg", "IMG_", ".jpeg");

        fun getFormat(): String = format

        fun getLastSuffix(): String = lastSuffix

        fun getPreSuffix(): String = preSuffix

        companion object {
            /**
             * Unknown strings fall back to JPG, so for example "image/gif" is treated as an image
             * and saved under the image folder.
             */
            fun fromFormat(format: String): MIME = when (format) {
                MIME.PDF.getFormat() -> PDF
                MIME.JPG.getFormat() -> JPG
                MIME.PNG.getFormat() -> PNG
                MIME.JPEG.getFormat() -> JPEG
                else -> JPG
            }

            fun isImage(mime: MIME): Boolean = when (mime) {
                JPG,
                PNG,
                JPEG -> true
                else -> false
            }
        }
    }

    data class Info(
        val data: ByteArray,
        private val fileName: String? = null,
        private val originMimeType: String = "",
        val subPath: String = ""
    ) {
        /**
         * An empty originMimeType means the type is read from the bytes; data shorter than four
         * bytes, including empty data, ends up as JPG.
         */
        val mimeType: MIME by lazy {
            if (originMimeType != "") MIME.fromFormat(originMimeType)
            else detectMime(data)
        }

        fun getSubPathOrDefault(): String = if (subPath == "") "zoom" else subPath

        /**
         * Built once, so log lines and the saved file share the same name, for example IMG_ plus a
         * yyyyMMdd_HHmmss timestamp plus .jpg for an image without a given name.
         */
        val realfileName: String by lazy {
            fileName?.let { it } ?: SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.ENGLISH
            )
                .format(Date())
                .let { "${mimeType.getPreSuffix()}$it${mimeType.getLastSuffix()}" }
        }

        /**
         * Before Q this is an absolute path under the external storage root; from Q on it is a
         * relative path for MediaStore's RELATIVE_PATH.
         */
        val targetDir: String by lazy {
            val pathPre = if (ZmOsUtils.isAtLeastQ()) "" else {
                Environment.getExternalStorageDirectory().absolutePath + File.separator
            }
            val pathName = if (MIME.isImage(mimeType)) {
                Environment.DIRECTORY_DCIM
            } else {
                Environment.DIRECTORY_DOWNLOADS
            }
            val sdkStoragePath =
                PreferenceUtil.readStringValue(
                    "sdk_annotation_snapshot_path",
                    ""
                )
            val subPath = pathName + File.separator + getSubPathOrDefault() + File.separator
            // A set preference is saved with a leading separator (see setAnnotationSnapshotPathInAlbum)
            // and replaces the sub folder. For example, an image on Q or later with an empty
            // preference and subPath gives "DCIM/zoom/", and with "/Notes" gives "DCIM/Notes".
            if (sdkStoragePath.isEmpty()) pathPre + subPath else pathPre + pathName + sdkStoragePath
        }

        override fun toString(): String =
            "fileName=$realfileName, targetDir=$targetDir, dateLength=${data.size}"
    }

    /**
     * Images skip the document launcher; other types ask it for a document and fall back to
     * defaultAction if no activity can handle the request. A null launcher launches nothing.
     */
    private fun startSave() {
        if (MIME.isImage(info.mimeType)) defaultAction()
        else {
            try {
                launcher?.launch2(ActivityResultLauncher.Type.DOCUMENT, info.realfileName, info.mimeType.getFormat())
            } catch (exception: ActivityNotFoundException) { defaultAction() }
        }
    }

    fun setCallback(callback: ((isUriSave: Boolean, mime: MIME, success: Boolean) -> Unit)? = null) {
        // Passing null keeps the current callback.
        mCallback = callback ?: mCallback

        // When this check fails nothing is saved here; a later onRequestPermissionsResult with
        // STORAGE_REQUEST_CODE can start the save.
        if (ZmPermissionUIUtils.checkStoragePermission(
                fragment,
                STORAGE_REQUEST_CODE,
                ZmPermissionUIUtils.StorageType.WRITE
            )
        ) {
            startSave()
            saveStarted = true
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        if (!saveStarted && requestCode == STORAGE_REQUEST_CODE) {
            // Only the first write-storage permission name is matched against the results; the
            // method returns true only when that permission was granted and the save started.
            ZmPermissionUIUtils.getStoragePermissions(ZmPermissionUIUtils.StorageType.WRITE).getOrNull(0)?.let {
                permissions.forEachIndexed { index, s ->
                    if (s == it) {
                        grantResults.getOrNull(index)?.let { result ->
                            if (result == PackageManager.PERMISSION_GRANTED) {
                                startSave()
                                saveStarted = true
                                return true
                            }
                        }
                    }
                }
            }
        }

        return false
    }

    fun showSaveResult(isUriSave: Boolean, mimeType: MIME, success: Boolean) {
        // Without an application instance no message is shown.
        val context = ZmBaseApplication.getInstance() ?: return

        // isUriSave takes precedence over the type, so a failed document write shows the general
        // failure text even for images.
        val text = if (isUriSave) context.getString(
            if (success) R.string.zm_wb_saved_succ_771868
            else R.string.zm_wb_saved_fail_771868
        ) else if (MIME.isImage(mimeType)) context.getString(
            if (success) R.string.zm_mm_msg_saved_to_album
            else R.string.zm_mm_msg_saved_to_album_failed_102727
        ) else context.getString(
            if (success) R.string.zm_wb_saved_to_download_succ_771868
            else R.string.zm_wb_saved_to_download_fail_771868
        )

        ZmToast.show(text)
    }

    fun processCreateDocumentAction(uri: Uri) {
        val activity = fragment.activity ?: return
        // Runs in the activity's lifecycle scope, so the callback runs on that scope's main
        // dispatcher after the IO write, and the work is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            try {
                saveExternalWithUri(activity, uri)
                mCallback.invoke(true, info.mimeType, true)
            } catch (e: Exception) {
                Logger2.error(
                    TAG,
                    e,
                    "processCreateDocUri fail fileName=${info.realfileName} uri=$uri"
                )
                mCallback.invoke(true, info.mimeType, false)
            }
        }
    }

    private suspend fun saveExternalWithUri(activity: FragmentActivity, uri: Uri?) {
        withContext(Dispatchers.IO) {
            // A null uri writes nothing and returns normally.
            uri?.let {
                // If openOutputStream returns null, an IOException is thrown.
                (activity.contentResolver.openOutputStream(it)
                    ?: throw IOException("openOutputStream returned null")).use { o ->
                    o.write(info.data)
                    o.flush()
                    Logger2.debug(
                        TAG,
                        "savePdfToUri success fileName=${info.realfileName} uri=$uri"
                    )
                }
            }
        }
    }

    fun defaultAction() {
        val activity = fragment.activity ?: return
        activity.lifecycleScope.launch {
            // Without permission the coroutine only logs and returns, so the callback is never
            // invoked.
            if (!ZmPermissionUIUtils.hasStoragePermission(activity)) {
                Logger2.info(
                    TAG,
                    "saveFileByCustom no permission,return startToSave fileName=${info.realfileName}"
                )
                return@launch
            }
            Logger2.debug(TAG, "saveFileByCustom start saveFileByCustom $info")
            try {
                // Q and later go through MediaStore; older versions write to a file path.
                if (ZmOsUtils.isAtLeastQ()) saveToExternalAboveQ(activity, info)
                else saveToExternalBelowQ(info)

                Logger2.info(
                    TAG,
                    "saveFileByCustom name=${info.realfileName}, saved file successfully"
                )

                mCallback.invoke(false, info.mimeType, true)
            } catch (e: Exception) {
                Logger2.error(
                    TAG,
                    e,
                    "saveFileByCustom name=${info.realfileName}, saved file fail"
                )
                mCallback.invoke(false, info.mimeType, false)
            }
        }
    }

    private suspend fun saveToExternalAboveQ(activity: FragmentActivity, info: Info) {
        val relativePath = info.targetDir
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, info.realfileName)
            put(MediaStore.Images.Media.MIME_TYPE, info.mimeType.getFormat())
            put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            // IS_PENDING 1 keeps the new entry hidden from other apps until it is cleared below.
            put(MediaStore.Images.Media.IS_PENDING, 1)
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
        }

        // Images go to the media images collection and other types to Downloads, matching the DCIM
        // or Download folder chosen in targetDir.
        val uri = if (MIME.isImage(info.mimeType)) {
            activity.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )
        } else {
            activity.contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI, values
            )
        }

        if (uri == null) throw IOException("MediaStore insert returned null")

        try {
            saveExternalWithUri(activity, uri)
        } catch (e: Exception) {
            // The inserted row is deleted so a failed write leaves no empty entry, and the
            // exception is rethrown so defaultAction can report failure.
            activity.contentResolver.delete(uri, null, null)
            throw e
        }

        // Clearing keeps the insert columns from being sent again; only IS_PENDING 0 is updated,
        // which publishes the entry.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)

        activity.contentResolver.update(
            uri, values, null, null
        )
    }

    private suspend fun saveToExternalBelowQ(info: Info) {
        val targetDir = File(info.targetDir)
        // mkdirs creates any missing parents of the absolute path taken from targetDir.
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }

        val file = File(targetDir, info.realfileName)
        withContext(Dispatchers.IO) {
            // An existing file with the same name is overwritten.
            file.outputStream().use {
                it.write(info.data)
                it.flush()
            }
        }

        // After writing, the file is passed to a scan helper; images and other types use different
        // helpers.
        if (MIME.isImage(info.mimeType)) {
            ZmMimeTypeUtils.scanFile(ZmBaseApplication.getInstance(), file)
        } else {
            FileUtils.scanFile(ZmBaseApplication.getInstance(), file)
        }
    }
}
