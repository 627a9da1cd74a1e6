package us.zoom.captions.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.captions.LiveTranslationHelper
import us.zoom.captions.data.CaptionController
import us.zoom.captions.data.MeetingRepository
import us.zoom.captions.data.ZmCaptionState
import us.zoom.captions.domain.CaptionEligibility
import us.zoom.captions.domain.CaptionsUsecase
import us.zoom.captions.domain.SpeakingLanguageUsecase
import us.zoom.captions.domain.TranslationLanguageUsecase
import us.zoom.component.sdk.meetingdef.ltt.LiveTranscriptMessage
import us.zoom.core.helper.Logger2

/**
 * The captions settings page's state. Every caption event rebuilds it from the caption use cases,
 * so the page always shows the meeting's current caption, language and translation settings.
 */
class ZmCaptionsSettingViewModel(
    private val lttRepository: CaptionController,
    private val meetingRepository: MeetingRepository,
) : ViewModel() {

    companion object {
        private const val TAG = "ZmCaptionsSettingViewModel"
    }

    private val captionsUsecase = CaptionsUsecase(lttRepository, meetingRepository)
    private val captionEligibility = CaptionEligibility(lttRepository, meetingRepository)
    private val translationLanguageUsecase = TranslationLanguageUsecase(lttRepository, meetingRepository)
    private val speakingLanguageUsecase =
        SpeakingLanguageUsecase(lttRepository, translationLanguageUsecase, meetingRepository)

    private val stateFlow = MutableStateFlow(ZmCaptionState())
    val state: StateFlow<ZmCaptionState> = stateFlow.asStateFlow()

    fun refresh() {
        stateFlow.value = ZmCaptionState(
            showCaptions = captionEligibility.canUseCaptions(),
            isCaptionsON = captionsUsecase.isCaptionsActive(),
            showMySpeakingLanguage = speakingLanguageUsecase.shouldShowSpeakingLanguage(),
            currentSpeakingLanguage = speakingLanguageUsecase.getSpeakingLanguageText(),
            showCaptiontionLanguage = translationLanguageUsecase.isTranslationActive(),
            currentCaptionLanguage = translationLanguageUsecase.getTranslationLanguageText(),
            showTranslation = translationLanguageUsecase.isTranslationPossible(),
            myTranslationON = lttRepository.hasCaptionLanguageSelected(),
            viewFullTranscriptVisible = LiveTranslationHelper.isFullTranscriptAvailable(),
            originalAndTranslatedVisible = translationLanguageUsecase.isLiveTranslationSupported(),
            isOriginalAndTranslatedEnabled = translationLanguageUsecase.isTranslationEnabled(),
            hostControlSettingsVisible = meetingRepository.isHostUser(),
            isTranslationON = lttRepository.isLttTextTranslationActive(),
            showCaptionLanguageHint = captionsUsecase.shouldShowCaptionLanguagePrompt(),
        )
    }

    /** The settings page is gone: its open prompt is closed and the state is back to empty. */
    fun cleanUp() {
        captionsUsecase.dismissDialog()
        stateFlow.value = ZmCaptionState()
    }

    fun onEventSpeakingLanguageIncorrect(confInstType: Int, configuredLang: Int, potentialLang: Int) {
        Logger2.log(TAG, "[onEventSpeakingLanguageIncorrect] configuredLang:$configuredLang, potentialLang:$potentialLang")
        refresh()
    }

    /** A transcript line can make the full transcript available. */
    fun onLTTTextMessageReceived(confInstType: Int, msg: LiveTranscriptMessage?) {
        if (msg != null) {
            refresh()
        }
    }

    fun onMeetingSpeakingLanguageUpdated(confInstType: Int, newLang: Int, oldLang: Int) {
        refresh()
    }

    fun onMeetingSpeakingLanguageUpdatedByUser(confInstType: Int, newLang: Int) {
        refresh()
    }

    fun onStartLTTRequestReceived(confInstType: Int, userId: Long, bEnableTranslation: Boolean) {
        refresh()
    }

    fun onStatusUpdated(confInstType: Int, lttTextStatus: Int) {
        refresh()
    }
}
