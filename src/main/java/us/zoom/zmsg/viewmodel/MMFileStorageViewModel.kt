package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.MessageRepository
import us.zoom.zmsg.viewmodel.bo.AiSuggestionRequest

/** File storage of the chat screens: whether a session keeps its files in a third-party storage, and the errors of file requests. */
open class MMFileStorageViewModel(private val inst: MessengerInstance) : ViewModel() {

    protected val errorLiveData = MutableLiveData<CommonErrorType>()

    fun isThirdPartyFileStorage(sessionId: String?): Boolean =
        MessageRepository().isFileIntegrationSession(sessionId, inst)

    private val _aiSuggestionRequest = MutableLiveData<AiSuggestionRequest>()
    /** The latest request for AI suggestions made from the chat input. */
    val aiSuggestionRequest: LiveData<AiSuggestionRequest> = _aiSuggestionRequest

    /** Whether the threads can be shown now: the messenger is there and connected. */
    fun isThreadsReady(): Boolean = inst.zoomMessenger?.isConnectionGood() ?: false

    /** Asks for AI suggestions for the message being written (see aiSuggestionRequest). */
    fun requestAiSuggestions(request: AiSuggestionRequest) {
        _aiSuggestionRequest.value = request
    }
}
