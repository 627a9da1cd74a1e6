/*
 * Receives conference, user and AI-companion callbacks from the meeting SDK and passes each one to
 * every registered view model of the matching class. startObserving adds this singleton to the
 * container's meeting status observable and stopObserving removes it, so handlers only fire
 * between those two calls. Each handler looks up view models in ViewModelRegistry when the event
 * arrives, so a view model only hears events fired while it is registered. Several AI-companion
 * handlers first require the current conference instance type to be 1. Some also require the local
 * user to be host or co-host, an account admin, or to support a given workflow, and they log and
 * return early on any failed check.
 */
package us.zoom.aicplus.conf.sink

import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.conf.data.AiCompanionState
import us.zoom.aicplus.conf.data.AicPlusNotifyData
import us.zoom.aicplus.conf.data.AicPlusQueryData
import us.zoom.aicplus.conf.data.AicPlusReceiveStateData
import us.zoom.aicplus.conf.data.AicPlusRequestData
import us.zoom.aicplus.conf.data.AicPlusResultData
import us.zoom.aicplus.conf.data.AicPlusSummaryData
import us.zoom.aicplus.conf.data.AicPlusUpdateData
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils
import us.zoom.aicplus.conf.utils.LiveNotesUtils
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveAic2ViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.libtools.core.MainThreadRunner
import us.zoom.uicommon.activity.ZMActivity

/**
 * Being a Kotlin object, one process-wide instance is what gets registered and unregistered, and
 * its handlers keep no per-meeting fields of their own; the only shared state they write directly
 * is AiCompanionState.enabled.
 */
object AicPlusMeetingUiSink : MeetingEventSink {
    const val DEFAULT_STATE = 0
    private const val TAG = "AicPlusMeetingUiSink"

    /**
     * Fetches the observable from MeetingSDKMgr's container API and registers this sink on it;
     * pair each call with stopObserving so the sink does not keep receiving events after the UI no
     * longer needs them.
     */
    fun startObserving() {
        val observer = MeetingSDKMgr.getContainerApi().meetingStatusObservable
        observer.observe(this)
    }

    /**
     * Fetches the observable again instead of caching it, so the unregister goes to whatever
     * observable the container API returns at call time.
     */
    fun stopObserving() {
        val observer = MeetingSDKMgr.getContainerApi().meetingStatusObservable
        observer.unobserve(this)
    }

    /**
     * Chooses the work by cmd alone; the result code ret is not consulted, and any cmd value not
     * listed falls into the empty else branch. The super call runs first, so any default handling
     * in MeetingEventSink happens before the view models are told.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        super.OnConfStatusChanged(confInstInfo, cmd, ret)
        when (cmd) {
            0 -> AiCompanionState.enabled = false
            // Clears the enabled flag at once, then posts a task through MainThreadRunner, with
            // the front activity as its first argument, that sets it back to true after 5000 ms;
            // when there is no front activity no task is posted and the flag stays false here.
            8 -> {
                AiCompanionState.enabled = false
                val activity: ZMActivity? = ZMActivity.getFrontActivity()
                if (activity != null) {
                    MainThreadRunner.postDelayed(activity, 5000L) { AiCompanionState.enabled = true }
                }
            }
            28 -> {
                val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveConfViewModel::class.java)
                for (vm in vms) {
                    vm.meetingStatusRefresgQuery()
                }
            }
            // When AiCompanionStateUtils reports that the companion should be blocked, every
            // universal UI view model hides the page before the conf view models re-query
            // settings, so within this handler the hide always comes first.
            278 -> {
                if (AiCompanionStateUtils.shouldBlockAiCompanion()) {
                    val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusUniversalUiViewModel::class.java)
                    for (vm in vms) {
                        vm.showOrHideAicPlusPage(false)
                    }
                }
                val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveConfViewModel::class.java)
                for (vm in vms) {
                    vm.meetingStatusQuerySettingChange()
                }
            }
            // Same block-then-hide step as cmd 278, but the conf view models are then asked to
            // refresh the summary instead of re-querying settings.
            282 -> {
                if (AiCompanionStateUtils.shouldBlockAiCompanion()) {
                    val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusUniversalUiViewModel::class.java)
                    for (vm in vms) {
                        vm.showOrHideAicPlusPage(false)
                    }
                }
                val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveConfViewModel::class.java)
                for (vm in vms) {
                    vm.meetingStatusRefresgSummary()
                }
            }
            // dispatchConfStart is posted to the main looper instead of being called inline, so it
            // runs after this callback returns and on the main thread, whichever thread the SDK
            // used to deliver the event.
            285 -> Handler(Looper.getMainLooper()).post { dispatchConfStart() }
            293 -> {
                val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveConfViewModel::class.java)
                for (vm in vms) {
                    vm.practiceSessionStatusChanged()
                }
            }
            // Live notes changes reach the view models only while LiveNotesUtils reports live
            // notes as available; otherwise this event is dropped without a log.
            312 -> {
                if (LiveNotesUtils.isLiveNotesAvailable()) {
                    val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveConfViewModel::class.java)
                    for (vm in vms) {
                        vm.liveNotesStatusChanged()
                    }
                }
            }
            // The three cmd values share one branch, so each triggers cmrRecordingStatusChange and
            // the view model cannot tell which of them fired.
            272, 273, 274 -> {
                val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveConfViewModel::class.java)
                for (vm in vms) {
                    vm.cmrRecordingStatusChange()
                }
            }
            else -> {}
        }
    }

    /**
     * Only cmd 1 and cmd 53 are acted on; userID, userAction and isMyself go to super but not to
     * the view models, so every conf view model is told no matter which user changed.
     */
    override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        super.OnUserStatusChanged(confInstInfo, cmd, userID, userAction, isMyself)
        when (cmd) {
            1 -> {
                val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveConfViewModel::class.java)
                for (vm in vms) {
                    vm.hostChange()
                }
            }
            53 -> {
                val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveConfViewModel::class.java)
                for (vm in vms) {
                    vm.assignCoHost()
                }
            }
        }

    }

    @Deprecated("unused interface instead of(OnReceiveSwitchAICResponseMsg / OnReceiveSwitchAICRequestMsg)")
    override fun onAnswerReceived(confInstInfo: ConfInstInfo, isTimeOut: Boolean, answerContent: String, timestamp: Long, errorMsg: String, errorCode: Int, reqId: String) {
    }

    /**
     * The instance type is read from the SDK's current conference, not from the confInstInfo
     * argument, so the check reflects whichever instance is current when the callback runs. Only
     * after the type, host or co-host and workflow checks all pass are requestID and senderID
     * wrapped in AicPlusSummaryData and handed to every AI-companion view model.
     */
    override fun onRequestFailed(confInstInfo: ConfInstInfo, requestID: String, senderID: Long) {
        val type = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo().confInstType
        // 1 is the normal meeting instance
        if (1 != type) {
            Logger2.e(TAG, "OnReceiveRequestToStartSummaryMsg=> is not in normal meeting")
            return
        }
        if (!ConfHelper2.isHostOrCoHost()) {
            Logger2.e(TAG, "OnReceiveRequestToStartSummaryMsg=> is not host/co-host")
            return
        }

        // A null local user counts as lacking the capability and ends the handler with the same
        // log as an unsupported user.
        val loginAccountForCmr: CmmUser? = ZmCmmUserMultiHelper.getInstance().defaultInstUserSetting.myself
        if (loginAccountForCmr == null || !loginAccountForCmr.isSupportStartSummaryWorkflow()) {
            Logger2.e(TAG, "OnReceiveRequestToStartSummaryMsg=> not support start summary work flow")
            return
        }

        val aicPlusSummaryData = AicPlusSummaryData(confInstInfo, requestID, senderID)
        val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
        for (vm in vms) {
            vm.onReceiveRequestToStartSummaryMsg(aicPlusSummaryData)
        }
    }

    /**
     * The summaryEnabled value is not forwarded; view models are only told that something changed
     * and must read the new state themselves.
     */
    override fun onSummaryEnabledChanged(confInstInfo: ConfInstInfo, summaryEnabled: Boolean) {
        val type: Int = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo().confInstType
        if (1 != type) {
            Logger2.e(TAG, "OnSummaryFeatureOnStatusChanged=> is not in normal meeting")
            return
        }

        val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
        for (vm in vms) {
            vm.onSummaryFeatureOnStatusChanged()
        }
    }

    /**
     * Acts only when getAicStatus returns something other than 0 or 3; a status of 1 goes on to
     * the checks, while 0 or 3 return silently with no log. The checks then run in order: instance
     * type, summary allowed for this confInstInfo, account admin, and enable-summary workflow
     * support.
     */
    override fun onSenderUpdated(confInstInfo: ConfInstInfo, senderID: Long) {
        val meetingSDK = MeetingSDKMgr
        val enabledStatus: Int = meetingSDK.getSdkContainer().aiCompanion.aiCompanionController.getAicStatus(confInstInfo)
        if (enabledStatus != 0 && enabledStatus != 3) {
            val type = meetingSDK.getSdkContainer().meeting.getCurrentConfInstInfo().confInstType
            if (1 != type) {
                Logger2.e(TAG, "OnReceiveRequestToEnableSummaryMsg=> is not in normal meeting")
                return
            }
            if (!AiCompanionStateUtils.isCompanionSummaryAllowed(confInstInfo)) {
                Logger2.e(TAG, "OnReceiveRequestToEnableSummaryMsg=> not support summary")
                return
            }

            val loginAccountForCmr = ZmCmmUserMultiHelper.getInstance().defaultInstUserSetting.myself
            if (loginAccountForCmr == null || !loginAccountForCmr.isMeetingAccountAdmin()) {
                Logger2.e(TAG, "OnReceiveRequestToEnableSummaryMsg=> is not admin")
                return
            }

            if (!loginAccountForCmr.isSupportEnableSummaryWorkflow()) {
                Logger2.e(TAG, "OnReceiveRequestToEnableSummaryMsg=> not support enable summary work flow")
                return
            }

            val aicPlusRequestData = AicPlusRequestData(confInstInfo, senderID)
            val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
            for (vm in vms) {
                vm.onReceiveRequestToEnableSummaryMsg(aicPlusRequestData)
            }
        }
    }

    /**
     * Uses the same guard chain as onRequestFailed, including the isSupportStartSummaryWorkflow
     * capability, but wraps reqId and senderID as AicPlusQueryData for the start-query handler.
     */
    override fun onRequestCanceled(confInstInfo: ConfInstInfo, reqId: String, senderID: Long) {
        val type = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo().confInstType
        if (1 != type) {
            Logger2.e(TAG,"OnReceiveRequestToStartQueryMsg=> is not in normal meeting")
            return
        }
        if (!ConfHelper2.isHostOrCoHost()) {
            Logger2.e(TAG,"OnReceiveRequestToStartQueryMsg=> is not host/co-host")
            return
        }

        val loginAccountForCmr: CmmUser? = ZmCmmUserMultiHelper.getInstance().defaultInstUserSetting.myself
        if (loginAccountForCmr == null || !loginAccountForCmr.isSupportStartSummaryWorkflow()) {
            Logger2.e(TAG,"OnReceiveRequestToStartQueryMsg=> not support start query work flow")
            return
        }
        val aicPlusQueryData = AicPlusQueryData(confInstInfo, reqId, senderID)
        val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
        for (vm in vms) {
            vm.onReceiveRequestToStartQueryMsg(aicPlusQueryData)
        }
    }

    /**
     * The timeout check comes after the instance-type check, so a timed-out response in a type-1
     * conference returns silently. Only a non-timeout response whose isAgree is false reaches the
     * view models, with switchAction; isTimeout=false and isAgree=true ends with nothing
     * dispatched.
     */
    override fun onSwitchAgreed(confInstInfo: ConfInstInfo, isTimeout: Boolean, isAgree: Boolean, switchAction: Int) {
        Logger2.e(TAG, "isTimeOut: $isTimeout isDecline: $isAgree switchAction: $switchAction")
        val type: Int = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo().confInstType
        if (1 != type) {
            Logger2.e(TAG, "OnReceiveRequestToStartSummaryMsg=> is not in normal meeting")
            return
        }

        if (isTimeout) {
            return
        }

        if (!isAgree) {
            val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
            for (vm in vms) {
                vm.onReceiveSwitchAICResponseMsg(switchAction)
            }
        }
    }

    /**
     * Has no instance-type check; only timeout=false together with agree=false reaches
     * onReceiveStartQueryResponseMsg, and every other combination does nothing.
     */
    override fun onTimeoutAgreed(confInstInfo: ConfInstInfo, timeout: Boolean, agree: Boolean) {
        if (timeout) {
            return
        }

        if (!agree) {
            val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
            for (vm in vms) {
                vm.onReceiveStartQueryResponseMsg()
            }
        }

    }

    /**
     * Runs with no guards and ignores the enable value: universal UI view models refresh the
     * meeting-status icon first, then AI-companion view models refresh their switch status.
     */
    override fun onEnableChanged(confInstInfo: ConfInstInfo, enable: Boolean) {
        val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusUniversalUiViewModel::class.java)
        for (vm in vms) {
            vm.updateAicIconInMeetingStatus()
        }

        val aiVms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
        for (aiVm in aiVms) {
            aiVm.onQuerySwitchStatusChangedData()
        }
    }

    /**
     * Same type and host or co-host checks as onRequestFailed, but the capability is
     * isSupportControlAICompanion; all five request fields are packed into AicPlusReceiveStateData
     * for the switch request handler.
     */
    override fun onAicSwitchRequested(confInstInfo: ConfInstInfo, requestID: String, senderID: Long, aicOption: Long, switchAction: Int) {
        Logger2.e(TAG,"requestID: $requestID senderID: $senderID switchAction: $switchAction")
        val type: Int = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo().confInstType
        if (1 != type) {
            Logger2.e(TAG,"OnReceiveSwitchAICRequestMsg=> is not in normal meeting")
            return
        }
        if (!ConfHelper2.isHostOrCoHost()) {
            Logger2.e(TAG,"OnReceiveSwitchAICRequestMsg=> is not host/co-host")
            return
        }
        val loginAccountForCmr: CmmUser? = ZmCmmUserMultiHelper.getInstance().defaultInstUserSetting.myself
        if (loginAccountForCmr == null || !loginAccountForCmr.isSupportControlAICompanion()) {
            Logger2.e(TAG,"OnReceiveSwitchAICRequestMsg=> not support aic")
            return
        }
        val aicPlusReceiveStateData = AicPlusReceiveStateData(confInstInfo, requestID, senderID, aicOption, switchAction)
        val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
        for (vm in vms) {
            vm.onReceiveSwitchAICRequestMsg(aicPlusReceiveStateData)
        }
    }

    /**
     * Follows the same structure as onSenderUpdated but reads getAicLevel instead of getAicStatus,
     * then checks query permission and enable-query workflow support; those two early returns log
     * nothing, unlike the type and admin checks.
     */
    override fun onSenderChanged(confInstInfo: ConfInstInfo, senderID: Long) {
        val meetingSDK = MeetingSDKMgr
        val enabledStatus: Int = meetingSDK.getSdkContainer().aiCompanion.aiCompanionController.getAicLevel(confInstInfo)
        if (enabledStatus != 0 && enabledStatus != 3) {
            val type = meetingSDK.getSdkContainer().meeting.getCurrentConfInstInfo().confInstType
            if (1 != type) {
                Logger2.e(TAG,"OnReceiveRequestToEnableQueryMsg=> is not in normal meeting")
                return
            }
            if (!AiCompanionStateUtils.isCompanionQueryAllowed(confInstInfo)) {
                return
            }

            val loginAccountForCmr = ZmCmmUserMultiHelper.getInstance().defaultInstUserSetting.myself
            if (loginAccountForCmr == null || !loginAccountForCmr.isMeetingAccountAdmin()) {
                Logger2.e(TAG,"OnReceiveRequestToEnableQueryMsg=> is not admin")
                return
            }
            if (!loginAccountForCmr.isSupportEnableQueryWorkflow()) {
                return
            }

            val aicPlusNotifyData = AicPlusNotifyData(confInstInfo, senderID)
            val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
            for (vm in vms) {
                vm.onReceiveRequestToEnableQueryMsg(aicPlusNotifyData)
            }
        }
    }

    /**
     * Dispatch happens when isDecline is true: isTimeout=false with isDecline=true calls
     * onReceiveStartSummaryRspMsg, while isDecline=false or any timeout does nothing.
     */
    override fun onDeclineTimeout(confInstInfo: ConfInstInfo, isTimeout: Boolean, isDecline: Boolean) {
        Logger2.e(TAG, "isTimeOut: $isTimeout isDecline: $isDecline")
        if (isTimeout) {
            return
        }

        if (isDecline) {
            val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
            for (vm in vms) {
                vm.onReceiveStartSummaryRspMsg()
            }
        }
    }

    /**
     * Every non-timeout result is forwarded with decline passed through, so the view model itself
     * handles both the declined and accepted outcomes.
     */
    override fun onDeclineHandled(confInstInfo: ConfInstInfo, timeout: Boolean, decline: Boolean) {
        if (timeout) {
            return
        }

        val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
        for (vm in vms) {
            vm.onReceiveChangeQueryPrivilegeSettingRspMsg(decline)
        }
    }

    /**
     * Has no instance-type or role check; reqId, senderID and expectSetting are passed through
     * unchanged inside AicPlusUpdateData.
     */
    override fun onExpectedSettingReceived(confInstInfo: ConfInstInfo, reqId: String, senderID: Long, expectSetting: Int) {
        val aicPlusUpdateData = AicPlusUpdateData(confInstInfo, reqId, senderID, expectSetting)
        val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
        for (vm in vms) {
            vm.onReceiveChangeQueryPrivilegeSettingReqMsg(aicPlusUpdateData)
        }
    }

    /**
     * Also unguarded: every AI-companion view model receives the sender and aicOption as
     * AicPlusResultData through onReceiveRequestToEnableAICMsg.
     */
    override fun onAicOptionChanged(confInstInfo: ConfInstInfo, senderID: Long, aicOption: Long) {
        val aicPlusResultData = AicPlusResultData(confInstInfo, senderID, aicOption)
        val vms = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusReceiveAic2ViewModel::class.java)
        for (vm in vms) {
            vm.onReceiveRequestToEnableAICMsg(aicPlusResultData)
        }
    }

    /**
     * Called only from the task posted for cmd 285, so it runs on the main thread and reads the
     * registry when that task runs, which can list different view models than were registered when
     * the callback arrived.
     */
    private fun dispatchConfStart() {
        ViewModelRegistry.getInstance()
                .getViewModelsByClass(AicPlusReceiveConfViewModel::class.java).forEach {
                    it.aicompanionNoticeChange()
                }
    }
}
