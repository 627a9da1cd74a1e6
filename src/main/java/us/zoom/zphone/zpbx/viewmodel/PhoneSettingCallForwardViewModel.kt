/*
 * Drives a call-forwarding settings screen through LiveData. onCreate registers listeners with
 * CmmSIPCallForwardingManager and IDataServiceListenerUI, then loads the manager's current config
 * once. selectVoicemail, selectNoneOption, pickForwardContact, pickForwardNumber and
 * updateDuration write the chosen target and duration into the select* fields. The observable
 * delegates recompute valid after each such write. saveConfig turns those fields into a
 * CallForwardingConfig, or an enable call, for the manager, whose callbacks report back through
 * actionResult. onDestroy removes both listeners.
 */
package us.zoom.zphone.zpbx.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event2
import kotlin.properties.Delegates
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CallForwardingConfig
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment.ForwardType
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

/**
 * 呼叫转移
 */
class PhoneSettingCallForwardViewModel : ViewModel(), DefaultLifecycleObserver {
    private val logTag = "PhoneSettingCallForwardViewModel"

    private val forwardType = MutableLiveData<Event2<ForwardType?>>()
    private val mailAddress = MutableLiveData<Event2<String?>>()
    private val targetName = MutableLiveData<Event2<String?>>()
    private val playGreetingChecked = MutableLiveData<Event2<Boolean>>()
    private val pressOneVisible = MutableLiveData<Event2<Boolean>>()
    /**
     * Set by updatePressOneVisibility: true for any positive target type except 50, and false when
     * no target is selected.
     */
    private val pressOneHidden = MutableLiveData<Event2<Boolean>>()
    private val pressOneChecked = MutableLiveData<Event2<Boolean>>()
    /**
     * Written only by updateValid, so it emits after every assignment to selectTargetType or
     * selectDuration, even when the value is unchanged.
     */
    private val valid = MutableLiveData<Event2<Boolean>>()
    private val durationText = MutableLiveData<Event2<String?>>()
    /**
     * first is the success flag and second an optional message from getErrorMessage;
     * clearActionResult sets it to null, so observers must accept null.
     */
    private val actionResult = MutableLiveData<Pair<Boolean, String?>>()
    private val forwardEnabled = MutableLiveData<Boolean>()
    /**
     * Order is forwardingSupported, hasForwardingWithCalls, notRestrictedAccount, as read from the
     * manager in updateFeatureStates.
     */
    private val featureStates = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()

    // Each change re-evaluates whether the current selection can be saved
    private var selectTargetType: Int by Delegates.observable(-1) { _, _, _ -> updateValid() }

    /**
     * -1 means no duration chosen; updateDuration maps a null duration to this value, which makes
     * valid false unless the type is -999.
     */
    private var selectDuration: Long by Delegates.observable(-1L) { _, _, _ -> updateValid() }
    /**
     * These fields are written together only through saveTarget and are read only by saveConfig
     * when building the config.
     */
    private var selectTarget: String? = null
    private var selectExtensionLevel: Int = 0
    private var selectJid: String? = null
    private var selectTargetId: String? = null

    /**
     * ViewModel state outlives a single lifecycle owner, so a later onCreate must not reload the
     * stored config over the user's current selection.
     */
    private var initialized = false

    private val cmmEventListener =
        object : CmmPBXCallForwardingEventSinkUI.CallForwardingListenerAdapter() {

            // Posts the success flag together with a message; getErrorMessage returns null on
            // success or when configData has a non-positive target type.
            override fun onForwardingConfigUpdated(
                errorCode: Int,
                configData: CallForwardingConfig?
            ) {
                actionResult.value =
                    Pair(errorCode == 0, getErrorMessage(errorCode, configData))
            }

            override fun onQueryForwardingConfigDone(
                errCode: Int,
                configData: CallForwardingConfig?
            ) {
                // After the adapter's handling, refreshes featureStates, or posts a success result
                // when forwarding is inactive.
                super.onQueryForwardingConfigDone(errCode, configData)
                updateFeatureStates()
            }

            override fun onTurnOffForwardingDone(errorCode: Int) {
                // No message is attached here, so observers get only the success flag.
                actionResult.value = Pair(first = errorCode == 0, second = null)
            }
        }

    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun OnPBXFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            // Only the listed feature bits matter; any other change in changedBits is ignored.
            super.OnPBXFeatureOptionsChanged(changedBits)
            // Refresh when one of the forwarding related feature bits changed
            if (
                PbxFeatureOptions.hasFeatureBit(changedBits, 80) ||
                PbxFeatureOptions.hasFeatureBit(changedBits, 75) ||
                PbxFeatureOptions.hasFeatureBit(changedBits, 3) ||
                PbxFeatureOptions.hasFeatureBit(changedBits, 17) ||
                PbxFeatureOptions.hasFeatureBit(changedBits, 138)
            ) {
                updateFeatureStates()
                // Reapplies the visibility rules to the type already selected, because they depend
                // on a feature option that may just have changed.
                updatePressOneVisibility(selectTargetType)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val cmmSIPCallForwardingManager = CmmSIPCallForwardingManager.getInstance()
        cmmSIPCallForwardingManager.addListener(cmmEventListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        // Listeners are added on every onCreate and removed in onDestroy, but initData loads data
        // only on its first call.
        initData()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        val cmmSIPCallForwardingManager = CmmSIPCallForwardingManager.getInstance()
        cmmSIPCallForwardingManager.removeListener(cmmEventListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
    }

    private fun initData() {
        if (initialized) return
        initialized = true
        val configData = CmmSIPCallForwardingManager.getInstance().getCurrentConfig()

        Logger2.log(logTag, "CallForwardingViewModel init configData = $configData")

        // Shared fallback when the stored config is missing or cannot be shown: 1-hour duration,
        // forwardEnabled false, and no saveTarget call. selectTargetType therefore stays -1 and
        // valid stays false.
        val updateUIToDefaultOrEmpty: () -> Unit = {
            updateDuration(
                3600000L,
                ZmBaseApplication.getContext()?.getString(R.string.zm_pbx_call_forward_time_limit_1_hour_356266)
            )
            forwardEnabled.value = false
            updateFeatureStates()
        }

        if (configData == null || configData.targetType < 0) {
            updateUIToDefaultOrEmpty()
        } else {
            // Target type 0 forwards to voicemail
            val isVoiceMailSelected = configData.targetType == 0
            if (isVoiceMailSelected) {
                // Voicemail is shown only for accounts the manager reports as not restricted;
                // otherwise the screen falls back to the defaults.
                if (CmmSIPCallForwardingManager.getInstance().isNotRestrictedAccount()) {
                    setForwardType(ForwardType.MAIL)
                    val voicemailGreetingName = configData.voicemailGreetingName
                        ?: ZmBaseApplication.getContext()
                            ?.getString(R.string.zm_pbx_call_forward_to_mail_greeting_default_value_356266)
                            .orEmpty()

                    mailAddress.value = Event2(voicemailGreetingName)
                } else {
                    updateUIToDefaultOrEmpty()
                    return
                }
            } else {
                // The buddy lookup needs the normalized number, so formatted input is normalized
                // first. The separate number below is only for display.
                val pure = if (PbxUtils.isFormattedNumber(configData.phoneNumber)) {
                    PbxUtils.normalizeNumber(configData.phoneNumber!!)
                } else {
                    configData.phoneNumber
                }

                val buddy =
                    ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByJidOrNumber(null, pure)
                val number = if (PbxFeatureOptions.isPbxFeature96()) {
                    (configData.phoneNumber ?: "")
                } else {
                    PbxUtils.formatPhoneNumber(configData.phoneNumber, "", "", true)!!
                }

                // No matching buddy means a plain number target, which is shown only when the
                // manager reports hasForwardingWithCalls.
                if (buddy == null) {
                    if (CmmSIPCallForwardingManager.getInstance().hasForwardingWithCalls()) {
                        setForwardType(ForwardType.NUMBER)
                        targetName.value = Event2(number)
                    } else {
                        updateUIToDefaultOrEmpty()
                        return
                    }
                } else {
                    // A buddy is accepted only if its jid equals the stored cid value. A mismatch,
                    // or a missing cid, drops back to the defaults.
                    val cidVal = configData.clientKeyValues["cid"]
                    if (cidVal != buddy.jid) {
                        updateUIToDefaultOrEmpty()
                        return
                    }

                    if (CmmSIPCallForwardingManager.getInstance().isForwardingSupported()) {
                        setForwardType(ForwardType.CONTACT)
                        val displayName = CmmSIPCallForwardingManager.getInstance()
                            .getBuddyDisplayName(number, buddy)
                        targetName.value = Event2(displayName)
                    } else {
                        updateUIToDefaultOrEmpty()
                        return
                    }
                }
            }

            // Reached only when one of the branches above accepted the config; every rejecting
            // branch returns early.
            forwardEnabled.value = configData.forwardingInactive
            updatePressOneVisibility(configData.targetType)
            setPlayGreetingChecked(configData.playVoicemailGreeting)
            setPressOneChecked(configData.requirePressOne)
            // Restores the stored target so saveConfig can resend it unchanged; the target id and
            // jid come from the tid and cid client keys.
            saveTarget(
                configData.targetType,
                configData.phoneNumber,
                configData.clientKeyValues["tid"] as String?,
                configData.extensionLevel,
                configData.clientKeyValues["cid"] as String?
            )

            val duration = configData.duration
            val name = ZmBaseApplication.getContext()?.run {
                // Only exact matches get a labelled option, for example 1800000 ms = 30 min. Any
                // other value, such as 600000, shows the 'always' string, but the raw duration is
                // still stored.
                when (configData.duration) {
                    900000L ->
                        getString(R.string.zm_pbx_call_forward_time_limit_15_min_356266)

                    1800000L ->
                        getString(R.string.zm_pbx_call_forward_time_limit_30_min_356266)

                    3600000L ->
                        getString(R.string.zm_pbx_call_forward_time_limit_1_hour_356266)

                    7200000L ->
                        getString(R.string.zm_pbx_call_forward_time_limit_2_hours_356266)

                    else -> getString(R.string.zm_pbx_call_forward_time_limit_always_424846)
                }
            }

            updateDuration(duration, name)
            updateFeatureStates()
        }
    }

    fun getForwardType(): LiveData<Event2<ForwardType?>> = forwardType

    fun getMailAddress(): LiveData<Event2<String?>> = mailAddress

    fun getTargetName(): LiveData<Event2<String?>> = targetName

    fun getPressOneVisible(): LiveData<Event2<Boolean>> = pressOneVisible

    fun getPressOneHidden(): LiveData<Event2<Boolean>> = pressOneHidden

    @JvmName("getPlayGreetingChecked")
    fun getPlayGreetingChecked(): LiveData<Event2<Boolean>> = playGreetingChecked

    @JvmName("getPressOneChecked")
    fun getPressOneChecked(): LiveData<Event2<Boolean>> = pressOneChecked

    @JvmName("getDurationText")
    fun getDurationText(): LiveData<Event2<String?>> = durationText

    @JvmName("getActionResult")
    fun getActionResult(): LiveData<Pair<Boolean, String?>> = actionResult

    @JvmName("getForwardEnabled")
    fun getForwardEnabled(): LiveData<Boolean> = forwardEnabled

    @JvmName("getFeatureStates")
    fun getFeatureStates(): LiveData<Triple<Boolean, Boolean, Boolean>> = featureStates

    fun getDuration() = selectDuration

    fun getValid(): LiveData<Event2<Boolean>> = valid

    /**
     * True only for target types 26 and 11; pickForwardContact and pickForwardNumber also store an
     * empty target id for type 11.
     */
    fun isSpecialTarget() =
        selectTargetType == 26 ||
            selectTargetType == 11

    fun setForwardType(type: ForwardType?) {
        if (forwardType.value?.peekContent() != type) {
            forwardType.value = Event2(type)
        }
    }

    /**
     * Clears the previous selection first, then stores type 0 with the manager's getPbxName() as
     * the target id, which saveConfig sends as the tid key.
     */
    fun selectVoicemail() {
        resetState()
        saveTarget(
            0,
            "",
            CmmSIPCallForwardingManager.getInstance().getPbxName(),
            0,
            ""
        )
    }

    /**
     * -999 makes updateValid true regardless of duration, and makes saveConfig call
     * enableCallForwarding instead of sending a config.
     */
    fun selectNoneOption() {
        resetState()
        saveTarget(
            -999,
            "",
            "",
            0,
            ""
        )
    }

    /**
     * When forwarding is not active this posts a success result instead of updating featureStates,
     * so featureStates keeps its last value.
     */
    private fun updateFeatureStates() {
        val manager = CmmSIPCallForwardingManager.getInstance()
        if (!manager.isForwardingActive()) {
            actionResult.value = Pair(true, null)
        } else {
            val forwardingSupported = manager.isForwardingSupported()
            val hasForwardingWithCalls = manager.hasForwardingWithCalls()
            val notRestrictedAccount = manager.isNotRestrictedAccount()
            featureStates.value = Triple(
                forwardingSupported,
                hasForwardingWithCalls,
                notRestrictedAccount
            )
        }
    }

    /**
     * Sets selectTargetType to -1, which makes valid false until a new target is saved.
     */
    fun resetState() {
        saveTarget(-1, "", "", 0, "")
        targetName.value = Event2("")
        pressOneVisible.value = Event2(false)
        pressOneHidden.value = Event2(false)
    }

    fun clearActionResult() {
        actionResult.value = null
    }

    /**
     * name and press-one visibility are updated even when targetType is null or not positive, but
     * the saved target changes only for positive types.
     */
    fun pickForwardContact(
        name: String?,
        number: String?,
        jid: String?,
        targetId: String?,
        targetType: Int?,
        extensionLevel: Int?,
    ) {
        Logger2.log(
            logTag,
            "CallForwardingViewModel pickForwardContact name = $name ,number = $number ,jid = $jid" +
                " , targetId = $targetId, targetType = $targetType ,extensionLevel = $extensionLevel"
        )
        name?.let {
            targetName.value = Event2(it)
        }

        updatePressOneVisibility(targetType)

        // Type 11 always stores the pure number. Other types use the pure number only when
        // the number is formatted, otherwise the formatted number.
        val pure = if (PbxUtils.isFormattedNumber(number) ||
            targetType != null && targetType == 11
        ) PbxUtils.normalizeNumber(number ?: "") else PbxUtils.formatPhoneNumber(number ?: "")
        // A null or non-positive type leaves the previous selection in place. For type 11,
        // targetId is replaced with an empty string.
        if (targetType != null && targetType > 0) {
            saveTarget(
                targetType,
                pure,
                if (targetType == 11) "" else targetId,
                extensionLevel ?: 0,
                jid
            )
        }
    }

    /**
     * The display number is formatedNumber as given when feature 96 is on; otherwise it is rebuilt
     * from phoneNumber and countryCode. The address-book lookup always uses formatedNumber.
     */
    fun pickForwardNumber(formatedNumber: String?, countryCode: String?, phoneNumber: String?) {

        val number = if (PbxFeatureOptions.isPbxFeature96()) {
            (formatedNumber ?: "")
        } else {
            PbxUtils.formatPhoneNumber(phoneNumber, countryCode, "", true)!!
        }

        val imAddrBookItem =
            ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(formatedNumber)

        val targetType = CmmSIPCallForwardingManager.getInstance()
            .getNumberCategory(number, imAddrBookItem)
        val extensionLevel = CmmSIPCallForwardingManager.getInstance()
            .getForwardTargetType(imAddrBookItem, targetType)
        Logger2.log(
            logTag,
            "CallForwardingViewModel pickForwardNumber formatedNumber = $formatedNumber" +
                " ,countryCode = $countryCode" +
                " ,phoneNumber = $phoneNumber" +
                " ,targetType = $targetType" +
                " ,extensionLevel = $extensionLevel"
        )

        // With feature 96 on and a null formatedNumber, number is empty, so the display name falls
        // back to formatedNumber itself.
        val name =
            CmmSIPCallForwardingManager.getInstance().getBuddyDisplayName(
                number.ifEmpty { formatedNumber },
                imAddrBookItem
            )

        targetName.value = Event2(name)
        updatePressOneVisibility(targetType)

        // The manager decides the target type from the number and any address-book match; only a
        // positive result is saved, with the matched jid as both target id and cid, except type
        // 11.
        if (targetType > 0) {
            saveTarget(
                targetType,
                formatedNumber,
                if (targetType == 11) "" else imAddrBookItem?.jid,
                extensionLevel,
                imAddrBookItem?.jid
            )
        }
    }

    fun setPlayGreetingChecked(checked: Boolean) {
        playGreetingChecked.value = Event2(checked)
    }

    fun setPressOneChecked(checked: Boolean) {
        pressOneChecked.value = Event2(checked)
    }

    /**
     * Example: type 50 with feature 17 off gives visible true and hidden false. Type 50 with
     * feature 17 on gives both false. Any other positive type gives visible false and hidden true.
     */
    private fun updatePressOneVisibility(targetType: Int?) {
        if (targetType != null && targetType > 0) {
            val isExternal = targetType == 50
            pressOneVisible.value =
                Event2(isExternal && !PbxFeatureOptions.isPbxFeature17())
            pressOneHidden.value = Event2(!isExternal)
        } else {
            pressOneVisible.value = Event2(false)
            pressOneHidden.value = Event2(false)
        }
    }

    /**
     * A null displayTime leaves durationText unchanged, while selectDuration is still updated.
     */
    fun updateDuration(duration: Long?, displayTime: String?) {
        selectDuration = duration ?: -1L
        displayTime?.let {
            durationText.value = Event2(it)
        }
    }

    /**
     * Example: type 0 with duration 3600000 is valid; type -1 is invalid at any duration; -999 is
     * valid even with duration -1.
     */
    private fun updateValid() {
        this.valid.value = Event2(
            (selectTargetType > -1 && selectDuration >= 0) ||
                selectTargetType == -999
        )
    }

    /**
     * selectTargetType is assigned first, so updateValid runs while the other four fields still
     * hold their previous values.
     */
    private fun saveTarget(
        selectTargetType: Int,
        selectTarget: String?,
        selectTargetId: String?,
        selectExtensionLevel: Int,
        selectJid: String?
    ) {
        this.selectTargetType = selectTargetType
        this.selectTarget = selectTarget
        this.selectTargetId = selectTargetId
        this.selectExtensionLevel = selectExtensionLevel
        this.selectJid = selectJid
    }

    /**
     * Returns the manager's result code; the outcome of an update arrives later through
     * onForwardingConfigUpdated.
     */
    fun saveConfig(checkPlayGreeting: Boolean, checkPressOne: Boolean): Int {
        if (selectTargetType == -999) {
            return CmmSIPCallForwardingManager.getInstance().enableCallForwarding()
        }

        // With no target selected (type -1 or below), 14 is returned and the manager is not
        // called.
        if (selectTargetType <= -1) return 14
        val configData = CallForwardingConfig(
            selectTargetType,
            selectTarget,
            selectExtensionLevel,
            selectDuration,
            System.currentTimeMillis(),
            checkPlayGreeting,
            checkPressOne
        )
        // Client keys are added only for non-empty values, so empty jid and target-id strings,
        // such as those written by resetState, are left out of the config.
        selectJid?.let {
            if (it.isNotEmpty()) {
                configData.clientKeyValues["cid"] = it
            }
        }
        selectTargetId?.let {
            if (it.isNotEmpty()) {
                configData.clientKeyValues["tid"] = it
            }
        }

        Logger2.log(logTag, "update CmmPBXCallForwardingConfigDataBean = $configData")

        return CmmSIPCallForwardingManager.getInstance().updateForwardingConfig(configData)
    }

    private fun getErrorMessage(errorCode: Int, configData: CallForwardingConfig?): String? {
        // Known codes map to specific strings and any other code to the default string; the result
        // is null when the application context is unavailable.
        return if (errorCode == 0 || configData != null && configData.targetType <= 0) {
            null
        } else {
            val context = ZmBaseApplication.getContext()
            context?.getString(
                when (errorCode) {
                    6610 -> R.string.zm_pbx_call_forward_error_toast_without_did_866419
                    6601 -> R.string.zm_call_forward_number_is_invalid_905916
                    6602 -> R.string.zm_pbx_call_forward_error_toast_number_not_allowed_356266
                    6611 -> R.string.zm_pbx_call_forward_error_toast_inbound_acr_disabled_866419
                    else -> R.string.zm_pbx_call_forward_error_toast_default_356266
                }
            )
        }
    }
}
