package us.zoom.zmsg.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.MessageRepository

/** File storage of the chat screens: whether a session keeps its files in a third-party storage, and the errors of file requests. */
open class MMFileStorageViewModel(private val inst: MessengerInstance) : ViewModel() {

    protected val errorLiveData = MutableLiveData<CommonErrorType>()

    fun isThirdPartyFileStorage(sessionId: String?): Boolean =
        MessageRepository().isFileIntegrationSession(sessionId, inst)
}
