package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.viewmodel.bo.PredictionLogEntry

/** Activity-scoped state of a threads screen, shared by its dialogs (e.g. the delete confirmation). */
class MMThreadsFragmentViewModel(
    private val inst: MessengerInstance,
    private val nav: NavigationComponent,
) : ViewModel() {

    /**
     * Files may be deleted only while file content management is on (option 1), the same option
     * that enables file search.
     */
    fun canDeleteFile(): Boolean {
        val mgr = inst.fileContentMgr ?: return false
        return mgr.getFileContentMgmtOption() == 1
    }

    /** Deletes the file with web id [fileId] from [sessionId]; unknown files are ignored. */
    fun deleteFile(sessionId: String?, fileId: String?) {
        if (fileId.isNullOrEmpty()) return
        val mgr = inst.fileContentMgr ?: return
        val zoomFile = mgr.getFileWithWebFileID(fileId) ?: return
        val file = MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, mgr, inst) ?: return
        mgr.deleteFile(file, sessionId)
    }

    private val predictionLog = MutableLiveData<PredictionLogEntry>()

    /** The latest prediction log entry of the screen. */
    val latestPredictionLog: LiveData<PredictionLogEntry> get() = predictionLog

    /** Keeps the entry as the screen's latest prediction log. */
    fun onLog(log: PredictionLogEntry) {
        predictionLog.postValue(log)
    }
}
