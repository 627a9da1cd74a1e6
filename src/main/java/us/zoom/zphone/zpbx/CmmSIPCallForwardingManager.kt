/*
 * Turns the cloud PBX module's call-forwarding state into UI feedback: toasts, alert dialogs and a
 * one-shot countdown timer. A single lazily created instance holds an adapter that can be attached
 * to CmmPBXCallForwardingEventSinkUI. Query, update and turn-off results and config-change events
 * arrive there and mostly end in applyConfigData or stopCountDownTimer. applyConfigData picks the
 * given or the current config and, while forwarding is inactive with a positive duration, starts a
 * CallForwardingTimer for the time left; the timer's finish and stopCountDownTimer both tell the
 * sink that the countdown ended. The remaining helpers turn buddy and number data into display
 * names and numeric categories.
 */
package us.zoom.zphone.zpbx

import android.os.CountDownTimer
import android.view.Gravity
import android.widget.Toast
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import us.zoom.business.buddy.IBuddyExtendInfo
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.SecurityUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.model.pbx.MatchedPbxNumber
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI

/**
 * The private constructor means the only instance is the one created by getInstance.
 */
class CmmSIPCallForwardingManager private constructor() {
    /**
     * At most one timer is kept here: applyConfigData cancels the old one before replacing it, and
     * both stopCountDownTimer and the timer's own onFinish set it back to null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * These callbacks run only after registerEventListener has added this adapter to the sink, and
     * they stop after unregisterEventListener.
     */
    private val forwardingEventListener: CmmPBXCallForwardingEventSinkUI.CallForwardingListenerAdapter =
        object : CmmPBXCallForwardingEventSinkUI.CallForwardingListenerAdapter() {
            override fun onQueryForwardingConfigDone(
                errorCode: Int,
                configData: CallForwardingConfig?
            ) {
                Logger2.i(TAG, "OnQueryForwardingConfigDone errorCode = $errorCode ,configData = $configData")
                // errorCode is only logged; a null configData makes applyConfigData fall back to
                // getCurrentConfig, and if that is also null the timer is stopped.
                applyConfigData(configData)
            }

            override fun onTurnOffForwardingDone(errorCode: Int) {
                Logger2.i(TAG, "OnTurnOffCallForwardingDone errorCode = $errorCode")
                // On success the timer is stopped before the toast. The plain turn-off text is
                // chosen only when both membership checks are false; otherwise the membership
                // variant is shown.
                if (errorCode == 0) {
                    stopCountDownTimer()

                    showToast(
                        getString(
                            if (!isServerForwardingEnabled() && !isLocalForwardingEnabled()) {
                                R.string.zm_pbx_call_forward_turn_off_toast_866419
                            } else {
                                R.string.zm_pbx_call_forward_turn_off_toast_in_membership_866419
                            }
                        )
                    )

                } else {
                    showToast(getString(R.string.zm_pbx_call_forward_error_toast_disabled_failed_356266))
                }
            }

            override fun onForwardingConfigChanged(configData: CallForwardingConfig?) {
                Logger2.i(TAG, "OnCallForwardingConfigChanged configData = $configData")
                // A null configData makes the subject null, which falls to else and stops the
                // timer. Reasons 2 to 6 each show a dialog over the front activity and stop the
                // timer, and only reason 1 reapplies the config.
                when (configData?.unavailableReason) {
                    5 -> {
                        // no valid DID
                        DialogUtils2.showMessageAlertDialog(
                            ZMActivity.getFrontActivity(),
                            getString(R.string.zm_pbx_call_forward_unavailable_without_did_907332)
                        )
                        stopCountDownTimer()
                    }
                    6 -> {
                        // inbound acr deactivate
                        DialogUtils2.showMessageAlertDialog(
                            ZMActivity.getFrontActivity(),
                            getString(R.string.zm_pbx_call_forward_unavailable_inbound_acr_disabled_907332)
                        )
                        stopCountDownTimer()
                    }
                    2 -> {
                        // forwarding inactive for policy disable
                        DialogUtils2.showMessageAlertDialog(
                            ZMActivity.getFrontActivity(),
                            getString(R.string.zm_pbx_call_forward_unavailable_by_policy_638543)
                        )
                        stopCountDownTimer()
                    }
                    4 -> {
                        // forwarding inactive for unavailable number changed
                        DialogUtils2.showMessageAlertDialog(
                            ZMActivity.getFrontActivity(),
                            getString(R.string.zm_pbx_call_forward_unavailable_number_changed_638543)
                        )
                        stopCountDownTimer()
                    }
                    3 -> {
                        // forwarding has been disabled
                        DialogUtils2.showMessageAlertDialog(
                            ZMActivity.getFrontActivity(),
                            getString(R.string.zm_pbx_call_forward_been_disabled_595156)
                        )
                        stopCountDownTimer()
                    }
                    1 -> applyConfigData(configData)
                    else -> {
                        stopCountDownTimer()
                    }
                }
            }

            override fun onForwardingConfigUpdated(
                errorCode: Int,
                configData: CallForwardingConfig?
            ) {
                Logger2.i(
                    TAG,
                    "OnUpdateForwardingConfigDone errorCode = $errorCode ,configData = $configData"
                )
                // A failed update leaves timer and state untouched here; the error toast for a
                // failed request comes from updateForwardingConfig.
                if (errorCode == 0) {
                    applyConfigData(configData)
                }
            }
        }

    /**
     * External listeners are removed from the same sink singleton that the internal adapter uses.
     */
    fun removeListener(callForwardingListener: CmmPBXCallForwardingEventSinkUI.CallForwardingListener) {
        CmmPBXCallForwardingEventSinkUI.getInstance().removeListener(callForwardingListener)
    }

    fun addListener(callForwardingListener: CmmPBXCallForwardingEventSinkUI.CallForwardingListener) {
        CmmPBXCallForwardingEventSinkUI.getInstance().addListener(callForwardingListener)
    }

    /**
     * When forwarding is active, the current config is reapplied, so any timer is rebuilt with the
     * remaining time measured from activationTime. When it is not active, the timer is stopped and
     * the sink is notified.
     */
    fun refreshState() {
        Logger2.i(TAG, "refreshCallForwardingState")
        if (isForwardingActive()) {
            Logger2.i(TAG, "refreshCallForwardingState configData = ${getCurrentConfig()}")
            applyConfigData(getCurrentConfig())
        } else {
            stopCountDownTimer()
        }
    }

    fun disableForwarding() {
        // This only clears the module's forwarding event sink. If the module or its API is null,
        // nothing happens.
        CmmSIPModuleManager.getInstance().cloudPbxModule?.getCallForwardingAPI()?.clearCallForwardingEventSink()
    }

    fun syncForwardingConfig() {
        // This sets the module's forwarding event sink and does nothing when the module or API is
        // null.
        CmmSIPModuleManager.getInstance().cloudPbxModule?.getCallForwardingAPI()?.setCallForwardingEventSink()
    }

    fun getCurrentConfig(): CallForwardingConfig? {
        return CmmSIPModuleManager.getInstance().cloudPbxModule?.getCallForwardingAPI()?.forwardingConfig
    }

    fun getPbxName(): String? {
        return CmmSipApi.getCloudPbx()?.getExtensionId()
    }

    fun unregisterEventListener() {
        removeListener(forwardingEventListener)
    }

    fun registerEventListener() {
        addListener(forwardingEventListener)
    }

    fun isForwardingActive(): Boolean {
        // hasForwardingWithCalls also needs isPbxFeature75, so in effect the result is
        // isPbxFeature80 together with either isPbxFeature75 or isNotRestrictedAccount.
        return PbxFeatureOptions.isPbxFeature80() && (isForwardingSupported() || hasForwardingWithCalls() || isNotRestrictedAccount())
    }

    fun isForwardingSupported(): Boolean {
        return PbxFeatureOptions.isPbxFeature75()
    }

    fun hasForwardingWithCalls(): Boolean {
        // getCurrentConfig is read twice, and a null config makes either comparison false. The
        // call manager must also report at least one call.
        return PbxFeatureOptions.isPbxFeature75() && getCurrentConfig()?.hasExternalForwardPermission == true
                && getCurrentConfig()?.forwardingInactive == true
                && !CmmSIPCallManager.getInstance().allCalls.isNullOrEmpty()
    }

    fun isNotRestrictedAccount(): Boolean {
        // The result is true only when both feature flags are off.
        return !PbxFeatureOptions.isPbxFeature17() && !PbxFeatureOptions.isPbxFeature138()
    }

    fun isServerForwardingEnabled(): Boolean {
        // A missing module or API reads as false, and so does isLocalForwardingEnabled below.
        return CmmSIPModuleManager.getInstance().cloudPbxModule?.getCallForwardingAPI()?.isInCallQueueMembership
            ?: false
    }

    fun isLocalForwardingEnabled(): Boolean {
        return CmmSIPModuleManager.getInstance().cloudPbxModule?.getCallForwardingAPI()?.isInSLGMembership
            ?: false
    }

    /**
     * The explicit config is preferred over the current one. Target type 0 yields the lowercased
     * voicemail or videomail label; any other type yields a cached contact name, or the number
     * itself when no name is cached.
     */
    fun getForwardingDisplayName(configData: CallForwardingConfig?): String {
        var displayName: String?
        val callForwardingConfig: CallForwardingConfig? = configData ?: getCurrentConfig() ?: return ""
        if (callForwardingConfig!!.targetType == 0) {  //VOICEMAIL
            val voicemailId = getString(
                if (PbxFeatureOptions.isPbxFeature36()
                    && VideomailManager.getInstance().isPbxBound
                ) {
                    R.string.zm_sip_lbl_videomail_290287
                } else {
                    R.string.zm_sip_voicemail_74435
                }
            ).lowercase()
            displayName = voicemailId
        } else {
            displayName = ZMPhoneSearchHelper.getInstance()
                .getDisplayNameWithCache(callForwardingConfig.phoneNumber, false)
            if (StringUtils.isEmptyOrNull(displayName)) {
                // The search is only requested here; the result is not awaited, so a later call
                // may find the name in the cache. Until then the raw number is returned when
                // isPbxFeature96 is on, otherwise the formatted number.
                ZMPhoneSearchHelper.getInstance().requestAadContactWebSearchByNumber(callForwardingConfig.phoneNumber)
                displayName = if (PbxFeatureOptions.isPbxFeature96()) {
                    callForwardingConfig.phoneNumber
                } else {
                    PbxUtils.formatPhoneNumber(
                        callForwardingConfig.phoneNumber,
                        "",
                        "",
                        true
                    )
                }
            }
        }
        return displayName ?: ""
    }

    fun updateForwardingConfig(configData: CallForwardingConfig): Int {
        // A missing module or API gives 14, so that case also shows the default error toast. The
        // caller gets the raw code, and only 0 counts as success.
        val result =
            CmmSIPModuleManager.getInstance().cloudPbxModule?.getCallForwardingAPI()?.updateForwardingConfig(
                configData
            ) ?: 14
        if (result != 0) {
            showToast(getString(R.string.zm_pbx_call_forward_error_toast_default_356266))
        }
        return result
    }

    /**
     * This calls turnOffForwarding, and only an immediate nonzero code is handled here. The
     * outcome of a request that was accepted arrives later in onTurnOffForwardingDone.
     */
    fun enableCallForwarding(): Int {
        val api = CmmSIPModuleManager.getInstance().cloudPbxModule?.getCallForwardingAPI()
        val result =
            if (api != null) {
                api.turnOffForwarding()
            } else {
                // no forwarding API available
                14
            }
        if (result != 0) {
            showToast(getString(R.string.zm_pbx_call_forward_error_toast_disabled_failed_356266))
        }
        return result
    }


    /**
     * In lazy mode a random delay bounded by 30 * 1000 is passed, and otherwise 0. A null result
     * (no module or API) or any nonzero code reapplies the cached config at once through
     * applyConfigData(null).
     */
    fun queryForwardingConfig(lazyMode: Boolean, invokeReason: Int) {
        val result =
            CmmSIPModuleManager.getInstance().cloudPbxModule?.getCallForwardingAPI()?.let {
                it.queryForwardingConfig(
                    lazyMode,
                    if (lazyMode) SecurityUtils.nextSecureInt(30 * 1000) else 0,
                    invokeReason
                )
            }
        if (result == null || result != 0) {
            applyConfigData(null)
        }
        Logger2.i(TAG, "queryForwardingConfig result = $result")
    }

    /**
     * Every exit path either leaves a timer that matches the config or stops the timer and
     * notifies the sink.
     */
    private fun applyConfigData(configData: CallForwardingConfig?) {
        var currentConfigData = configData
        if (currentConfigData == null) {
            currentConfigData = getCurrentConfig()
            if (currentConfigData == null) {
                stopCountDownTimer()
                return
            }
        }
        // The sink is told that forwarding is inactive even when duration is 0; in that case no
        // timer is started and any previous one stays cancelled.
        if (currentConfigData.forwardingInactive) {
            countDownTimer?.cancel()
            CmmPBXCallForwardingEventSinkUI.getInstance()
                .OnCurrentForwardingInActive(currentConfigData)
            if (currentConfigData.duration > 0) {
                // Values are compared with currentTimeMillis, so they are milliseconds:
                // activationTime 1,000,000, duration 600,000 and now 1,300,000 give 300,000 ms
                // left. An expired window gives a value of 0 or less, and Android's CountDownTimer
                // then calls onFinish as soon as start runs.
                val startCountDown =
                    currentConfigData.activationTime + currentConfigData.duration - System.currentTimeMillis()
                countDownTimer = CallForwardingTimer(startCountDown)
                countDownTimer?.start()
                Logger2.i(TAG, "CallForwardingTimer startCountDown = $startCountDown")
            }
        } else {
            stopCountDownTimer()
        }
    }

    /**
     * The result is 0 unless a buddy is given and targetType is 50, the category that
     * getNumberCategory returns for a same-account PBX extension. Then contactType is mapped
     * through the table below, with unlisted types giving 1; for example, contactType 4 gives 3.
     */
    fun getForwardTargetType(buddy: ZmBuddyMetaInfo?, targetType: Int): Int {
        var forwardTargetType = 0
        if (buddy != null) {
            if (targetType == 50) {
                forwardTargetType = when (buddy.contactType) {
                    2 -> 5
                    11 -> 0
                    32 -> 13
                    4 -> 3
                    5 -> 4
                    6 -> 2
                    7 -> 7
                    else -> 1
                }
            }
        }
        return forwardTargetType
    }


    /**
     * A null or empty number gives -1, and any other number starts at 11. With a buddy, the shared
     * global directory check wins and gives 26. Otherwise 50 needs a same-account extend info and
     * a matched PBX number type of 0 or 1.
     */
    fun getNumberCategory(number: String?, buddy: ZmBuddyMetaInfo?): Int {
        var category = -1
        if (number != null && number.isNotEmpty()) {
            category = 11
            if (buddy != null) {
                val numberType = getPbxNumberType(number, buddy)
                val extendInfo = buddy.buddyExtendInfo
                val isPbxExt = numberType != null && (numberType == 0 || numberType == 1)
                category = if (buddy.isSharedGlobalDirectory) {
                    26
                } else {
                    if (extendInfo != null
                        && extendInfo.isReallySameAccountContact
                        && isPbxExt
                    ) {
                        50
                    } else {
                        11
                    }
                }
            }
        }
        return category
    }

    /**
     * The number is formatted as E.123 and reduced to digits before the lookup. A type is returned
     * only when the match is a MatchedPbxNumber; an empty number, a missing buddy or extend info,
     * or any other match gives null.
     */
    private fun getPbxNumberType(number: String?, buddy: ZmBuddyMetaInfo?): Int? {
        val extendInfo = buddy?.buddyExtendInfo
        if (number != null && number.isNotEmpty()) {
            val numberE123 = PbxUtils.formatPhoneNumberAsE123(number)
            val numberObj =
                extendInfo?.getMatchedPBXNumberObj(numberE123.replace("\\D".toRegex(), ""), true)
            if (numberObj is MatchedPbxNumber) {
                return numberObj.type
            }
        }
        return null
    }

    private fun getString(strId: Int): String {
        // With no application context this returns "", which showToast then ignores as blank.
        return ZmBaseApplication.getContext()?.getString(strId) ?: ""
    }

    private fun showToast(msg: String?) {
        // Nothing is shown without a front activity or with null or blank text, so the error paths
        // can fail silently.
        if (ZMActivity.getFrontActivity() != null && msg != null && !msg.isBlank()) {
            ZmToast.show(msg, Toast.LENGTH_LONG, Gravity.CENTER)
        }
    }

    /**
     * The sink is notified even when no timer was running, so repeated calls repeat the
     * notification.
     */
    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        CmmPBXCallForwardingEventSinkUI.getInstance().OnCurrentForwardingCountDownFinish()
    }

    /**
     * With extend info the parts are joined by single spaces, so a type other than 0 leaves two
     * spaces: screenName "A", type 1 and number "1001" give "A  1001". A null number is appended
     * as "null" here, but on its own it gives "".
     */
    fun getBuddyDisplayName(number: String?, buddy: ZmBuddyMetaInfo?): String {
        val extendInfo: IBuddyExtendInfo? = buddy?.buddyExtendInfo
        if (extendInfo != null && buddy != null) {
            val name = buddy.screenName
            val userType = getPbxNumberType(number, buddy)
            return name + " " + (if (userType == 0) getString(R.string.zm_pbx_ext_131613) else "") + " " + number
        }
        return number ?: ""
    }

    /**
     * The interval equals the total time, so only onFinish matters and onTick stays empty.
     */
    class CallForwardingTimer(countMs: Long) : CountDownTimer(countMs, countMs) {
        override fun onFinish() {
            Logger2.i(TAG, "CallForwardingTimer onFinish")
            CmmPBXCallForwardingEventSinkUI.getInstance().OnCurrentForwardingCountDownFinish()
            // This clears the field through the singleton, so a later stopCountDownTimer finds no
            // timer to cancel.
            CmmSIPCallForwardingManager.getInstance().countDownTimer = null
        }

        override fun onTick(millisUntilFinished: Long) {
        }

    }

    companion object {
        private const val TAG = "CmmSIPCallForwardingManager"
        const val RESULT_SUCCESS = 0
        const val RESULT_FAILED = -1

        const val STATUS_CODE_6601 = 6601
        const val STATUS_CODE_6602 = 6602
        const val STATUS_CODE_6603 = 6603
        const val STATUS_CODE_6610 = 6610
        const val STATUS_CODE_6611 = 6611

        /**
         * With SYNCHRONIZED, the first getInstance call from any thread creates the instance, and
         * every later call gets that same object.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmSIPCallForwardingManager() }

        @JvmStatic
        fun getInstance(): CmmSIPCallForwardingManager {
            return instanceLazy.value
        }
    }
}
