/*
 * Picks a free download file path under a "zoom_unifywebview" folder inside a Documents directory
 * and reports it through the native callback registry. handle checks storage permission, finds a
 * Documents directory, keeps the requested name inside the folder, and then adds numbered suffixes
 * until it finds a name that is not taken. Each outcome is sent to onSelectDownloadPathByDialog as
 * a path and an error code.
 */
package us.zoom.unifywebview

import android.Manifest
import android.os.Environment
import java.io.File
import java.io.IOException
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.unite.jni.UniteInstanceManager

class UnifyWebViewSelectDownloadPathByDialogHandler {

    companion object {
        private const val TAG = "SelectDownloadPathByDialogHandler"
    }

    /**
     * On Android T and later, or below M, this returns true without a check; between those
     * versions it needs WRITE_EXTERNAL_STORAGE.
     */
    private fun hasStoragePermission(): Boolean {
        return if (ZmOsUtils.isAtLeastT()) {
            true
        } else {
            if (!ZmOsUtils.isAtLeastM()) {
                true
            } else {
                PermissionUtils.hasPermissions(
                    ResourceHelper.getContext(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
        }
    }

    /**
     * handle selectDownloadPathByDialog
     * @param webViewId specify webview id by create unite web view
     * @param defaultPath specify default download path
     */
    fun handle(webViewId: String?, defaultPath: String?, functionId: Long): Boolean {
        // False is returned only here; every other path invokes the callback once and returns
        // true.
        if (webViewId == null || defaultPath == null) {
            return false
        }

        // Wraps the registry's onSelectDownloadPathByDialog in a lambda so each outcome below
        // makes one uniform call.
        val callback = UniteInstanceManager.getInstance().getCallbackRegistry().let { uniteSink ->
            return@let { webViewId: String, functionId: Long, path: String, errorCode: Int ->
                uniteSink.onSelectDownloadPathByDialog(webViewId, functionId, path, errorCode)
            }
        }
        if (!hasStoragePermission()) {
            Logger2.error(TAG, "selectDownloadPathByDialog, not has file permission")
            // Refusals send an empty path with code 17.
            callback.invoke(webViewId, functionId, "", 17)
            return true
        }
        val targetDir = getDocumentDir()
        if (targetDir == null) {
            Logger2.error(TAG, "selectDownloadPathByDialog, can not get document dir")
            callback.invoke(webViewId, functionId, "", 17)
            return true
        }
        val zoomDownloadDir = File(targetDir, "zoom_unifywebview")
        if (!zoomDownloadDir.exists()) {
            zoomDownloadDir.mkdirs()
        }
        var file = File(zoomDownloadDir, defaultPath)
        // Rejects a defaultPath such as "../a.txt" whose canonical form leaves the download
        // folder.
        if (!isInsideDir(zoomDownloadDir, file)) {
            Logger2.error(TAG, "selectDownloadPathByDialog, path is outside download dir")
            callback.invoke(webViewId, functionId, "", 17)
            return true
        }
        if (!file.exists()) {
            callback.invoke(webViewId, functionId, file.absolutePath, 0)
            return true
        }
        // For "report.v2.pdf" this gives fileName "report.v2" and extension "pdf", so the first
        // candidate is "report.v2_0.pdf"; "notes" has no dot, so the extension is empty and the
        // candidates are "notes_0", "notes_1" and so on.
        val fileName = defaultPath.substringBeforeLast('.')
        val fileExtensions = defaultPath.substringAfterLast('.', "")
        // Tries indices 0 through 1023; if every one exists, the path ending in _1023 is reported
        // with code 12.
        for (index in 0 until 1024) {
            file = if (fileExtensions.isEmpty()) {
                File(zoomDownloadDir, "${defaultPath}_$index")
            } else {
                File(zoomDownloadDir, "${fileName}_${index}.${fileExtensions}")
            }
            if (!isInsideDir(zoomDownloadDir, file)) {
                Logger2.error(TAG, "selectDownloadPathByDialog, path is outside download dir")
                callback.invoke(webViewId, functionId, "", 17)
                return true
            }
            if (!file.exists()) {
                callback.invoke(webViewId, functionId, file.absolutePath, 0)
                return true
            }
        }
        // every numbered candidate name is already taken
        callback.invoke(webViewId, functionId, file.absolutePath, 12)
        return true
    }

    /**
     * Canonical paths resolve ".." and symlinks, and the appended separator stops a sibling such
     * as "zoom_unifywebviewX" from matching. The folder itself does not count as inside, and an
     * IOException counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val base = dir.canonicalFile
            val target = file.canonicalFile
            target != base && target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Tries the public Documents directory first, creating it if it is missing, then the
     * app-specific external Documents directory. Returns null if neither exists or can be created,
     * if there is no context, or if any exception is thrown.
     */
    private fun getDocumentDir(): File? {
        try {
            val publicDocument = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            if (publicDocument.exists()) {
                Logger2.info(TAG, "try to getDocumentDir, use public Document")
                return publicDocument
            } else {
                if (publicDocument.mkdirs()) {
                    Logger2.info(TAG, "try to getDocumentDir, use public Document")
                    return publicDocument
                }
                val appSpecDocument = ResourceHelper.getContext()?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                    ?: return null
                if (appSpecDocument.exists()) {
                    Logger2.info(TAG, "try to getDocumentDir, use app Document")
                    return appSpecDocument
                } else {
                    if (appSpecDocument.mkdirs()) {
                        Logger2.info(TAG, "try to getDocumentDir, use app Document")
                        return appSpecDocument
                    }
                }
                Logger2.error(TAG, "try to getDocumentDir, no available")
                return null
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "try to getDocumentDir for download, exception: ${e}")
            return null
        }
    }
}
