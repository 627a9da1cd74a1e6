/*
 * Turns each of the three listener callbacks into an event on a LiveData, using the callback's
 * name as the value. The binder is a CLStarredCallForwarder that wraps this receiver and is
 * created lazily, the first time binder is read. getUpdates exposes the stream as read-only.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.zmsg.dataflow.nativecall.InstanceBinder
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator

/**
 * Call operator for star list.
 */
class CLStarredCallReceiver(dataStore: FilteredChatList) :
    IMChatListOperator(dataStore), StarredSessionListener {

    private val forwarder: CLStarredCallForwarder by lazy {
        CLStarredCallForwarder(this)
    }

    /**
     * postValue can be called from any thread and delivers on the main thread. Several posts made
     * before delivery collapse into one, so observers may see only the last name.
     */
    private val updateEvents = MutableLiveData<String>()
    private val updates: LiveData<String> = updateEvents

    override fun Notify_SessionSortInfoUpdate() {
        updateEvents.postValue("Notify_SessionSortInfoUpdate")
    }

    override val binder: InstanceBinder get() = forwarder
    override fun notifyStarSessionDataUpdate() {
        updateEvents.postValue("notifyStarSessionDataUpdate")
    }

    override fun notify_StarMessageDataUpdate() {
        updateEvents.postValue("notify_StarMessageDataUpdate")
    }


    fun getUpdates(): LiveData<String> = updates
}
