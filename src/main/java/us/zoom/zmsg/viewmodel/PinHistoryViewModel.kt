package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.pinhistory.PinHistoryRepository
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** Pin history of one session: the guids of the pinned messages, page by page, as request states. */
class PinHistoryViewModel(private val repository: PinHistoryRepository) : ViewModel() {

    /** A page of pins: their guids and, of those, the messages the session holds. */
    class PinHistoryResult(val guids: List<String>, val messages: List<ZoomMessage>)

    private val _stateLiveData = MutableLiveData<ApiResponse<PinHistoryResult>>()
    val stateLiveData: LiveData<ApiResponse<PinHistoryResult>> = _stateLiveData

    /** The model outlives the view (it is kept by the activity): each new view lists the history from its first page. */
    fun initialize() {
        repository.reset()
    }

    /** The cached pins are shown at once; an empty cache posts nothing, the request that follows decides. */
    fun loadCachedGuids() {
        repository.loadCachedGuids()
            .onSuccess { if (it.isNotEmpty()) _stateLiveData.value = MMApiSuccess(PinHistoryResult(it, repository.loadMessages(it))) }
            .onFailure { _stateLiveData.value = MMApiFailure(null, it.message, it) }
    }

    fun requestPinHistory(showError: Boolean) {
        repository.requestPinHistory(showError)
            .onSuccess { _stateLiveData.value = MMApiLoading() }
            .onFailure { _stateLiveData.value = MMApiFailure(null, it.message, it) }
    }

    /** The engine's answer to [requestPinHistory]; answers to other requests are dropped by the repository. */
    fun onPinHistoryResponse(reqId: String?, result: Int, sessionId: String?, pinInfos: List<IMProtos.PinMessageInfo>?, nextQueryTimeIndex: Long) {
        val page = repository.onPinHistoryResponse(reqId, result, sessionId, pinInfos, nextQueryTimeIndex) ?: return
        page.onSuccess { _stateLiveData.value = MMApiSuccess(if (it.list.isEmpty()) null else PinHistoryResult(it.list, repository.loadMessages(it.list))) }
            .onFailure { _stateLiveData.value = MMApiFailure(result, it.message, it) }
    }
}
