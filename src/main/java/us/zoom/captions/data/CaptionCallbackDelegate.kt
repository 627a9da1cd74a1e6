/*
 * Receives live-transcription caption events and passes them on to two optional view models and to
 * UI work queued for the front activity. Callers bind a settings view model and a multitask view
 * model, and unbind them by setting the references back to null. Every forwarding call is a safe
 * call, so an event that arrives while a model is unbound is dropped for that model. Events that
 * must show a dialog or use the language picker post an ActivityTask that accepts any activity
 * class and returns early if given no activity. Status codes 1, 5 and 7 get extra handling in
 * handleLttStatus.
 */
package us.zoom.captions.data

import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.jni.sink.ltt.ZmAbsCmmConfLTTEventSinkUI
import us.zoom.bridge.ServiceBridge
import us.zoom.captions.ZmCaptionServiceImpl
import us.zoom.captions.ui.ZmCaptionMultitaskViewModel
import us.zoom.captions.ui.ZmCaptionsSettingViewModel
import us.zoom.captions.ui.ZmOnRequestCaptionsDialog
import us.zoom.captions.ui.ZmSpeakLangIncorrectDialog
import us.zoom.component.sdk.meetingdef.ltt.LiveTranscriptMessage
import us.zoom.core.helper.Logger2
import us.zoom.module.api.meeting.IAdvisoryMessageCenterHost
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.model.ActivityTask
import us.zoom.uicommon.model.ActivityTaskQueue

class CaptionCallbackDelegate : ZmAbsCmmConfLTTEventSinkUI.ICmmLTTTextSinkListener {

    companion object {
        private const val TAG = "ZmCaptionCallbackDelegate"
    }

    /**
     * Null until bindSettingViewModel runs and again after clearSettingViewModel; while null,
     * calls meant for it are skipped.
     */
    private var settingViewModel : ZmCaptionsSettingViewModel? = null
    private var multitaskViewModel : ZmCaptionMultitaskViewModel? = null

    fun bindSettingViewModel(viewModel: ZmCaptionsSettingViewModel) {
        settingViewModel = viewModel
    }

    fun bindMultitaskViewModel(viewModel: ZmCaptionMultitaskViewModel) {
        multitaskViewModel = viewModel
    }

    /**
     * Keeps the reference, so clearSettingViewModel must still be called to drop it.
     */
    fun cleanUpSettings() {
        settingViewModel?.cleanUp()
    }

    fun pauseMultitaskModel() {
        multitaskViewModel?.hideCaptions()
    }

    fun resumeMultitaskModel() {
        multitaskViewModel?.startCaptions()
    }

    /**
     * Keeps the multitask reference; only clearMultitaskViewModel drops it.
     */
    fun releaseMultitaskModel() {
        multitaskViewModel?.requestShowSettings()
    }

    fun clearMultitaskViewModel() {
        multitaskViewModel = null
    }

    fun clearSettingViewModel() {
        settingViewModel = null
    }

    override fun onASRIdentifiedSpeakingLanguage(confInstType: Int, speakingLanguage: Int) {
        Logger2.log(TAG, "onASRIdentifiedSpeakingLanguage() called with: " +
                "confInstType = $confInstType, speakingLanguage = $speakingLanguage");
    }

    /**
     * The dialog is queued, while the settings model is told right away without waiting for an
     * activity.
     */
    override fun onEventSpeakingLanguageIncorrect(confInstType: Int, configuredLang: Int, potentialLang: Int) {
        ActivityTaskQueue.getInstance().post(object : ActivityTask() {
            override fun isValidActivity(activityClass: String?): Boolean {
                return true
            }

            override fun run(activity: ZMActivity?) {
                activity?: return
                ZmSpeakLangIncorrectDialog.show(activity, configuredLang, potentialLang)
            }
        })
        settingViewModel?.onEventSpeakingLanguageIncorrect(confInstType, configuredLang, potentialLang)
    }

    /**
     * Both models get every message, the settings model first; a null message is passed through as
     * it is.
     */
    override fun onLTTTextMessageReceived(confInstType: Int, msg: LiveTranscriptMessage?) {
        settingViewModel?.onLTTTextMessageReceived(confInstType, msg)
        multitaskViewModel?.onLTTTextMessageReceived(confInstType, msg)
    }

    override fun onMeetingSpeakingLanguageUpdated(confInstType: Int, newLang: Int, oldLang: Int) {
        settingViewModel?.onMeetingSpeakingLanguageUpdated(confInstType, newLang, oldLang)
    }

    override fun onMeetingSpeakingLanguageUpdatedByRoster(confInstType: Int, speakingLanguage: Int) {
        Logger2.log(TAG, "onMeetingSpeakingLanguageUpdatedByRoster() called with: " +
                "confInstType = $confInstType, speakingLanguage = $speakingLanguage");
    }

    /**
     * Ignored while GRMgr reports isInGR(); otherwise only the settings model is told.
     */
    override fun onMeetingSpeakingLanguageUpdatedByUser(confInstType: Int, newLang: Int) {
        if (GRMgr.getInstance().isInGR()) {
            return
        }
        settingViewModel?.onMeetingSpeakingLanguageUpdatedByUser(confInstType, newLang)
    }

    override fun onStartLTTRequestApproved(confInstType: Int) {
        ActivityTaskQueue.getInstance().post(object : ActivityTask() {
            override fun isValidActivity(activityClass: String?): Boolean {
                return true
            }

            override fun run(activity: ZMActivity?) {
                activity?: return
                ZmCaptionServiceImpl.getInstance().apply {
                    // A request in flight only refreshes the picker. A pending picker with no
                    // request in flight is shown on the activity. Otherwise the picker refreshes.
                    // In every branch the pending flag is then cleared.
                    if (getCaptionDIContainer().getRequestState().isRequesting()) {
                        getCaptionDIContainer().getLanguagePicker().refresh()
                    } else if (getCaptionDIContainer().getLanguagePicker().isPending()) {
                        getCaptionDIContainer().getLanguagePicker().show(activity)
                    } else {
                        getCaptionDIContainer().getLanguagePicker().refresh()
                    }

                    getCaptionDIContainer().getLanguagePicker().setPending(false)
                }
            }
        })
    }

    override fun onStartLTTRequestReceived(confInstType: Int, userId: Long, bEnableTranslation: Boolean) {
        ActivityTaskQueue.getInstance().post(object : ActivityTask() {
            override fun isValidActivity(activityClass: String?): Boolean {
                return true
            }

            override fun run(activity: ZMActivity?) {
                activity?: return
                // The fragment manager is treated as nullable, so the dialog is skipped when it is
                // null, while the settings model below is notified either way.
                activity.supportFragmentManager?.let {
                    ZmOnRequestCaptionsDialog.show(it, userId, bEnableTranslation)
                }
            }
        })
        settingViewModel?.onStartLTTRequestReceived(confInstType, userId, bEnableTranslation)
    }

    /**
     * Unlike the other events, the settings model is told inside the queued task, after
     * handleLttStatus, so it hears nothing if the task runs with a null activity.
     */
    override fun onStatusUpdated(confInstType: Int, lttTextStatus: Int) {
        Logger2.log(TAG, "onStatusUpdated() called with: " +
                "confInstType = $confInstType, lttTextStatus = $lttTextStatus");
        ActivityTaskQueue.getInstance().post(object : ActivityTask() {
            override fun isValidActivity(activityClass: String?): Boolean {
                return true
            }

            override fun run(activity: ZMActivity?) {
                activity?: return
                handleLttStatus(lttTextStatus, ZmCaptionServiceImpl.getInstance().getCaptionDIContainer().getLttRepository(), activity)
                settingViewModel?.onStatusUpdated(confInstType, lttTextStatus)
            }
        })
    }

    private fun getAdvisoryHost(): IAdvisoryMessageCenterHost? {
        return ServiceBridge.getInstance().getService(IAdvisoryMessageCenterHost::class.java)
    }

    private fun showCcTurnOnTips(activity: ZMActivity): Boolean {
        // Returns false when no advisory host service is registered; handleLttStatus ignores the
        // result.
        return getAdvisoryHost()?.tryShowCCTurnOnTips(activity) ?: false
    }

    /**
     * The status is matched against 1, 5 and 7, and any other value does nothing. Status 1 shows
     * the turn-on tips unless the repository reports captions paused. Status 5 hands the activity
     * to onTextTranslationStarted. Status 7 resets the request state with the activity and sets
     * both shared-storage flags to false.
     */
    private fun handleLttStatus(lttTextStatus: Int, lttRepository: CaptionController, frontActivity : ZMActivity) {
        if (lttTextStatus == 1) {
            if (!lttRepository.isCaptionsPaused) {
                showCcTurnOnTips(frontActivity)
            }
        }
        if (lttTextStatus == 5) {
            ZmCaptionServiceImpl.getInstance().onTextTranslationStarted(frontActivity)
        }
        if (lttTextStatus == 7) {
            val requestState = ZmCaptionServiceImpl.getInstance().getCaptionDIContainer().getRequestState()
            requestState.reset(frontActivity)
            ConfMultiInstStorageManagerForJava.getSharedStorage().isCloseCaptionStartedByMySelf = false
            ConfMultiInstStorageManagerForJava.getSharedStorage().isCCTurnOnTipsShowed = false
        }
    }
}
