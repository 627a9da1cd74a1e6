/*
 * Holds a closed-caption message list and caption panel state for a multitask view, both driven by
 * conference callbacks. The view model registers itself as an outer listener on the default
 * conference callback when it is built, and unregisters in onCleared. Caption events from the
 * callback overrides or from onLTTTextMessageReceived all go through dispatchMessage. That method
 * either loads new messages by index from the current conference instance or replaces or removes a
 * listed entry matched by id. UI flags live in an immutable state that is changed only through
 * copy inside stateFlow.update, while captionStart and lastLoaded mark which index window has
 * already been loaded.
 */
package us.zoom.captions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.belrozo.videobox.confapp.ConfAppProtos.CCMessage
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.jni.IZmConfCallback
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import com.belrozo.videobox.conference.jni.confinst.IConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr

import java.util.ArrayList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import us.zoom.captions.data.CaptionController
import us.zoom.captions.data.ZmCaptionMultitaskState
import us.zoom.captions.data.MeetingRepository
import us.zoom.captions.domain.CaptionsUsecase
import us.zoom.component.sdk.meetingdef.ltt.LiveTranscriptMessage
import us.zoom.core.helper.Logger2

/**
 * The constructor receives the callback source, the caption use case and the two repositories, and
 * CaptionViewModelFactory supplies them in the same order.
 */
class ZmCaptionMultitaskViewModel(
    val defaultConfCallback: ZmConfDefaultCallback,
    private val captionsUseCase: CaptionsUsecase,
    val lttRepository: CaptionController,
    val meetingRepository: MeetingRepository,
) : ViewModel(), IZmConfCallback {

    /**
     * Used as the log tag for every Logger2 call in this class.
     */
    val tag = "ZmCaptionTranslationsViewModel"

    /**
     * Starts as an empty list, so dispatchMessage's null check passes from the start. Edits change
     * this same list in place and then set it back as the value so observers are notified.
     */
    private val messagesLiveData: MutableLiveData<ArrayList<CCMessage>> = MutableLiveData(ArrayList<CCMessage>())

    val messages: LiveData<ArrayList<CCMessage>>
        get() {
            return messagesLiveData
        }

    /**
     * At start, isOpenedFirstTime and displayCaptionSettings are true only if the caption setting
     * is on and captions are not paused. captionStart is the current message count, so messages
     * that existed before this point are not in the loaded window.
     */
    private val stateFlow: MutableStateFlow<ZmCaptionMultitaskState> = MutableStateFlow(
        ZmCaptionMultitaskState(
            isOpenedFirstTime = lttRepository.isCaptionsSettingOn && !lttRepository.isCaptionsPaused,
            displayCaptionSettings = lttRepository.isCaptionsSettingOn && !lttRepository.isCaptionsPaused,
            captionStart = getClosedCaptionMessageCount()
        )
    )
    val state: StateFlow<ZmCaptionMultitaskState> = stateFlow.asStateFlow()

    /**
     * Support depends only on whether multitask is enabled in the meeting repository.
     */
    fun isCaptionSupported() : Boolean = meetingRepository.isMultitaskEnabled()

    /**
     * Unregisters first so the callback source stops sending events to this view model once its
     * scope is cancelled.
     */
    override fun onCleared() {
        defaultConfCallback.unregisterOuterListener(this)
        super.onCleared()
    }

    /**
     * Runs after stateFlow is initialised, because initialisers run in declaration order, so
     * callbacks that arrive early can already read state.
     */
    init {
        defaultConfCallback.registerOuterListener(this)
    }

    /**
     * Scroll-position flag kept for the view. setNearBottom and setIsNearBottom both write it, and
     * nothing else in this class reads it.
     */
    private var isNearBottom:Boolean = true

    fun isNearBottom(): Boolean {
        return isNearBottom
    }

    fun setNearBottom(isNearBottom: Boolean) {
        this.isNearBottom = isNearBottom
    }

    fun setIsNearBottom(isNearBottom: Boolean) {
        this.isNearBottom = isNearBottom
    }

    /**
     * Sets launchFromMeetingSettings, the value that isCaptionsShown reports. The update runs in
     * viewModelScope, on the main dispatcher.
     */
    fun requestShowSettings() {
        viewModelScope.launch {
            stateFlow.update { current ->
                current.copy(
                    launchFromMeetingSettings = true
                )
            }
        }
    }

    /**
     * Clears both the settings flag and the launch flag, so isCaptionsShown turns false.
     */
    fun hideSettings() {
        viewModelScope.launch {
            stateFlow.update { current ->
                current.copy(
                    displayCaptionSettings = false,
                    launchFromMeetingSettings = false
                )
            }
        }
    }

    /**
     * The view reads toggleMultitaskHide. clearHideState and refreshCaptionState reset it.
     */
    fun hideCaptions() {
        viewModelScope.launch {
            stateFlow.update { current ->
                current.copy(
                    toggleMultitaskHide = true
                )
            }
        }
    }

    fun clearHideState() {
        viewModelScope.launch {
            stateFlow.update { current ->
                current.copy(
                    toggleMultitaskHide = false
                )
            }
        }
    }

    fun showSettings() {
        viewModelScope.launch {
            stateFlow.update { current ->
                current.copy(
                    displayCaptionSettings = true
                )
            }
        }
    }

    /**
     * Enables captions, closes settings, then calls startCaptions. startCaptions starts its own
     * coroutine, so its reload comes after this state update.
     */
    fun onSaveClicked() {
        viewModelScope.launch {
            setCaptionEnabled(true)
            stateFlow.update { current ->
                current.copy(
                    isOpenedFirstTime = false,
                    displayCaptionSettings = false,
                    launchFromMeetingSettings = false
                )
            }
            startCaptions()
        }
    }

    /**
     * Recomputes the flags the same way as the initial state and moves captionStart to the current
     * count. It leaves lastLoaded and the message list unchanged.
     */
    fun refreshCaptionState(){
        viewModelScope.launch {
            stateFlow.update { current ->
                current.copy(
                    isOpenedFirstTime = lttRepository.isCaptionsSettingOn && !lttRepository.isCaptionsPaused,
                    displayCaptionSettings = lttRepository.isCaptionsSettingOn && !lttRepository.isCaptionsPaused,
                    captionStart = getClosedCaptionMessageCount(),
                    toggleMultitaskHide = false
                )
            }
        }

    }
    /**
     * Unlike refreshCaptionState, this ignores the paused state. It sets captionStart and
     * lastLoaded to the same current count, for example 12 and 12, so the append below loads the
     * empty range [12, 12). Only messages that arrive later through type 1 events fill the list.
     */
    fun startCaptions() {
        viewModelScope.launch {
            stateFlow.update { current ->
                current.copy(
                    isOpenedFirstTime = lttRepository.isCaptionsSettingOn,
                    displayCaptionSettings = lttRepository.isCaptionsSettingOn,
                    captionStart = getClosedCaptionMessageCount(),
                    lastLoaded = getClosedCaptionMessageCount()
                )
            }
            // Cleared first because appendLoadedMessages adds to whatever list is already there.
            messagesLiveData.value = ArrayList()
            appendLoadedMessages(
                stateFlow.value.captionStart,
                stateFlow.value.lastLoaded
            )

        }
    }

    /**
     * Reads the current conference instance on each call, and nothing is cached.
     */
    private fun getClosedCaptionMessageCount(): Int {
        return ConfInstMgr.getInstance().currentConfInst.closedCaptionMessageCount
    }

    fun isCaptionsShown(): Boolean {
        return stateFlow.value.launchFromMeetingSettings
    }

    /**
     * Reads the half-open range [startIndex, endIndex). Indices that return null and messages with
     * errCode 1 are skipped, so the result can be shorter than the range. It is empty when
     * startIndex >= endIndex.
     */
    fun loadItems(startIndex: Int, endIndex: Int): ArrayList<CCMessage> {
        Logger2.e(tag, "loadItems[%d, %d)", startIndex, endIndex)
        val confInst: IConfInst = ConfInstMgr.getInstance().currentConfInst
        val ccMessages = ArrayList<CCMessage>()
        for (i in startIndex until endIndex) {
            val ccMsg = confInst.getCCMessageAt(i)
            if (ccMsg != null) {
                if (ccMsg.errCode != 1) {
                    ccMessages.add(ccMsg)
                    Logger2.log(tag, "ccMessage = $ccMsg")
                }
            }
        }
        return ccMessages
    }

    /**
     * Moves lastLoaded to endIndex even when loadItems skipped some entries, so those indices are
     * not read again. For example, with lastLoaded 12 and a count of 15, it reads 12, 13 and 14
     * and then sets lastLoaded to 15.
     */
    fun appendLoadedMessages(startIndex: Int, endIndex: Int) {
        viewModelScope.launch {
            val newItems = loadItems(startIndex, endIndex)
            stateFlow.update { current ->
                current.copy(
                    lastLoaded = endIndex
                )
            }
            // Appends to the current list, or to a new one if the value is null, then sets it
            // again to notify observers.
            messagesLiveData.value = (messagesLiveData.value ?: ArrayList()).apply {
                addAll(newItems)
            }
        }
    }

    fun getCaptionsUseCase(): CaptionsUsecase {
        return captionsUseCase
    }

    /**
     * Passing true calls enableCaption and passing false calls disableCaption.
     */
    fun setCaptionEnabled(on: Boolean) {
        if (on) {
            captionsUseCase.enableCaption()
        } else {
            captionsUseCase.disableCaption()
        }
    }

    /**
     * The meaning of type depends on the extended caption status flag, and unlisted types do
     * nothing. Type 1 ignores the message's content and loads the indices from lastLoaded up to
     * the current count. The other types find list entries by message id.
     */
    fun dispatchMessage(message: CCMessage?, type: Int) {
        if (message == null) return
        if (messages.value == null) return

        val extendedStatus = ConfHelper2.isExtendedCaptionStatusEnabled()
        val messageCount = getClosedCaptionMessageCount()
        if (extendedStatus) {
            // 1 loads newly finished messages, 2 and 3 replace the message, 4 removes it
            when (type) {
                1 -> {
                    appendLoadedMessages(
                        stateFlow.value.lastLoaded,
                        messageCount
                    )
                }
                4 -> {
                    // Scans from the end so that removeAt does not shift indices that are still to
                    // be checked. Every entry with a matching id is removed.
                    for (i in messages.value!!.size - 1 downTo 0) {
                        if (messages.value!![i].id == message.id) {
                            messages.value!!.removeAt(i)
                        }
                    }
                    // Setting the same list instance again still makes LiveData send it to
                    // observers.
                    messagesLiveData.value = messages.value
                }
                2,
                3 -> {
                    for (i in messages.value!!.size - 1 downTo 0) {
                        if (messages.value!![i].id == message.id) {
                            messages.value!!.removeAt(i)
                            // Inserts at the same index, so a replaced message keeps its position.
                            // Every entry with a matching id is replaced.
                            messages.value!!.add(i, message)
                        }
                    }
                    messagesLiveData.value = messages.value
                }

            }
        } else {
            // 1 loads newly finished messages, 2 replaces the message, 3 removes it
            when (type) {
                // Without extended status, type 3 means removal. With extended status, type 3
                // means replacement.
                3 -> {
                    for (i in messages.value!!.size - 1 downTo 0) {
                        if (messages.value!![i].id == message.id) {
                            messages.value!!.removeAt(i)
                        }
                    }
                    messagesLiveData.value = messages.value
                }
                2
                -> {
                    for (i in messages.value!!.size - 1 downTo 0) {
                        if (messages.value!![i].id == message.id) {
                            messages.value!!.removeAt(i)
                            messages.value!!.add(i, message)
                        }
                    }
                    messagesLiveData.value = messages.value
                }
                 // Like the extended case, this loads by index range and does not use the message
                 // itself.
                 1 -> {
                    appendLoadedMessages(
                        stateFlow.value.lastLoaded,
                        messageCount
                    )
                }
            }
        }

    }

    /**
     * Builds a CCMessage from the raw fields with source and speaker id set to 0, and sends it as
     * type 1. Type 1 loads by index, so only the message being non-null matters. The method
     * returns true before the dispatch runs.
     */
    override fun onClosedCaptionMessageReceived(
        msgID: String?,
        content: String?,
        time: Long
    ): Boolean {
        viewModelScope.launch {
            Logger2.log(tag, "handle CC_MESSAGE_RECIEVED ")
            val ccmessage = CCMessage
                .newBuilder()
                .setId(msgID)
                .setSource(0)
                .setSpeakerId(0)
                .setContent(content)
                .setTime(time)
                .build()
            dispatchMessage(ccmessage, 1)
        }
        return true
    }

    /**
     * Returns true right away, and dispatchMessage runs later in the launched coroutine.
     */
    override fun onLiveTranscriptionClosedCaptionMessageReceived(
        message: CCMessage?,
        type: Int
    ): Boolean {
        viewModelScope.launch {
            Logger2.log(tag, "handle  ")
            dispatchMessage(message, type)
        }
        return true
    }

    override fun onConfStatusChanged2(cmd: Int, ret: Long): Boolean {
        return super.onConfStatusChanged2(cmd, ret)
    }

    /**
     * Null messages are dropped. Messages are sent on only while closed captions are on, and
     * msg.type is used as the event type.
     */
    fun onLTTTextMessageReceived(confInstType: Int, msg: LiveTranscriptMessage?) {
        viewModelScope.launch {
            if (msg == null) return@launch
            Logger2.log(
                tag,
                "handle confInstType:%s, type %s, ccMessage %s",
                confInstType,
                msg.type,
                msg.ccMessage
            )
            if (lttRepository.isClosedCaptionOn()) {
                dispatchMessage(msg.ccMessage, msg.type)
            }
        }

    }


    /**
     * Builds this view model whatever modelClass is requested, passing its four dependencies
     * straight through.
     */
    @Suppress("UNCHECKED_CAST")
    class CaptionViewModelFactory(
        val defaultConfCallback: ZmConfDefaultCallback,
        val captionsUseCase: CaptionsUsecase,
        val lttRepository: CaptionController,
        val meetingRepository: MeetingRepository,
        ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ZmCaptionMultitaskViewModel(
                defaultConfCallback,
                captionsUseCase,
                lttRepository,
                meetingRepository
            ) as T

    }

}
