package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.pinhistory.PinHistoryRepository

/** Pin history of one session: the guids of the pinned messages, page by page, as request states. */
class PinHistoryViewModel(private val repository: PinHistoryRepository) : ViewModel() {

    class PinHistoryResult(val guids: List<String>)

    private val _stateLiveData = MutableLiveData<ApiResponse<PinHistoryResult>>()
    val stateLiveData: LiveData<ApiResponse<PinHistoryResult>> = _stateLiveData

    /** The cached pins are shown at once; an empty cache posts nothing, the request that follows decides. */
    fun loadCachedGuids() {
        repository.loadCachedGuids()
            .onSuccess { if (it.isNotEmpty()) _stateLiveData.value = MMApiSuccess(PinHistoryResult(it)) }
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
        page.onSuccess { _stateLiveData.value = MMApiSuccess(if (it.list.isEmpty()) null else PinHistoryResult(it.list)) }
            .onFailure { _stateLiveData.value = MMApiFailure(result, it.message, it) }
    }
}
