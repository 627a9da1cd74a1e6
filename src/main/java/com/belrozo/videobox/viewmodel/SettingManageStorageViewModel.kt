/*
 * Tracks and clears two kinds of local storage for a settings screen: a data directory on disk,
 * and chat files downloaded through the messenger. The data directory is sized and deleted
 * directly by walking its tree. Chat files take an asynchronous round trip: a query on the file
 * content manager, then a listener callback that posts the result. The listener is added in init
 * and removed in onCleared, so callbacks only reach a live view model. Both the size walk and the
 * delete skip any path containing ".db".
 */
package com.belrozo.videobox.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PTAppProtos
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.libtools.utils.FileUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr
import us.zoom.zmsg.util.telemetry.EmojiInteractTelemetry

class SettingManageStorageViewModel: ViewModel() {

    /**
     * cache
     */
    val cacheSize = LiveDataWrapper<Long>()

    /**
     * True only when the computed size is above zero.
     */
    val hasCache = LiveDataWrapper<Boolean>()

    /**
     * Get the size of the file received or sent through IM
     */
    val chatFilesSize = LiveDataWrapper<Long>()

    val hasChatFiles = LiveDataWrapper<Boolean>()

    /**
     * The type of data being removed
     */
    val clearingType = LiveDataWrapper<ClearingType>()

    /**
     * Observe data request callback
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        // Arrives after clearChatFiles asks for downloaded file info, and passes the list on for
        // deletion.
        override fun FT_OnCleanDownloadedFilesResult(downloadedLocalFileInfoList: PTAppProtos.DownloadedLocalFileInfoList) {
            onCleanDownloadedFilesResult(downloadedLocalFileInfoList)
        }

        override fun FT_OnQueryDownloadedFileTotalSize(totalSize: Long) {
            onQueryDownloadedFileTotalSize(totalSize)
        }
    }

    init {
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerListener)
    }

    /**
     * Query the total size of downloaded chat files
     */
    fun loadChatFiles() = viewModelScope.launch {
        val messengerInst: MMFileContentMgr? = MessengerModule.getInstance().fileContentMgr
        // The size does not come back here. It arrives later through
        // FT_OnQueryDownloadedFileTotalSize. If the manager is null, nothing is ever posted.
        messengerInst?.queryDownloadedFilesTotalSize()
    }

    override fun onCleared() {
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        super.onCleared()
    }

    /**
     * Load cache data according to context
     * @param context Context
     */
    fun loadCache(context: Context?) = viewModelScope.launch {
        // A null context ends the coroutine without posting, so observers keep their previous
        // values.
        val innerContext = context ?: return@launch
        val zoomPath = FileUtils.getDataPath(innerContext, true, false)
        // A missing data path counts as an empty cache: 0 is posted and hasCache becomes false.
        val size = if (zoomPath == null) {
            0L
        } else {
            val file = File(zoomPath)
            computeSize(file)
        }
        cacheSize.postValue(size)
        hasCache.postValue(size > 0L)
    }

    private fun deleteFolder(file: File) {
        if (!file.exists()) {
            return
        }

        // do not delete IM db file
        if (file.path.contains(".db")) {
            return
        }
        if (file.isFile) {
            file.delete()
            return
        }
        // Only files are deleted, so the directories themselves remain. A null result from
        // listFiles is skipped.
        file.listFiles()?.forEach { deleteFolder(it) }
    }

    fun clearCache(context: Context?) = viewModelScope.launch  {
        val innerContext = context ?: return@launch
        val zoomPath = FileUtils.getDataPath(innerContext, true, false)
        if (zoomPath != null) {
            clearingType.postValue(ClearingType.CLEARING_CACHE)
            deleteFolder(File(zoomPath))
            // DONE_CACHE follows a fixed 5-second pause after the deletion. A null path posts
            // neither state, but the telemetry event is still sent.
            delay(5000)
            clearingType.postValue(ClearingType.DONE_CACHE)
        }
        EmojiInteractTelemetry.sendSource109Event(MessengerModule.getInstance())
    }

    fun clearChatFiles() = viewModelScope.launch {
        clearingType.postValue(ClearingType.CLEARING_CHAT_FILES)
        // Query for local file cleanup
        val messenger = MessengerModule.getInstance().fileContentMgr
        // The deletion itself happens later in onCleanDownloadedFilesResult, which posts
        // DONE_CHAT_FILES. If the manager is null, the state stays at CLEARING_CHAT_FILES.
        messenger?.queryDownloadedFilesInfo()
        EmojiInteractTelemetry.sendSource109Loc114Event(MessengerModule.getInstance())
    }

    private fun onQueryDownloadedFileTotalSize(totalSize: Long) = viewModelScope.launch {
        chatFilesSize.postValue(totalSize)
        hasChatFiles.postValue(totalSize > 0L)
    }

    private fun onCleanDownloadedFilesResult(downloadedLocalFileInfoList: PTAppProtos.DownloadedLocalFileInfoList) =
        viewModelScope.launch {
            // delete files
            downloadedLocalFileInfoList.fileInfoList.forEach { fileInfo ->
                val file = File(fileInfo.path)
                // Each reported path goes through the same walk, so ".db" paths are kept and
                // directories are emptied, not removed.
                deleteFolder(file)
            }

            val messenger = MessengerModule.getInstance().fileContentMgr
            messenger?.cleanupDownloadedFiles()
            clearingType.postValue(ClearingType.DONE_CHAT_FILES)
    }

    private fun computeSize(file: File): Long {
        if (!file.exists()) {
            return 0
        }

        // do not sum file size of IM db file
        if (file.path.contains(".db")) {
            return 0
        }

        if (file.isFile) {
            return file.length()
        }
        // Example: a directory holding a.txt (100 bytes) and chat.db (50 bytes) sums to 100.
        var totalSize: Long = 0
        val files = file.listFiles()
        if (files != null) {
            for (f in files) {
                totalSize += computeSize(f)
            }
        }
        return totalSize
    }

    enum class ClearingType {
        CLEARING_CACHE,
        CLEARING_CHAT_FILES,
        DONE_CACHE,
        DONE_CHAT_FILES,
    }
}
