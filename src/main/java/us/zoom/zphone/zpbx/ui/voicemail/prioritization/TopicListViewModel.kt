/*
 * Keeps the list of voicemail intents for a topic screen in LiveData. loadIntents seeds it from
 * the manager's cached list during init, then the listener applies server events: a full replace
 * on get-all, an append on create, removal by id on delete and in-place replacement on update.
 * Create and delete events only change a list that already exists. The listener is attached in
 * init after loading and detached in onCleared.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProtoList
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI

internal class TopicListViewModel : ViewModel() {

    private val intentsLiveData = MutableLiveData<List<CmmSIPCallVoicemailIntentProto>>()
    val intents: LiveData<List<CmmSIPCallVoicemailIntentProto>> = intentsLiveData

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageViewModel"
    }

    fun loadIntents() {
        val voicemailIntentManager = CmmSIPAICompanionManager.instance
        // When no cached list exists this returns before start(), leaving intents unset so later
        // create and delete events are dropped until onGetAllIntents supplies a list.
        val intentsList = voicemailIntentManager.getVoicemailIntentList() ?: return
        voicemailIntentManager.start()
        val tempTopics = mutableListOf<CmmSIPCallVoicemailIntentProto>()
        val intentCount = intentsList.intentsCount
        if (intentCount > 0) {
            // The range excludes intentCount, so a count of 3 copies indices 0, 1 and 2.
            for (index in 0..<intentCount) {
                tempTopics.add(intentsList.getIntents(index))
            }
        }
        // A count of zero still publishes an empty list, which lets later create events append to
        // it.
        intentsLiveData.value = tempTopics
    }

    private fun registerListener() {
        ISIPAICompanionEventSinkUI.getInstance().addListener(listener)
    }

    private val listener = object : ISIPAICompanionEventSinkUI.ListenerAdapter() {

        override fun onGetAllIntents(
            result: Int,
            voicemailIntents: CmmSIPCallVoicemailIntentProtoList?,
            reqId: String?,
        ) {
            super.onGetAllIntents(result, voicemailIntents, reqId)
            if (result == 0 && voicemailIntents != null) {
                intentsLiveData.value = voicemailIntents.intentsList
            }
        }

        override fun onCreateIntents(
            result: Int,
            voicemailIntents: CmmSIPCallVoicemailIntentProtoList?,
            reqId: String?,
        ) {
            super.onCreateIntents(result, voicemailIntents, reqId)
            if (result == 0 && voicemailIntents != null) {
                // A copy is built and reassigned so observers receive a new list instance; new
                // intents are appended without checking for ids already present.
                val newList = intentsLiveData.value?.toMutableList()
                if (newList != null) {
                    newList.addAll(voicemailIntents.intentsList)
                    intentsLiveData.value = newList
                }
            }
        }

        override fun onDeleteIntents(result: Int, deletedIntents: MutableList<String>?, reqId: String?) {
            super.onDeleteIntents(result, deletedIntents, reqId)
            if (result == 0 && deletedIntents != null) {
                val newList = intentsLiveData.value?.toMutableList()
                if (newList != null) {
                    // Each deleted id scans the whole list and removes every match, so deleting b
                    // from a, b, c leaves a, c.
                    for (id in deletedIntents) {
                        val iterator = newList.iterator()
                        while (iterator.hasNext()) {
                            val intent = iterator.next()
                            if (id == intent.id) {
                                iterator.remove()
                            }
                        }
                    }
                    intentsLiveData.value = newList
                }
            }
        }

        override fun onUpdateIntent(
            result: Int,
            voicemailIntent: CmmSIPCallVoicemailIntentProto?,
            reqId: String?,
        ) {
            if (result == 0 && voicemailIntent != null) {
                // Replaces every entry whose id matches with the updated proto and keeps order;
                // when no list exists yet, null is published.
                val newList = intentsLiveData.value?.map {
                    if (it.id == voicemailIntent.id)
                        voicemailIntent
                    else
                        it
                }
                intentsLiveData.value = newList
            }
        }
    }

    init {
        // Seeding runs before the listener is attached, so events arriving after this point update
        // the seeded list; listener is already initialized because its declaration precedes this
        // block.
        loadIntents()
        registerListener()
    }

    private fun unregisterListener() {
        ISIPAICompanionEventSinkUI.getInstance().removeListener(listener)
    }

    override fun onCleared() {
        super.onCleared()
        unregisterListener()
    }

}
