package us.zoom.captions

import androidx.fragment.app.FragmentActivity
import us.zoom.captions.data.CaptionController
import us.zoom.captions.data.MeetingRepository
import us.zoom.captions.data.ZmCaptionRequestState
import us.zoom.captions.domain.TranslationLanguageUsecase
import us.zoom.captions.ui.ZmCaptionLanguagePicker

/**
 * The captions feature's single instance, holding the objects the captions code shares.
 */
class ZmCaptionServiceImpl private constructor() {

    companion object {
        private val serviceInstance by lazy { ZmCaptionServiceImpl() }

        @JvmStatic
        fun getInstance(): ZmCaptionServiceImpl = serviceInstance
    }

    private val captionDIContainer = ZmCaptionDIContainer()

    fun getCaptionDIContainer(): ZmCaptionDIContainer = captionDIContainer

    /** The live text translation has started: the full translation view opens. */
    fun onTextTranslationStarted(activity: FragmentActivity) {
        captionDIContainer.getMeetingRepository().showFullTranslationUi(activity)
    }
}

/**
 * The captions repositories and helpers, each built once on first use.
 */
class ZmCaptionDIContainer {

    private val meetingRepo by lazy { MeetingRepository() }

    private val lttRepo by lazy { CaptionController(meetingRepo) }

    private val translationRepo by lazy { TranslationLanguageUsecase(lttRepo, meetingRepo) }

    private val captionRequestState by lazy { ZmCaptionRequestState(meetingRepo) }

    private val captionLanguagePicker by lazy { ZmCaptionLanguagePicker() }

    fun getMeetingRepository(): MeetingRepository = meetingRepo

    fun getLttRepository(): CaptionController = lttRepo

    fun getTranslationRepository(): TranslationLanguageUsecase = translationRepo

    fun getRequestState(): ZmCaptionRequestState = captionRequestState

    fun getLanguagePicker(): ZmCaptionLanguagePicker = captionLanguagePicker
}
