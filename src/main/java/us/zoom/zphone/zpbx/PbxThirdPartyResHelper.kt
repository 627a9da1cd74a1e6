/*
 * Reports the outcome of third-party call-control commands (blind transfer, transfer to voicemail,
 * warm transfer start/complete/cancel, conference start/leave and conference status) to the cloud
 * PBX module's call-control API. Each entry point resolves a SipCallItem through CmmSIPCallManager
 * and asks CallControlManager.checkIsFromTargetCmd whether that call carries the command. Only if
 * it does, it fetches cloudPbxModule and its API and sends a bean built by a create*Bean helper.
 * Two fields carry state between calls: the peer URI saved by a start-warm-transfer response is
 * reused by the complete response, and the pair saved by a cancel response is matched and cleared
 * by reportCallTerminated. Unknown calls, a failed check, or a missing module or API end a report
 * silently.
 */
package us.zoom.zphone.zpbx

import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CallStateManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipCallItem

object PbxThirdPartyResHelper {
    const val LOG_TAG = "CmmPBXThirdPartyResHelper"

    /**
     * Pair of (initiator-side call, other call) as ordered by getWarmTransferPair; null when
     * nothing is stored. It is written only by the cancel branch of reportActionResponse, and
     * reportCallTerminated reads it and sets it back to null once it has reported a cancel.
     */
    private var warmTransferPair: Pair<SipCallItem?, SipCallItem?>? = null

    /**
     * Written by the start-warm-transfer branch (13) and read by the complete branch (14) of
     * reportActionResponse, so a complete report carries the peer chosen at the last start. It
     * stays null until a start response has been handled, and no shown code clears it.
     */
    private var warmTransferPeerUri: String? = null

    /**
     * Converts four incoming action codes into the command codes switched on below, for example 10
     * -> 13, the branch commented as start warm transfer. Any other input yields 0, which no
     * branch of reportActionResponse handles, so nothing would be reported for it.
     */
    fun mapActionType(actionType: Int) = when(actionType) {
        9 -> 16
        10 -> 13
        11 -> 14
        12 -> 17
        else -> 0
    }

    /**
     * If callId is unknown, the current call stands in for it. If there is no current call either,
     * the method returns without reporting. !isSuccess becomes the flag passed to
     * checkIsFromTargetCmd. additionalCallIds and failedCallIds are read only by the
     * start-conference branch, where null becomes an empty list. Every bean built here passes 1 as
     * its last argument, unlike the termination and transfer-result paths, which pass 2.
     */
    fun reportActionResponse(callId: String?, cmd: Int, isSuccess: Boolean,
        errorMsg: String, peerUri: String?, additionalCallIds: ArrayList<String>?, failedCallIds: ArrayList<String>?) {
        var callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)

        if (callItem == null) {
            callItem = CmmSIPCallManager.getInstance().getCurrentCallItem()
            if (callItem == null) {
                return
            }
        }

        // The command check runs before the module lookup, so a call not tagged with cmd is
        // dropped even when the API is available.
        if (!CallControlManager.getInstance().checkIsFromTargetCmd(callItem, !isSuccess, cmd)) {
            return
        }

        val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
        val api = moduleApi.getSipCallControlAPI()?:return

        when (cmd) {
            16 -> { // blind transfer
                // An empty or null peerUri falls back to the call wrapper's label. The label
                // itself may be null, in which case a null target reaches the bean.
                var target = peerUri
                if (StringUtils.isEmptyOrNull(target)) {
                    target = CallStateManager.getInstance().getCallItemWrapper(callId)?.label
                }
                api.reportBlindTransferResponse(createBlindTransferBean(
                    callItem.getTraceId()?:"",
                    target,
                    isSuccess,
                    errorMsg,
                    1
                ))
                Logger2.log(LOG_TAG,"$LOG_TAG#reportBlindTransferResponse() OnCallActionResult ")
            }
            17 -> { // transfer to voicemail
                var target = peerUri
                if (StringUtils.isEmptyOrNull(target)) {
                    target = CallStateManager.getInstance().getCallItemWrapper(callId)?.label
                }
                api.reportTransferToVoicemailResponse(
                    createTransferToVoicemailBean(
                        callItem.getTraceId()?:"",
                        target,
                        isSuccess,
                        errorMsg,
                        1
                    ))
                Logger2.log(LOG_TAG,"$LOG_TAG#reportTransferToVoicemailResponse() OnCallActionResult ")
            }
            13 -> { // start warm transfer
                // The pair is computed only for the trace ids in this report. The stored
                // warmTransferPair field is not changed here, but the peer URI is saved for the
                // later complete branch.
                val pair = getWarmTransferPair(callItem, cmd)
                warmTransferPeerUri = if (StringUtils.isEmptyOrNull(peerUri)) {
                    CallStateManager.getInstance().getCallItemWrapper(callId)?.label
                } else {
                    peerUri
                }

                api.reportStartWarmTransferResponse(createStartWarmTransferBean(
                    (if (pair == null || pair.first == null) pair?.first?.getTraceId() else pair.first?.getTraceId()) ?: "",
                    warmTransferPeerUri,
                    pair?.second?.getTraceId()?:"",
                    isSuccess,
                    errorMsg,
                    1
                )
                )

                Logger2.log(LOG_TAG,"$LOG_TAG#reportStartWarmTransferResponse() OnCallActionResult ")
            }
            14 -> { // complete warm transfer
                // The target is warmTransferPeerUri from the most recent start branch. It is null
                // if no start response has been handled yet.
                val outCallItem = callItem
                api.reportCompleteWarmTransferResponse(
                    createCompleteWarmTransferBean(
                        outCallItem.getTraceId()?: "",
                        warmTransferPeerUri,
                        isSuccess,
                        errorMsg,
                        1
                    )
                )
                Logger2.log(LOG_TAG,"$LOG_TAG#reportCompleteWarmTransferResponse() OnCallActionResult ")
            }
            15 -> {
                // cancel warm transfer
                api.reportCancelWarmTransferResponse(
                    createBaseBean(15,
                        callItem.getTraceId()?: "", isSuccess, errorMsg, 1)
                )
                // Stored after the cancel report so that reportCallTerminated can later recognise
                // either call of this warm transfer by trace id.
                warmTransferPair = getWarmTransferPair(callItem, cmd)
                Logger2.log(LOG_TAG,"$LOG_TAG#reportCancelWarmTransferResponse() CancelWarmTransfer ")
            }
            21 -> { // start conference
                api.reportStartConferenceResponse(
                    createStartConferenceBean(callItem.getTraceId()?:"", isSuccess, errorMsg, 1,
                        additionalCallIds?: ArrayList(), failedCallIds?: ArrayList(), "", "")
                )
                Logger2.log(LOG_TAG, "$LOG_TAG#reportStartConferenceResponse()")
            }
            // Commands 22 and 4 are both reported as a leave-conference response with code 22 in
            // the bean.
            22,
            4 -> { // leave conference
                api.reportLeaveConferenceResponse(
                    createBaseBean(22,
                    callItem.getTraceId()?: "", isSuccess, errorMsg, 1)
                )
                Logger2.log(LOG_TAG, "$LOG_TAG#reportLeaveConferenceResponse()")

            }
        }

    }

    /**
     * Returns null when the call has no warm transfer info. Otherwise the initiator side comes
     * first. Example: call A is the initiator with related call B, giving (A, B). If A is not the
     * initiator, the result is (B, A). The related side is null when its id is not found.
     */
    private fun getWarmTransferPair(callItem: SipCallItem, cmd: Int): Pair<SipCallItem?, SipCallItem?>? {
        val warmTransferInfo = callItem.getWarmTransferInfo() ?: return null
        var placedOnHoldCall: SipCallItem? = null
        placedOnHoldCall = CmmSIPCallManager.getInstance().getCallItemById(warmTransferInfo.relatedCallid)
        return if (warmTransferInfo.isInitiator) {
            Pair(callItem, placedOnHoldCall)
        } else {
            Pair(placedOnHoldCall, callItem)
        }
    }

    fun reportActionResult(callId: String, cmd: Int, isSuccess: Boolean,
        errorCode: String) {
        // Passing an empty peer URI means the blind, voicemail and start-warm branches always fall
        // back to the wrapper label.
        reportActionResponse(callId, cmd, isSuccess, errorCode, "", null, null)

    }

    fun reportActionResultWithPeer(callId: String?, cmd: Int, isSuccess: Boolean,
                          errorCode: String, peerUri: String) {
        reportActionResponse(callId, cmd, isSuccess, errorCode, peerUri, null, null)
    }

    /**
     * Unlike reportActionResponse, an unknown callId returns at once, with no fallback to the
     * current call. Blind transfer and voicemail are checked independently with the flag true, so
     * both could be reported for one call. A missing module or API inside any branch returns from
     * the whole method and skips the later checks.
     */
    fun reportCallTransferResult(callId: String, isSuccess: Boolean, errorCode: String) {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)?:return

        if (CallControlManager.getInstance().checkIsFromTargetCmd(callItem, true, 16)) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return
            api.reportBlindTransferResponse(
                createBlindTransferBean(callItem.getTraceId()?:"", CallStateManager.getInstance().getCallItemWrapper(callId)?.label?:"", isSuccess, errorCode,
                    2)
            )
            Logger2.log(LOG_TAG,"$LOG_TAG#reportBlindTransferResponse() OnCallTransferResult ")
        }

        if (CallControlManager.getInstance().checkIsFromTargetCmd(callItem, true, 17)) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return
            api.reportTransferToVoicemailResponse(
                createTransferToVoicemailBean(callItem.getTraceId()?:"", CallStateManager.getInstance().getCallItemWrapper(callId)?.label?:"", isSuccess, errorCode,
                    2)
            )
            Logger2.log(LOG_TAG,"$LOG_TAG#reportTransferToVoicemailResponse() OnCallTransferResult ")
        }

        // The partner call is looked up before the check so that, when this call is not tagged
        // with complete warm transfer, the partner tagged with it can be reported instead.
        val relatedCallItem = CmmSIPCallManager.getInstance().getCallItemById(callItem.getWarmTransferInfo()?.relatedCallid)

        if (CallControlManager.getInstance().checkIsFromTargetCmd(callItem, true, 14)) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return
            api.reportCompleteWarmTransferResponse(
                createCompleteWarmTransferBean(callItem.getTraceId()?:"", callItem.getPeerNumber()?:"", isSuccess, errorCode,
                    2)
            )
            Logger2.log(LOG_TAG,"$LOG_TAG#reportCompleteWarmTransferResponse() OnCallTransferResult ")
        }
        else if (relatedCallItem != null && CallControlManager.getInstance().checkIsFromTargetCmd(relatedCallItem, true, 14)) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return
            api.reportCompleteWarmTransferResponse(
                createCompleteWarmTransferBean(relatedCallItem.getTraceId()?:"", callItem.getPeerNumber()?:"", isSuccess, errorCode,
                    2)
            )
            Logger2.log(LOG_TAG,"$LOG_TAG# relatedId reportCompleteWarmTransferResponse() OnCallTransferResult ")
        }
    }

    /**
     * The pair is recomputed into a local variable that shadows the field, so the stored
     * warmTransferPair is left untouched. isRemove is passed straight to the check, and actionType
     * becomes the bean's last argument instead of a fixed 1 or 2.
     */
    fun reportWarmTransferNewCall(callId: String?, actionType: Int, isSuccess: Boolean, errorCode: String, isRemove: Boolean) {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)?:return
        val warmTransferPair = getWarmTransferPair(callItem, 13)

        if (CallControlManager.getInstance().checkIsFromTargetCmd(callItem, isRemove, 13)) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return
            api.reportStartWarmTransferResponse(
                createStartWarmTransferBean(
                    warmTransferPair?.first?.getTraceId()?:"",
                    callItem.getPeerNumber()?:"",
                    warmTransferPair?.second?.getTraceId()?:"",
                    isSuccess,
                    errorCode,
                    actionType)
                )
            Logger2.log(LOG_TAG,"$LOG_TAG#reportStartWarmTransferResponse() onNewCallGenerated actionType:$actionType")

        }
    }

    /**
     * Called when a call ends. It reports cancel-warm-transfer and leave-conference responses for
     * commands that were pending on that call or its warm-transfer partner. These reports always
     * carry success true, an empty error and 2 as the last argument.
     */
    fun reportCallTerminated(callId: String?) {

        var callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
        if (callItem == null) {
            callItem = CmmSIPCallManager.getInstance().getCurrentCallItem()
            if (callItem == null) {
                return
            }
        }

        // The field is read once so that both trace-id comparisons below use the same pair.
        val transferPair = warmTransferPair
        val transferor = transferPair?.first
        val transferee = transferPair?.second

        val outCallItem = callItem
        // The ended call is matched against the stored pair by trace id. The other side is then
        // looked up by its callId. When neither side matches, or nothing is stored, there is no
        // related call.
        val relatedCallItem = if (StringUtils.isSameString(outCallItem.getTraceId(), transferor?.getTraceId()?:"")) {
            // Example: the stored pair is (A, B) and the ended call has A's trace id, so B is
            // looked up by its callId. If the ended call were B, A would be looked up instead.
            CmmSIPCallManager.getInstance().getCallItemById(transferee?.callId?:"")
        } else {
            if (StringUtils.isSameString(outCallItem.getTraceId(), transferee?.getTraceId()?:"")) {
                CmmSIPCallManager.getInstance().getCallItemById(transferor?.callId?:"")
            } else {
                null
            }
        }
        Logger2.log(LOG_TAG,"reportResWithOnCallTerminated: traceId:%s, related trace id:%s", callItem.getTraceId(), relatedCallItem?.getTraceId())

        // The ended call is checked first and the related call only if that fails. Either
        // successful branch clears warmTransferPair. When neither branch matches, the stored pair
        // is kept.
        if (CallControlManager.getInstance().checkIsFromTargetCmd(callItem, true, 15)) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return
            api.reportCancelWarmTransferResponse(
                createBaseBean(
                    15, callItem.getTraceId()?:"",
                    true, "", 2
                )
            )
            warmTransferPair = null
            Logger2.log(
                LOG_TAG,
                "$LOG_TAG#reportResWithOnCallTerminated() CancelWarmTransfer"
            )
        } else if (CallControlManager.getInstance().checkIsFromTargetCmd(relatedCallItem, true, 15) && relatedCallItem != null) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return
            // The bean carries the related call's trace id, because that call holds the pending
            // cancel command.
            api.reportCancelWarmTransferResponse(
                createBaseBean(
                    15,
                    relatedCallItem.getTraceId()?:"", true, "",
                    2
                )
            )
            warmTransferPair = null
            Logger2.log(LOG_TAG,"$LOG_TAG# relatedId reportResWithOnCallTerminated() CancelWarmTransfer")
        }

        val callItemWrapper = CallStateManager.getInstance().getCallItemWrapper(callId)
        // A leave-conference report needs both a conference-like call (a wrapper with
        // participants, or a call that is itself a conference) and a pending command 22 or 4. It
        // is reported as 22 either way.
        if (((callItemWrapper != null && callItemWrapper.hasParticipants()) || callItem.isConferenceCall()) &&
                (CallControlManager.getInstance().checkIsFromTargetCmd(callItem, true, 22) // response for leave conference
                        || CallControlManager.getInstance().checkIsFromTargetCmd(callItem, true, 4))
                ) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return

            api.reportLeaveConferenceResponse(
                createBaseBean(22, callItem.getTraceId()?:"",
                    true, "", 2))
            Logger2.log(LOG_TAG,"$LOG_TAG#reportResWithOnCallTerminated() LeaveConference")
        }

    }

    /**
     * The check flag is true when action is 3 or the start failed. Example: action 3 with success
     * gives true, while action 1 with success gives false. Both id lists are sent empty, and
     * action, callId and mergedTraceId go into the bean.
     */
    fun reportStartConferenceResult(callId: String, mergedTraceId: String, isSuccess: Boolean, errorCode: String, action: Int) {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)?:return

        if (CallControlManager.getInstance().checkIsFromTargetCmd(
                callItem, action == 3 || !isSuccess,
                21)
        ) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule ?: return
            val api = moduleApi.getSipCallControlAPI() ?: return

            api.reportStartConferenceResponse(
                createStartConferenceBean(
                    callItem.getTraceId()?:"", isSuccess, errorCode,
                    action, ArrayList(), ArrayList(), callId, mergedTraceId
                )
            )
            Logger2.log(LOG_TAG, "$LOG_TAG#reportResWithStartConference()")
        }

    }

    /**
     * No call lookup or command check happens here. Every value comes from the rejected bean, each
     * report carries success false, and 1 is the last argument.
     */
    fun reportUiReject(bean : DirectCallControl) {
        val module = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
        val api = module.getSipCallControlAPI()?:return

        // With no app context the string is null, and safeString turns it into a non-null error
        // message.
        val errorCode = ZmBaseApplication.getAppContext()?.getString(R.string.zm_third_party_res_cmd_reject_410246)
        val errorCodeStr = StringUtils.safeString(errorCode)
        when(bean.cmd) {
            16 -> {
                api.reportBlindTransferResponse(
                    createBlindTransferBean(bean.traceId?:"", bean.transferTarget?:"", false,
                        errorCodeStr, 1)
                )
                Logger2.log(LOG_TAG,"$LOG_TAG#reportResWithUIReject() kBlindTransfer")
            }
            17 -> {
                api.reportTransferToVoicemailResponse(
                    createTransferToVoicemailBean(bean.traceId?:"", bean.transferTarget?:"", false,
                        errorCodeStr, 1)
                )
                Logger2.log(LOG_TAG,"$LOG_TAG#reportResWithUIReject() kTransferToVoicemail")
            }
            13 -> {
                api.reportStartWarmTransferResponse(
                    createStartWarmTransferBean(bean.traceId?:"", bean.transferTarget?:"", "", false,
                        errorCodeStr, 1)
                )
                Logger2.log(LOG_TAG,"$LOG_TAG#reportResWithUIReject() kStartWarmTransfer")
            }
            14 -> {
                api.reportCompleteWarmTransferResponse(
                    createCompleteWarmTransferBean(bean.traceId?:"", bean.transferTarget?:"", false,
                        errorCodeStr, 1)
                )
                Logger2.log(LOG_TAG,"$LOG_TAG#reportResWithUIReject() kCompleteWarmTransfer")
            }
            15 -> {
                api.reportCancelWarmTransferResponse(
                    createBaseBean(15, bean.traceId?:"",
                        false, errorCodeStr, 1)
                )
                Logger2.log(LOG_TAG,"$LOG_TAG#reportResWithUIReject() kCancelWarmTransfer")
            }
            21 -> {
                // Every id in the rejected request is listed in the failed position. Example:
                // traceId "t1" with additionalCallIds [a, b] yields [t1, a, b], followed by an
                // empty list in the other position.
                val curTrackIdSet = ArrayList<String>()
                bean.traceId?.let {
                    curTrackIdSet.add(it)
                }
                curTrackIdSet.addAll(bean.additionalCallIds)
                api.reportStartConferenceResponse(
                    createStartConferenceBean(bean.traceId?:"", false, errorCodeStr, 1,
                        ArrayList(), curTrackIdSet, "", "")
                )
                Logger2.log(LOG_TAG, "$LOG_TAG#reportResWithUIReject() kStartConference")

            }
            22,
            4 -> {
                api.reportLeaveConferenceResponse(
                    createBaseBean(22, bean.traceId?:"",
                        false, errorCodeStr, 1)
                )
                Logger2.log(LOG_TAG, "$LOG_TAG#reportResWithUIReject() kLeaveConference")
            }
        }
    }

    /**
     * The call falls back to the current call when callId is unknown, and the method returns if
     * neither exists. Every check passes false as its flag. A status notification goes out when
     * the call carries command 1, or passes the role filter below.
     */
    fun reportConferenceCallStatus(isHost: Boolean, action: Int, callId: String, updatedList: List<CmmPbxParticipantThirdPartyProtoBean>) {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)?: CmmSIPCallManager.getInstance().getCurrentCallItem()?:return

        // host filter
        val isParticipant =
            if (isHost) {
                CallControlManager.getInstance().checkIsFromTargetCmd(
                    callItem, false, 3
                )
            } else {
                CallControlManager.getInstance().checkIsFromTargetCmd(callItem, false, 2)
                    || CallControlManager.getInstance().checkIsFromTargetCmd(callItem, false, 3)
            }

        if (CallControlManager.getInstance().checkIsFromTargetCmd(
                callItem, false, 1
            )
            || isParticipant
        ) {
            val moduleApi = CmmSIPModuleManager.getInstance().cloudPbxModule?:return
            val api = moduleApi.getSipCallControlAPI()?:return

            // The callId, action and updatedList are forwarded unchanged, together with the call's
            // trace id or an empty string.
            api.notifyConferenceCallStatus(
                CmmPbxConferenceNotificationProtoBean(action, callItem.getTraceId()?:"", callId, updatedList)
            )
            Logger2.log(LOG_TAG,"$LOG_TAG#reportNotifyConferenceCallStatus()")

        }
    }

}
