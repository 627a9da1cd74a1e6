package us.zoom.zphone.zpsi.ui

import android.text.TextUtils
import android.view.View
import us.zoom.business.sip.SipIncomeDeclineWithMsgSendType
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.bridge.ServiceBridge
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.PhoneStateManager
import us.zoom.zphone.server.SipCallItem
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper
import us.zoom.zphone.zpbx.ui.SipIncomeBaseFragment

open class PSIIncomeFragment : SipIncomeBaseFragment() {

    // Reports the decline action to the call tracking events
    private fun sendDeclineCode(declineCode: Int) {
        val reasonSlot = if (declineCode == 28 && CmmSIPCallManager.getInstance().hasAnyCall()) "on_call" else "default"
        val eventType = if (declineCode == 42) 21 else 20
        CmmSIPCallManager.getInstance().trackPhoneInteractEvent(
            callId, 60,
            2,
            eventType,
            25,
            7, reasonSlot
        )
    }

    private fun showIncomingButtons() {
        holdButtonsContainer?.visibility = View.GONE
        acceptButtonIcon?.setImageResource(R.drawable.zm_sip_start_call)
        acceptButtonLabel?.setText(R.string.zm_btn_accept_sip_61381)
        acceptButtonIcon?.contentDescription = getString(R.string.zm_btn_accept_sip_61381)
        declineButtonIcon?.setImageResource(R.drawable.zm_sip_end_call)
        declineButtonLabel?.setText(R.string.zm_sip_btn_decline_61431)
        declineButtonIcon?.contentDescription = getString(R.string.zm_sip_btn_decline_61431)
    }

    override fun onClickedEndCall(declineCode: Int) {
        Logger2.e(TAG, "[onClickedEndCall], callId:%s,", callId)
        if (!isCallValid()) {
            return
        }
        CmmSIPCallManager.getInstance().sendCallAction(callId, 6, declineCode)
        sendDeclineCode(declineCode)
        dismissFragment()
    }

    override fun updateCallerInfo(callItem: SipCallItem?) {
        if (!isAdded) {
            return
        }
        if (callItem != null) {
            val displayName = CmmSIPCallManager.getInstance().getDisplayNameOrNumber(callItem)
            val isNumber =
                PbxUtils.isPeerNumberMatch(callItem.getPeerNumber(), CmmSIPCallManager.getInstance().getCallDisplayName(callItem), CmmSIPCallManager.getInstance().getPeerDisplayNumber(callItem))
            var isMaybeSpam = callItem.getSpamCallType() == 3
            var isSpam = callItem.getSpamCallType() == 2
            callerNameView?.text = displayName
            if (!StringUtils.isSameString(callerNameView?.text.toString(), displayName)) {
                avatarView?.bindCallId(callId)
            }
            if (VerifiedIconHelper.isVerifiable(callItem.getPeerNumber(), callItem.getPeerAttestLevel(), callItem.getSpamCallType())) {
                VerifiedIconHelper.setVerifiedIcon(activity, callerNameView,R.dimen.zm_padding_largest)
            }

            var name = ""
            if (isNumber && (isSpam || isMaybeSpam)) {
                name = if (isMaybeSpam) getString(R.string.zm_sip_incoming_call_maybe_spam_183009) else getString(
                    R.string.zm_sip_incoming_call_spam_183009
                )
            }
            val callerNumberText = CmmSIPCallManager.getInstance().getCallerName(callItem, displayName)
            callerNumberView?.visibility = View.VISIBLE
            if (TextUtils.isEmpty(callerNumberText)) {
                callerNumberView?.contentDescription = ""
                callerNumberView?.visibility = View.GONE
            } else if (callerNumberText != callItem.peerName && callerNumberText != callItem.getPeerNumber()) {
                callerNumberView?.contentDescription = callerNumberText
            } else if (displayName != getString(R.string.zm_sip_history_maybe_spam_183009) && displayName != getString(R.string.zm_sip_history_spam_183009)) {
                // read the number digit by digit
                callerNumberView?.contentDescription = name + StringUtils.join(callerNumberText.split("".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray(), ",")
            } else {
                callerNumberView?.contentDescription = StringUtils.join(callerNumberText.split("".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray(), ",")
            }
            callerNumberView?.text = callerNumberText
            if (isNumber && (isSpam || isMaybeSpam)) {
                if (!TextUtils.isEmpty(CmmSIPCallManager.getInstance().getCallDisplayName(callItem))) {
                    if (displayName == getString(R.string.zm_sip_history_maybe_spam_183009) || displayName == getString(R.string.zm_sip_history_spam_183009)) {
                        callerNumberView?.text = callerNumberText
                    } else {
                        callerNumberView?.text = name + callerNumberText
                    }
                }
            }
            // announce
            avatarView?.contentDescription = "${
                callerNameView?.text
            }" + getString(R.string.zm_sip_income_status_text_26673)
        }

        callerNameView?.requestFocus()
    }

    protected open fun updateDiversionInfo(callItem: SipCallItem?) {
        diversionReasonView?.visibility = View.GONE
        diversionDividerView?.visibility = View.GONE
        presenceStateView?.visibility = View.GONE
        diversionInfoView?.visibility = View.GONE

        if (callItem == null) {
            return
        }
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled) {

            callItem.getDiversionHeader()?.let {
                Logger2.e(TAG, "has diversion: ${it.reason}")
                val resId = when (it.reason) {
                    0 -> { R.string.zm_psi_mitel_diversion_deflection_857618 }
                    1 -> { R.string.zm_psi_mitel_diversion_unconditional_857618 }
                    2 -> { R.string.zm_psi_mitel_diversion_user_busy_857618 }
                    3 -> { R.string.zm_psi_mitel_diversion_no_answer_857618 }
                    else -> {0}
                }
                if (resId != 0) {
                    diversionInfoView?.visibility = View.VISIBLE
                    val target = if (StringUtils.isEmptyOrNull(it.displayName)) {
                        it.user
                    } else {
                        it.displayName
                    }
                    diversionInfoView?.text = getString(R.string.zm_psi_mitel_diversion_from_857618, target)
                    diversionReasonView?.visibility = View.VISIBLE
                    diversionReasonView?.setText(resId)
                }
            }
        }
    }

    override fun declineWithMessage(message: String) {
        if (StringUtils.isEmptyOrNull(chatSessionId) || StringUtils.isEmptyOrNull(message)) {
            onClickedEndCall(42)
            return
        }

        if (declineWithMsgSendType == SipIncomeDeclineWithMsgSendType.CHAT) {
            val zoomMessenger: ZoomMessenger? = MessengerModule.getInstance().zoomMessenger
            zoomMessenger?.sendText(
                null,
                chatSessionId,
                message,
                false,
                null,
                null,
                false,
                null
            )
        }
        onClickedEndCall(42)
    }

    protected override fun acceptCall() {
        Logger2.e(TAG, "onClickAcceptCall")

        if (!isCallValid()) {
            return
        }

        if (!canAcceptCall()) {
            return
        }

        var acceptCallSuccess = false
        if (!PhoneStateManager.getInstance().isAudioInMeeting() && CmmSIPCallManager.getInstance()
                .hasAnyCall()
        ) {
            if (shouldEndActiveCall()) {
                acceptCallSuccess = CmmSIPCallManager.getInstance().acceptAndEndCall(callId)
            } else {
                acceptCallSuccess = CmmSIPCallManager.getInstance().acceptAndHoldCall(callId)
            }
        } else {
            acceptCallSuccess = CmmSIPCallManager.getInstance().acceptCall(callId)
        }
        if (acceptCallSuccess) {
            dismissFragment()
        }
    }

    override fun onBackPressed(): Boolean {
        CmmSIPCallManager.getInstance().sendCallAction(callId, 8, 39)
        return false
    }

    protected override fun endAndAcceptCall() {
        Logger2.e(TAG, "onClickEndAcceptCall")

        if (!isCallValid()) {
            return
        }

        if (!canAcceptCall()) {
            return
        }

        var acceptCallSuccess = false
        if (PhoneStateManager.getInstance().isAudioInMeeting()) {
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.broadcastActionToMeeting(
                IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal, SerializationUtils.serializeToBytes(true)
            )
            acceptCallSuccess = CmmSIPCallManager.getInstance().acceptCall(callId)
            CmmSIPCallManager.getInstance().hangupCall(CmmSipApi.getCurrentCallId(), 48)
            Logger2.e(TAG, "Compliant User end meeting and accept call and hang up the back call")
        } else {
            if (CmmSIPCallManager.getInstance().hasAnyCall()) {
                if (CmmSIPCallManager.getInstance().isPbxCallItemActive) {
                    acceptCallSuccess = CmmSIPCallManager.getInstance().acceptCall(callId)
                    CmmSIPCallManager.getInstance().hasCallFlag(42)
                } else {
                    acceptCallSuccess = CmmSIPCallManager.getInstance().acceptAndEndCall(callId)
                }
            } else {
                acceptCallSuccess = CmmSIPCallManager.getInstance().acceptCall(callId)
            }
        }
        if (acceptCallSuccess) {
            dismissFragment()
        }
    }

    protected override fun updateDeclineWithMessageButton() {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
        if (callItem == null) {
            declineWithMessageView?.visibility = View.GONE
            return
        }

        val rawPeerNumber = callItem.getPeerNumber()
        val peerNumber =
            if (StringUtils.isEmptyOrNull(rawPeerNumber)) callItem.fallbackNumber else rawPeerNumber

        val ptUserProfile: ZMPhoneSearchHelper.SearchResult? =
            ZMPhoneSearchHelper.getInstance().findSearchResult(peerNumber, false, false)

        val sessionId = ptUserProfile?.jid ?: ""
        val mShowEndWithMessage = ptUserProfile != null &&
            (MessengerModule.getInstance().isConnected && MessengerModule.getInstance()
                .isBuddyCanChat(sessionId))

        if (mShowEndWithMessage) {
            declineWithMessageView?.visibility = View.VISIBLE
            declineWithMessageButton?.setText(R.string.zm_pbx_decline_with_message_428933)
            declineWithMsgSendType = SipIncomeDeclineWithMsgSendType.CHAT
            chatSessionId = sessionId
        } else {
            declineWithMessageView?.visibility = View.GONE
            declineWithMsgSendType = SipIncomeDeclineWithMsgSendType.DISABLE
            chatSessionId = null
            declineMessageCache = null
        }
        declineWithMessageButton?.contentDescription =
            resources.getString(R.string.zm_accessibility_button_99142,
                                declineWithMessageButton?.text)
    }



    override fun updateCallView() {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
        if (callItem == null) {
            Logger2.e(TAG, "No valid call item")
            dismiss()
            return
        }

        val currentCallId = CmmSIPCallManager.getInstance().currentCallId
        Logger2.e(
            TAG,
            "CmmSipAudioMgr.getInstance().isAudioInMeeting():${PhoneStateManager.getInstance().isAudioInMeeting()},mCallId==callId?:${callId == currentCallId}"
        )

        if (!PhoneStateManager.getInstance().isAudioInMeeting() && (TextUtils.isEmpty(currentCallId) || callId == currentCallId)) {
            showIncomingButtons()
        } else {
            showHoldButtons()
        }

        updateCallerInfo(callItem)
        updateDiversionInfo(callItem)
        avatarView?.bindCallId(callId)

        updateDeclineWithMessageButton()
    }

    /** Calls can be accepted unless the phone service restricts calling. */
    private fun canAcceptCall(): Boolean = !PbxUtils.isCallBlocked()

    /** The active call is ended rather than held when only end-and-accept is offered. */
    private fun shouldEndActiveCall(): Boolean = isEndAcceptEnabled()

    /**
     * Only end-and-accept is offered while another call is up that is not a PBX call this client
     * can hold.
     */
    private fun isEndAcceptEnabled(): Boolean =
        CmmSIPCallManager.getInstance().hasAnyCall() && !CmmSIPCallManager.getInstance().isPbxCallItemActive

    val isPsiCallItem: Boolean
        get() = callId?.startsWith("PSI_CALL_ITEM_") == true

    protected open fun showHoldButtons() {
        holdButtonsContainer?.visibility = View.VISIBLE
        acceptButtonIcon?.setImageResource(R.drawable.zm_sip_hold_accept)
        if (isEndAcceptEnabled()) {
            // Hides Hold/End and Call components
            holdButtonsContainer?.visibility = View.GONE
            acceptButtonLabel?.setText(R.string.zm_sip_end_accept_61381)
            acceptButtonIcon?.setImageResource(R.drawable.zm_sip_end_accept)
            acceptButtonIcon?.contentDescription = getString(R.string.zm_sip_end_accept_61381)
        } else if (PhoneStateManager.getInstance().isAudioInMeeting()) {
            acceptButtonLabel?.setText(R.string.zm_sip_hold_meeting_accept_108086)
            acceptButtonIcon?.contentDescription = getString(R.string.zm_sip_hold_meeting_accept_108086)

            endAcceptButtonLabel?.setText(R.string.zm_sip_end_meeting_accept_108086)
            endAcceptButtonIcon?.setImageResource(R.drawable.zm_sip_end_meeting_accept)
            endAcceptButtonIcon?.contentDescription = getString(R.string.zm_sip_end_meeting_accept_108086)
        } else {
            acceptButtonLabel?.setText(R.string.zm_sip_hold_accept_61381)
            acceptButtonIcon?.contentDescription = getString(R.string.zm_sip_hold_accept_61381)

            endAcceptButtonLabel?.setText(R.string.zm_sip_end_accept_61381)
            endAcceptButtonIcon?.setImageResource(R.drawable.zm_sip_end_accept)
            endAcceptButtonIcon?.contentDescription = getString(R.string.zm_sip_end_accept_61381)
        }
        declineButtonIcon?.setImageResource(R.drawable.zm_sip_end_call)
        declineButtonLabel?.setText(R.string.zm_btn_decline)
        declineButtonIcon?.contentDescription = getString(R.string.zm_btn_decline)
    }

    companion object {
        const val DEFAULT_DECLINE_TYPE = 0

        private const val TAG = "PSIIncomeFragment"
    }
}
