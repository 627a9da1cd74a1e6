/*
 * Backs the live transcript screen for one call by turning LiveTranscriptManager, E2EE and
 * data-service callbacks into LiveData that the screen observes. Construction registers three
 * listeners and seeds the engine type and status, and onCleared removes those listeners again.
 * Call-specific callbacks ignore other call ids, while user actions go straight to the manager or
 * update search state. Status moves from PREPARING to SUCCESS or FAILED on a start result. On a
 * language switch it goes to SWITCHING and then back to SUCCESS. Finish requests and dialogs are
 * sent as Event2 values.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event2
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.SipE2EEResult
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.LiveTranscriptManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IE2EECallListenerUI

/**
 * Each instance serves one call id fixed at construction; an empty id makes it emit FINISH at once
 * instead of registering.
 */
class PBXLiveTranscriptViewModel(private val targetCallId: String) : ViewModel() {

    companion object {
        private const val TAG = "PBXLiveTranscriptViewModel"
    }

    /**
     * Passes the call id into the constructor, which the default factory cannot do; it ignores
     * modelClass and always builds this class.
     */
    class ViewModelFactory(private val callId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PBXLiveTranscriptViewModel(callId) as T
        }
    }

    private val asrEngineTypeLiveData = MutableLiveData<Int>()
    private val transcriptionsLiveData = MutableLiveData<List<TranscriptItem>>()
    private val searchModeLiveData = MutableLiveData<Boolean>()
    private val dialogEventLiveData = MutableLiveData<Event2<PBXLiveTranscriptDialogEvent>>()
    private val navigationEventLiveData = MutableLiveData<Event2<PBXLiveTranscriptNavigationEvent>>()
    private val statusLiveData = MutableLiveData<PBXLiveTranscriptStatus>()
    /**
     * Seeded at construction from the feature flag and the language list, then recomputed only by
     * the data-service callbacks.
     */
    private val multiLanguageLiveData = MutableLiveData(hasMultipleLanguages())
    /**
     * Backing list reused by updateTranscriptions; its contents are replaced wholesale on each
     * update.
     */
    private val transcriptionItems = ArrayList<TranscriptItem>()

    /**
     * Callbacks update LiveData with setValue, which must run on the main thread, so the manager
     * is expected to call them there.
     */
    private val liveTranscriptionListener =
        object : LiveTranscriptManager.LiveTranscriptListener {
            override fun onTranscriptionResult(
                callId: String?,
                result: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?
            ) {
                // The listener is registered per call, yet each call-specific callback still
                // checks the id and drops results for other calls.
                if (!StringUtils.isSameString(callId, targetCallId)) {
                    return
                }
                if (result == null) {
                    Logger2.error(TAG, "[OnLiveTranscriptionResult] result is null.")
                    return
                }
                Logger2.info(
                    TAG,
                    "[OnLiveTranscriptionResult] action: %d, errorCode: %d",
                    result.action,
                    result.errorCode
                )

                // An error code of 0 means success; action selects what succeeded, and unknown
                // actions are ignored.
                if (result.errorCode == 0) {
                    when (result.action) {
                        1 -> {
                            // start success
                            statusLiveData.setValue(PBXLiveTranscriptStatus.SUCCESS)
                            asrEngineTypeLiveData.setValue(result.asrEngineType)
                        }

                        2 -> {
                            // stop success
                            emitFinishEvent()
                        }

                        3 -> {
                            // switch success
                            statusLiveData.setValue(PBXLiveTranscriptStatus.SUCCESS)
                        }

                        else -> {}
                    }
                } else {
                    // Only start and switch failures are reported; an error on stop or any other
                    // action is logged above and otherwise ignored.
                    if (result.action == 1) {
                        // start failure
                        statusLiveData.setValue(PBXLiveTranscriptStatus.FAILED)
                        dialogEventLiveData.setValue(Event2(PBXLiveTranscriptDialogEvent.TRY_AGAIN))
                    } else if (result.action == 3) {
                        // switch failure
                        statusLiveData.setValue(PBXLiveTranscriptStatus.SUCCESS)
                        // A failed switch puts status back to SUCCESS rather than FAILED, so the
                        // screen leaves SWITCHING and the failure shows only through the dialog.
                        dialogEventLiveData.setValue(
                            Event2(
                                PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED
                            )
                        )
                    }
                }
            }

            override fun onTranscriptUpdated(callId: String?, transcriptionList: List<TranscriptItem>) {
                if (!StringUtils.isSameString(callId, targetCallId)) {
                    return
                }
                // While searching, live updates are dropped so the list stays as the search left
                // it; reloadTranscriptions can fetch the current transcript afterwards.
                if (!isSearchMode) {
                    updateTranscriptions(transcriptionList)
                }
            }

            // LiveTranscriptManager delivers the language mismatch event through onTranscriptReady.
            override fun onTranscriptReady(callId: String?) {
                if (!StringUtils.isSameString(callId, targetCallId)) {
                    return
                }
                Logger2.info(TAG, "[onTranscriptLanguageMismatch] callId: %s", callId)

                // The suppression mark is kept in the manager rather than here, so it outlives
                // this view model, and a recreated screen for the same call shows no second
                // mismatch dialog.
                if (LiveTranscriptManager.getInstance().isSuppressed(callId)) {
                    Logger2.info(
                        TAG,
                        "[onTranscriptLanguageMismatch] This call has already handled the mismatch event."
                    )
                    return
                }
                // Remember the call to avoid duplicate "MISS_MATCH" events.
                LiveTranscriptManager.getInstance().suppressCall(callId)

                dialogEventLiveData.setValue(Event2(PBXLiveTranscriptDialogEvent.MISS_MATCH))
            }

            // Not filtered by call id: turning the feature off closes this screen whatever call it
            // shows.
            override fun onFeatureEnabledChanged(enable: Boolean) {
                if (!enable) {
                    emitFinishEvent()
                }
            }

            override fun onCallTerminated(callId: String, reason: Int) {
                if (!StringUtils.isSameString(callId, targetCallId)) {
                    return
                }
                emitFinishEvent()
            }
        }

    private val e2eeCallListener = object : IE2EECallListenerUI.IE2EECallListenerAdapter() {
        override fun onAutoE2EEStart(callId: String) {
            // An auto E2EE start on the target call finishes this screen; one on any other call
            // does not.
            if (callId == targetCallId) {
                emitFinishEvent()
            }
        }

        override fun onE2EECallStartedResult(callId: String, result: SipE2EEResult) {
            if (callId == targetCallId) {
                // Only a return code of 0 counts as a started E2EE call; a failed start leaves the
                // screen open.
                result?.let {
                    if (it.getRetCode() == 0) {
                        emitFinishEvent()
                    }
                }
            }
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun OnPBXFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            // A recount happens only when bit 184 is among the changed bits; other option changes
            // leave multiLanguage untouched.
            if (PbxFeatureOptions.hasFeatureBit(changedBits, 184)) {
                multiLanguageLiveData.setValue(hasMultipleLanguages())
            }
        }

        // Any transcript language change triggers a recount, with no bit check.
        override fun onTranscriptLanguageChanged() {
            multiLanguageLiveData.setValue(hasMultipleLanguages())
        }
    }

    val dialogEvents: LiveData<Event2<PBXLiveTranscriptDialogEvent>>
        get() = dialogEventLiveData

    val multiLanguage: LiveData<Boolean>
        get() = multiLanguageLiveData

    val asrEngineType: LiveData<Int>
        get() = asrEngineTypeLiveData

    val searchMode: LiveData<Boolean>
        get() = searchModeLiveData

    val navigationEvents: LiveData<Event2<PBXLiveTranscriptNavigationEvent>>
        get() = navigationEventLiveData

    val status: LiveData<PBXLiveTranscriptStatus>
        get() = statusLiveData

    val transcriptions: LiveData<List<TranscriptItem>>
        get() = transcriptionsLiveData

    val isSearchMode: Boolean
        get() {
            // Reads false until setSearchMode has been called.
            return searchModeLiveData.value ?: false
        }

    init {
        // With an empty id no listeners are registered, yet onCleared still asks each source to
        // remove them.
        if (targetCallId.isNotEmpty()) {
            registerListeners()
            initializeState()
        } else {
            Logger2.error(TAG, "cannot init view model with empty call id.")
            emitFinishEvent()
        }
    }

    /**
     * Status starts as SUCCESS when the manager already reports transcription for this call,
     * otherwise PREPARING until a start result with action 1 arrives.
     */
    private fun initializeState() {
        asrEngineTypeLiveData.setValue(
            LiveTranscriptManager.getInstance().getAsrEngineType(targetCallId)
        )
        if (isLiveTranscriptionActive()) {
            statusLiveData.setValue(PBXLiveTranscriptStatus.SUCCESS)
        } else {
            statusLiveData.setValue(PBXLiveTranscriptStatus.PREPARING)
        }
    }

    private fun registerListeners() {
        LiveTranscriptManager.getInstance().addListener(targetCallId, liveTranscriptionListener)
        IE2EECallListenerUI.getInstance().addListener(e2eeCallListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
    }

    private fun isLiveTranscriptionActive(): Boolean =
        LiveTranscriptManager.getInstance().isTranscribing(targetCallId)

    private fun emitFinishEvent() {
        navigationEventLiveData.setValue(Event2(PBXLiveTranscriptNavigationEvent.FINISH))
    }

    /**
     * True only when the feature is on and more than one language exists: a null list or a single
     * language gives false, and two or more give true.
     */
    private fun hasMultipleLanguages(): Boolean {
        if (PbxFeatureOptions.isPbxFeature184()) {
            val languages = CmmSipApi.getSortedTranscriptLanguages()
            return languages != null && languages.size > 1
        }
        return false
    }

    fun setSearchMode(isInSearchMode: Boolean) {
        searchModeLiveData.setValue(isInSearchMode)
    }

    /**
     * If the call item or its transcription is missing, curLanguage is null and the request always
     * goes on to the manager.
     */
    fun switchLanguage(language: String) {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(targetCallId)
        val curLanguage = callItem?.getLiveTranscription()?.languageCode
        if (curLanguage == language) {
            Logger2.info(TAG, "The selected language is same as current language.")
            return
        }

        // A true return only means the request was accepted, and status stays SWITCHING until an
        // action 3 result moves it back to SUCCESS. A false return leaves status unchanged and
        // shows the failure dialog.
        if (LiveTranscriptManager.getInstance().switchLanguage(targetCallId, language)) {
            statusLiveData.setValue(PBXLiveTranscriptStatus.SWITCHING)
        } else {
            dialogEventLiveData.setValue(Event2(PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED))
        }
    }

    fun toggleLiveTranscription() {
        // With the feature on, transcription is started with the PBX policy link; otherwise
        // enableTranscription is used.
        if (PbxFeatureOptions.isPbxFeature184()) {
            LiveTranscriptManager.getInstance()
                .startTranscription(targetCallId, CmmSipApi.getPbxPolicyLink())
        } else {
            LiveTranscriptManager.getInstance().enableTranscription(targetCallId)
        }
    }

    fun reloadTranscriptions() {
        // A null transcript from the manager leaves the current list as it is.
        LiveTranscriptManager.getInstance().getTranscript(targetCallId)?.let { transcriptionList ->
            updateTranscriptions(transcriptionList)
        }
    }

    private fun updateTranscriptions(transcriptionList: List<TranscriptItem>) {
        // The incoming list is copied, so later changes to the caller's list do not reach
        // observers; the same backing instance is posted every time.
        transcriptionItems.clear()
        transcriptionItems.addAll(transcriptionList)
        transcriptionsLiveData.setValue(transcriptionItems)
    }

    override fun onCleared() {
        super.onCleared()
        // Each listener added in registerListeners is removed here, so the singletons stop holding
        // this view model once it is cleared.
        LiveTranscriptManager.getInstance().removeListener(liveTranscriptionListener)
        IE2EECallListenerUI.getInstance().removeListener(e2eeCallListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
    }
}
