/*
 * Handles unified web view actions aimed at the phone module. setEventSink and removeEventSink
 * attach and detach a handler hub, and onActionReceived turns a DLAct_InviteByPhone payload into
 * an outgoing call. The object keeps no state of its own, and init and release do nothing.
 * onActionReceived parses the JSON payload, checks cloud PBX, autoDial, the phone number and the
 * caller ID, fills a CmmCallPeerDataBean and starts the call, returning true only when startCall
 * returns 0.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import org.json.JSONObject
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.videomeetings.R
import us.zoom.zphone.CmmCallPeerDataBean
import us.zoom.zphone.utils.EmergencyNumberUtils
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.CmmSIPModuleManager

object PhoneAppBridgeManager {
    /**
     * The startCall result that onActionReceived counts as success.
     */
    private const val DEFAULT_CODE = 0
    private const val TAG = "IPhoneAppBridgeManager"

    /**
     * This is not cached. It is looked up on every access, so it is null whenever the module
     * manager has no cloud PBX module, and the null-checked calls below then do nothing.
     */
    private val handlerHub: IPhoneAppBridgeHandlerHub?
        get() {
            return CmmSIPModuleManager.getInstance().cloudPbxModule?.getAppBridgeHandlerHub()
        }

    fun init() {
    }

    fun removeEventSink() {
        Logger2.e(TAG, "[removeEventSink]")
        handlerHub?.unInitPhoneServiceActionHandler()
    }

    fun setEventSink() {
        Logger2.e(TAG, "[setEventSink]")
        handlerHub?.initPhoneServiceActionHandler()
    }

    /**
     * Returns false for an empty jsCallId, a missing main service, a null action, an empty
     * payload, any action other than DLAct_InviteByPhone, or any failed check below. It returns
     * true only when the call is started.
     */
    fun onActionReceived(
        action: PTAppProtos.UnifyWebViewActionProto?,
        jsCallId: String
    ): Boolean {
        var ret = false
        if (StringUtils.isEmptyOrNull(jsCallId)) {
            Logger2.b(TAG, "[OnActionReceived],jsCallId is empty")
            return ret
        }

        val iMainService =
            ServiceBridge.getInstance().getService(IMainService::class.java) ?: return ret
        if (action == null) {
            Logger2.b(TAG, "[OnActionReceived],action is null")
            return ret
        }
        val payload = action.payload
        if (StringUtils.isEmptyOrNull(payload)) {
            Logger2.b(TAG, "[OnActionReceived],payload is empty")
            return ret
        }
        // JSONObject throws JSONException when the payload is not valid JSON, and that exception
        // propagates to the caller of onActionReceived.
        val payloadJS = JSONObject(payload)
        val act = payloadJS.optString("action")
        if (StringUtils.isSameString(act, "DLAct_InviteByPhone")) {
            if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2) {
                Logger2.b(TAG, "[OnActionReceived],!isCloudPBXEnabled")
                return ret
            }
            val paramJs = payloadJS.optJSONObject("params")
            // autoDial is null when params is absent, so the comparison with true rejects both a
            // missing params object and autoDial false.
            val autoDial = paramJs?.optBoolean("autoDial", false)
            if (autoDial != true) {
                Logger2.b(TAG, "[OnActionReceived],$autoDial")
                return ret
            }
            // The !! cannot fail here, because autoDial being true implies that paramJs was
            // non-null.
            val phoneNumber = paramJs!!.optString("phoneNumber")
            if (StringUtils.isEmptyOrNull(phoneNumber)) {
                Logger2.b(TAG, "[OnActionReceived],phoneNumber is empty")
                return ret
            }
            // optString yields an empty string when callerId is absent. In that case normalization
            // and the ownership check are skipped, and an empty specifyCallerId is passed on.
            var callerId = paramJs.optString("callerId")
            if (!StringUtils.isEmptyOrNull(callerId)) {
                callerId = PbxUtils.normalizeNumber(callerId)
            }
            // The caller ID is normalized first, so the ownership check sees the normalized form.
            if (!StringUtils.isEmptyOrNull(callerId) && !SipLineManager.getInstance().isMyCallerId(callerId)) {
                Logger2.b(TAG, "[OnActionReceived],not my callerId")
                val context = ZmBaseApplication.getAppContext()
                if (context != null) {
                    // The error title and the invalid caller ID text are passed only when an app
                    // context exists, and false is returned either way.
                    CmmSIPCallManager.getInstance().startCallWithNumbers(
                        context.getString(R.string.zm_title_error),
                        context.getString(R.string.zm_caller_id_invalid_940495)
                    )
                }
                return ret
            }
            val phoneUserName = paramJs.optString("phoneUserName")
            val info = CmmCallPeerDataBean().apply {
                meetingDisplayName = phoneUserName
                specifyCallerId = callerId
                peerUri = phoneNumber
                userDataProto = PhoneProtos.PbxPlatformUserDataProto.newBuilder().setCallPeer(
                    PhoneProtos.PbxPlatformCallPeerProto.newBuilder()
                        .setIsInviteByPhone(true)
                        .build()
                ).build()

                if (iMainService.isInviteZoomPhoneNewFlowEnabled) {
                    callPeerFlags = 3L
                } else {
                    callPeerFlags = 1L
                }
                // For an emergency number, emCallType becomes 1, and a nomadic location is
                // attached only when location is available; otherwise nomadicLocation keeps the
                // bean's default.
                if (EmergencyNumberUtils.isEmergencyNumber(peerUri)) {
                    emCallType = 1
                    if (CmmSIPLocationManager.getInstance().isLocationAvailable()) {
                        nomadicLocation =
                            CmmSIPLocationManager.getInstance().getNomadicLocation()
                    }
                }
                countryCode =  CmmSIPCallManager.getInstance().countryCode
            }
            val lRet = CmmSIPCallManager.getInstance().startCall(info)
            Logger2.e(TAG, "[OnActionReceived]callPeer:%d", lRet)
            // Any nonzero code from startCall leaves ret false.
            if (lRet == DEFAULT_CODE) {
                ret = true
            }
        }
        return ret
    }


    fun release() {
    }
}
