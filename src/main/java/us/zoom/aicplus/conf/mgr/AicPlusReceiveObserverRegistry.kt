/*
 * Connects thirteen LiveData streams of the activity-scoped AicPlusReceiveAic2ViewModel to
 * handlers that show or close AI Companion dialogs and tips through the AicDialogManager and
 * AicTipsManager singletons. attach looks up the view model, hands it this registry, then
 * subscribes every observer with observeForever, so events arrive whatever the lifecycle state
 * until detach removes them. Each observer is a field created once per registry, so detach can
 * pass the same instance that attach registered. Each handler either forwards the payload's
 * conference info, request and sender ids to a show call, or dismisses a fixed set of dialog
 * types.
 */
package us.zoom.aicplus.conf.mgr

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.helper.ConfHelper2
import us.zoom.aicplus.conf.data.AicDialogFragmentType
import us.zoom.aicplus.conf.data.AicPlusNotifyData
import us.zoom.aicplus.conf.data.AicPlusQueryData
import us.zoom.aicplus.conf.data.AicPlusReceiveStateData
import us.zoom.aicplus.conf.data.AicPlusRequestData
import us.zoom.aicplus.conf.data.AicPlusResultData
import us.zoom.aicplus.conf.data.AicPlusSummaryData
import us.zoom.aicplus.conf.data.AicPlusUpdateData
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveAic2ViewModel
import us.zoom.uicommon.activity.ZMActivity

/**
 * LiveData wiring for [us.zoom.aicplus.conf.viewmodel.AicPlusReceiveAic2ViewModel].
 */
class AicPlusReceiveObserverRegistry {

    /**
     * Each observer only forwards its value to the matching private handler. Keeping the instances
     * in fields is what lets removeObserver in detach match them.
     */
    private val startSummaryRequestObserver =
        Observer<AicPlusSummaryData> { summaryData -> this.onStartSummaryRequest(summaryData) }
    private val summaryFeatureStatusObserver =
        Observer<Boolean> { flag -> this.onSummaryFeatureStatusChanged(flag) }
    private val summaryStartStatusObserver =
        Observer<Boolean> { isStart -> this.onSummaryStartStatusChanged(isStart) }
    private val switchAicResponseObserver =
        Observer<Int> { requestId -> this.onSwitchAicResponseChanged(requestId) }
    private val switchAicRequestObserver =
        Observer<AicPlusReceiveStateData> { receiveStateData -> this.onSwitchAicRequestChanged(receiveStateData) }
    private val enableSummaryRequestObserver =
        Observer<AicPlusRequestData> { requestData -> this.onEnableSummaryRequestChanged(requestData) }
    private val enableQueryRequestObserver =
        Observer<AicPlusNotifyData> { notifyData -> this.onEnableQueryRequestChanged(notifyData) }
    private val enableAicRequestObserver =
        Observer<AicPlusResultData> { resultData -> this.onEnableAicRequestChanged(resultData) }
    private val querySwitchStatusObserver =
        Observer<Boolean> { flag -> this.onQuerySwitchStatusChanged(flag) }
    private val startQueryRequestObserver =
        Observer<AicPlusQueryData> { queryData -> this.onStartQueryRequestChanged(queryData) }
    private val startQueryResponseStatusObserver =
        Observer<Boolean> { flag -> this.onStartQueryResponseStatusChanged(flag) }
    private val changeQueryPrivilegeRequestObserver =
        Observer<AicPlusUpdateData> { updateData -> this.onChangeQueryPrivilegeRequestChanged(updateData) }
    private val privilegeSettingResponseObserver =
        Observer<Boolean> { flag -> this.onPrivilegeSettingResponseChanged(flag) }

    /**
     * Must run on the main thread, as observeForever asserts it. These observers are not tied to
     * the activity lifecycle, so they stay subscribed after the activity is destroyed unless
     * detach is called.
     */
    fun attach(activity: ZMActivity) {
        // ViewModelProvider(activity) returns the same instance for the same activity, so repeated
        // attach calls reach one view model.
        val aic2ViewModel =
            ViewModelProvider(activity).get(AicPlusReceiveAic2ViewModel::class.java)
        // The view model is given this registry before any observer is added,
        // since adding one can run a handler at once.
        aic2ViewModel.attachDispatcher(this)
        // LiveData ignores adding the same observer twice, so a second attach does not double the
        // dialogs. attachDispatcher still runs again.
        aic2ViewModel.startSummaryRequestLive.observeForever(startSummaryRequestObserver)
        aic2ViewModel.summaryFeatureStatusLive.observeForever(summaryFeatureStatusObserver)
        aic2ViewModel.summaryStartStatusLive.observeForever(summaryStartStatusObserver)
        aic2ViewModel.switchAicResponseLive.observeForever(switchAicResponseObserver)
        aic2ViewModel.switchAicRequestLive.observeForever(switchAicRequestObserver)
        aic2ViewModel.enableSummaryRequestLive.observeForever(enableSummaryRequestObserver)
        aic2ViewModel.enableQueryRequestLive.observeForever(enableQueryRequestObserver)
        aic2ViewModel.enableAicRequestLive.observeForever(enableAicRequestObserver)
        aic2ViewModel.querySwitchStatusLive.observeForever(querySwitchStatusObserver)
        aic2ViewModel.startQueryRequestLive.observeForever(startQueryRequestObserver)
        aic2ViewModel.startQueryResponseStatusLive.observeForever(startQueryResponseStatusObserver)
        aic2ViewModel.changeQueryPrivilegeRequestLive.observeForever(changeQueryPrivilegeRequestObserver)
        aic2ViewModel.privilegeSettingResponseLive.observeForever(privilegeSettingResponseObserver)
    }

    /**
     * Takes the view model directly instead of an activity. It must be the instance attach used,
     * because removing an observer from a LiveData it was never added to does nothing. Also
     * main-thread only, and it does not undo attachDispatcher.
     */
    fun detach(viewModel: AicPlusReceiveAic2ViewModel) {
        viewModel.startSummaryRequestLive.removeObserver(startSummaryRequestObserver)
        viewModel.summaryFeatureStatusLive.removeObserver(summaryFeatureStatusObserver)
        viewModel.summaryStartStatusLive.removeObserver(summaryStartStatusObserver)
        viewModel.switchAicResponseLive.removeObserver(switchAicResponseObserver)
        viewModel.switchAicRequestLive.removeObserver(switchAicRequestObserver)
        viewModel.enableSummaryRequestLive.removeObserver(enableSummaryRequestObserver)
        viewModel.enableQueryRequestLive.removeObserver(enableQueryRequestObserver)
        viewModel.enableAicRequestLive.removeObserver(enableAicRequestObserver)
        viewModel.querySwitchStatusLive.removeObserver(querySwitchStatusObserver)
        viewModel.startQueryRequestLive.removeObserver(startQueryRequestObserver)
        viewModel.startQueryResponseStatusLive.removeObserver(startQueryResponseStatusObserver)
        viewModel.changeQueryPrivilegeRequestLive.removeObserver(changeQueryPrivilegeRequestObserver)
        viewModel.privilegeSettingResponseLive.removeObserver(privilegeSettingResponseObserver)
    }

    /**
     * Shows the request-to-start-summary prompt, passing the conference info, request id and
     * sender id unchanged.
     */
    private fun onStartSummaryRequest(data: AicPlusSummaryData) {
        AicDialogManager.getInstance().showReceiveStartSummaryMsg(
            data.confInstInfo, data.requestID, data.senderID,
        )
    }

    /**
     * Closes the request-enable dialog, both enable-summary dialogs that
     * onEnableSummaryRequestChanged can open (free-trial and standard) and the start-summary
     * request prompt.
     */
    private fun onSummaryFeatureStatusChanged(isSummaryFeatureStatus: Boolean) {
        AicDialogManager.getInstance()
            .dismissFragment(AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment)
        AicDialogManager.getInstance()
            .dismissFragment(AicDialogFragmentType.ZmAicReceiveEnableFreeSummaryDialogFragment)
        AicDialogManager.getInstance()
            .dismissFragment(AicDialogFragmentType.ZmAicReceiveEnableSummaryDialogFragment)
        AicDialogManager.getInstance()
            .dismissFragment(AicDialogFragmentType.ZmAicReceiveRequestToStartSummaryMsgDialogFragment)
    }

    /**
     * Shows the summary-start tip whenever the stream emits.
     */
    private fun onSummaryStartStatusChanged(isStart: Boolean) {
        AicTipsManager.getInstance().showSummaryStartTips()
    }

    /**
     * The emitted request id is handed straight to the decline tip.
     */
    private fun onSwitchAicResponseChanged(requestId: Int) {
        AicTipsManager.getInstance().showRequestDeclineTips(requestId)
    }

    /**
     * switchAction 1 leads to the turn-off dialog and 2 to the turn-on dialog. Any other value
     * shows nothing. Both branches stop early when canHandleAicRequest is false.
     */
    private fun onSwitchAicRequestChanged(receiveStateData: AicPlusReceiveStateData) {
        if (receiveStateData.switchAction == 1) {
            if (!ConfHelper2.canHandleAicRequest()) {
                return
            }
            // The no-permission dialog takes priority over the turn-off dialog. If permission is
            // present but AI Companion is not enabled, nothing is shown. Example: switchAction 1,
            // canHandleAicRequest true, hasNoAicPermission false and isAiCompanionEnabled true
            // leads to showReceiveAicTurnOff, which also receives switchAction 1.
            if (ConfHelper2.hasNoAicPermission()) {
                AicDialogManager.getInstance().showNoPermissionDialog()
            } else if (AiCompanionStateUtils.isAiCompanionEnabled(
                    receiveStateData.confInstInfo
                )
            ) {
                AicDialogManager.getInstance().showReceiveAicTurnOff(
                    receiveStateData.confInstInfo,
                    receiveStateData.requestID,
                    receiveStateData.senderID,
                    receiveStateData.aicOption,
                    receiveStateData.switchAction,
                )
            }
        } else if (receiveStateData.switchAction == 2) {
            if (!ConfHelper2.canHandleAicRequest()) {
                return
            }
            // Unlike action 1, no permission check runs here, and the dialog appears only when AI
            // Companion is restricted for this conference. Example: switchAction 2,
            // canHandleAicRequest true and isAiCompanionRestricted false returns with no dialog.
            if (!AiCompanionStateUtils.isAiCompanionRestricted(
                    receiveStateData.confInstInfo
                )
            ) {
                return
            }
            AicDialogManager.getInstance().showReceiveTurnOnAiFeatures(
                receiveStateData.confInstInfo,
                receiveStateData.requestID,
                receiveStateData.senderID,
                receiveStateData.aicOption,
                receiveStateData.switchAction,
            )
        }
    }

    /**
     * Chooses the free-trial enable-summary dialog when isAiFreeTrialAvailable is true for the
     * conference, otherwise the standard one. Neither path takes a request id.
     */
    private fun onEnableSummaryRequestChanged(requestData: AicPlusRequestData) {
        if (AiCompanionStateUtils.isAiFreeTrialAvailable(
                requestData.confInstInfo
            )
        ) {
            AicDialogManager.getInstance().showReceiveEnableFreeSummary(
                requestData.confInstInfo, requestData.senderID, true,
            )
        } else {
            AicDialogManager.getInstance()
                .showReceiveEnableSummary(requestData.confInstInfo, requestData.senderID)
        }
    }

    /**
     * Opens the default enable dialog with only the conference info and the sender id.
     */
    private fun onEnableQueryRequestChanged(notifyData: AicPlusNotifyData) {
        AicDialogManager.getInstance().showReceiveEnableDefault(
            notifyData.confInstInfo, notifyData.senderID,
        )
    }

    /**
     * Unlike onEnableQueryRequestChanged, this handler also passes on the payload's aicOption.
     */
    private fun onEnableAicRequestChanged(resultData: AicPlusResultData) {
        AicDialogManager.getInstance().showReceiveEnableFromFlags(
            resultData.confInstInfo, resultData.senderID, resultData.aicOption,
        )
    }

    /**
     * Closes the request-enable dialog, the receive-enable dialog and the request-to-start-query
     * prompt. onSummaryFeatureStatusChanged also closes the request-enable dialog.
     */
    private fun onQuerySwitchStatusChanged(isQuerySwitchStatus: Boolean) {
        AicDialogManager.getInstance()
            .dismissFragment(AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment)
        AicDialogManager.getInstance()
            .dismissFragment(AicDialogFragmentType.ZmAicReceiveEnableDialogFragment)
        AicDialogManager.getInstance()
            .dismissFragment(AicDialogFragmentType.ZmAicReceiveRequestToStartQueryDialogFragment)
    }

    /**
     * The query payload names its id reqId, not requestID. It fills the same request-id position
     * as in onStartSummaryRequest.
     */
    private fun onStartQueryRequestChanged(queryData: AicPlusQueryData) {
        AicDialogManager.getInstance().showReceiveRequestToStartQuery(
            queryData.confInstInfo, queryData.reqId, queryData.senderID,
        )
    }

    /**
     * Shows the access-deny tip whenever the stream emits.
     */
    private fun onStartQueryResponseStatusChanged(isStart: Boolean) {
        AicTipsManager.getInstance().showAccessDenyTips()
    }

    /**
     * Forwards expectSetting from the update payload along with the request and sender ids.
     */
    private fun onChangeQueryPrivilegeRequestChanged(updateData: AicPlusUpdateData) {
        AicDialogManager.getInstance().showReceiveAccessQueryRequest(
            updateData.confInstInfo,
            updateData.reqId,
            updateData.senderID,
            updateData.expectSetting,
        )
    }

    /**
     * The flag goes to showAccessResultTips, so the tip can differ for true and false.
     */
    private fun onPrivilegeSettingResponseChanged(isOpen: Boolean) {
        AicTipsManager.getInstance().showAccessResultTips(isOpen)
    }
}
