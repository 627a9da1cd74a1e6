/*
 * Drives adding one prioritization topic in two steps. createTopic rejects a name already in the
 * cached intent list, otherwise asks the companion manager for a generated summary and keeps its
 * request id; the listener publishes the single returned intent and its error code only for that
 * id. saveTopic then submits the intent, and onCreateIntents clears loading and raises success.
 * The listener is attached in init and detached in onCleared, so each instance must be cleared to
 * stop receiving events.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProtoList
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI

internal class PrioritizationViewModel : ViewModel() {

    private val _selectedIntent = MutableLiveData<CmmSIPCallVoicemailIntentProto>()
    val selectedIntent: LiveData<CmmSIPCallVoicemailIntentProto> = _selectedIntent

    private val _loading = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean> = _loading

    private val _success = MutableLiveData<Boolean>()
    val success : LiveData<Boolean> = _success

    private val _errorCode = MutableLiveData<Int?>()
    val errorCode : LiveData<Int?> = _errorCode

    /**
     * Request id returned by createIntentSummary; description results carrying a different reqId
     * are ignored.
     */
    private var pendingRequestId: String? = null

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageViewModel"
    }

    private fun registerListener() {
        ISIPAICompanionEventSinkUI.getInstance().addListener(intentEventListener)
    }

    private val intentEventListener = object : ISIPAICompanionEventSinkUI.ListenerAdapter() {

        override fun onGenerateIntentDescription(
            result: Int,
            voicemailIntents: CmmSIPCallVoicemailIntentProtoList?,
            reqId: String?,
        ) {
            super.onGenerateIntentDescription(result, voicemailIntents, reqId)
            if (result == 0 && voicemailIntents != null && reqId == pendingRequestId) {
                // Any response that does not hold exactly one intent returns here, before loading
                // is cleared.
                if (voicemailIntents.intentsCount != 1) return
                _loading.value = false
                _errorCode.value = voicemailIntents.getIntents(0).errorCode
                _selectedIntent.value = voicemailIntents.getIntents(0)
            }
        }

        override fun onCreateIntents(
            result: Int,
            voicemailIntents: CmmSIPCallVoicemailIntentProtoList?,
            reqId: String?,
        ) {
            super.onCreateIntents(result, voicemailIntents, reqId)
            // Loading is cleared for every create response, whatever its result or request id,
            // before the success checks.
            _loading.value = false
            if (result == 0 && voicemailIntents != null) {
                if (voicemailIntents.intentsCount != 1) return
                _success.value = true
                _errorCode.value = voicemailIntents.getIntents(0).errorCode
            }
        }
    }

    /**
     * Runs after intentEventListener is initialized because property initializers and init blocks
     * execute in declaration order; moving this block above that property would register a null
     * listener.
     */
    init {
        registerListener()
    }

    private fun unregisterListener() {
        ISIPAICompanionEventSinkUI.getInstance().removeListener(intentEventListener)
    }

    override fun onCleared() {
        super.onCleared()
        unregisterListener()
    }

    /**
     * Exact, case-sensitive match against the manager's cached list; returns false when no list is
     * available.
     */
    private fun containsTopicName(name: String): Boolean {
        val intentList =
            CmmSIPAICompanionManager.instance.getVoicemailIntentList()?.intentsList ?: return false
        for (item in intentList) {
            if (name == item.name) return true
        }
        return false
    }

    fun createTopic(name: String?) {
        if (name == null) return
        if (containsTopicName(name)) {
            // A duplicate name publishes ERROR_TYPE_LIMIT and sends no request, so loading is
            // never set.
            _errorCode.value = ERROR_TYPE_LIMIT
            return
        }
        pendingRequestId =
            CmmSIPAICompanionManager.instance.createIntentSummary(listOf(name))
        _loading.value = true
    }

    fun saveTopic(topic: CmmSIPCallVoicemailIntentProto?) {
        if (topic == null) return
        // No request id is kept here; onCreateIntents handles any create result.
        CmmSIPAICompanionManager.instance.createIntent(topic)
        _loading.value = true
    }

}
