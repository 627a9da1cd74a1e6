package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * Tells its observers that the messenger's contact data changed (a contact's info, a buddy group
 * or its members): [getUpdateLiveData] then posts true. It listens while it lives.
 */
class MessengerStateViewModel(private val inst: MessengerInstance) : ViewModel() {

    private val updateLiveData = MutableLiveData<Boolean>()

    private val listener = object : SimpleZoomMessengerUIListener() {
        override fun onIndicateBuddyInfoUpdated(phoneNumber: String?) {
            updateLiveData.postValue(true)
        }

        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            updateLiveData.postValue(true)
        }

        override fun Indicate_BuddyGroupInfoUpdated(groupId: String?) {
            updateLiveData.postValue(true)
        }

        override fun Indicate_BuddyGroupMembersUpdated(groupId: String?, sessionIds: MutableList<String>?) {
            updateLiveData.postValue(true)
        }
    }

    init {
        inst.getMessengerUIListenerMgr().addListener(listener)
    }

    fun getUpdateLiveData(): LiveData<Boolean> = updateLiveData

    override fun onCleared() {
        inst.getMessengerUIListenerMgr().removeListener(listener)
    }
}
