/*
 * Backs a settings list of shared-call categories (call queues, shared line appearances and shared
 * line groups) and the detail screen for one category. buildSummaryItems reloads each category's
 * configs from CmmSipApi, stores the detail beans and active counts, and publishes one summary row
 * per category that is shown. Every setter for a category's items republishes the items for
 * currentType. Toggling one item flips it at once and sends the changed items to CmmSipApi 300 ms
 * after the last toggle. Toggling a whole category goes through applyFeatureOption, which rolls
 * the switch back on failure. Callbacks arrive only while the view model observes the matching
 * fragment types: dataServiceListener mostly rebuilds the summary and emits typeError events.
 */
package us.zoom.zphone.zpbx.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXFeatureOptionBit
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLAConfig
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXSLGConfig
import com.belrozo.videobox.repository.other.Event2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.receiver.NetworkStatusReceiver
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment
import us.zoom.zphone.zpbx.fragment.PhoneSettingReceiveSharedCallsDetailFragment
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.adapter.CmmPBXReceiveSharedCallsDetailBean
import us.zoom.zphone.zpbx.ui.adapter.CmmPBXReceiveSharedCallsTypeBean

/**
 * The view model that controls category list for call queues, sla and slg
 */
class PhoneSettingReceiveSharedCallsViewModel : ViewModel(), DefaultLifecycleObserver {

    private val logTag = "PhoneSettingReceiveSharedCallsViewModel"

    /**
     * Selects the category the detail screen shows; currentType holds one of these values and
     * drives publishCurrentItems, refreshFeatureOptionState and the checks in changeItemStatus.
     */
    enum class ReceiveSharedCallsType {
        TYPE_CALL_QUEUES, TYPE_SHARED_LINE_APPEARANCES, TYPE_SHARED_LINE_GROUPS
    }

    /**
     * Defaults to call queues, which is also the else branch of each when on the type, so until
     * setCurrentType runs the detail data follows the call queue path.
     */
    private var currentType: ReceiveSharedCallsType = ReceiveSharedCallsType.TYPE_CALL_QUEUES

    /**
     * Stored call queue opt-out reason; empty means none. While it is non-empty, the call queue
     * summary shows it instead of the active count, and applyFeatureOption sends it when opting
     * out.
     */
    private var optOutReason = CmmSipApi.getOptOutAllCodeList() ?: ""

    // summary and call queues source data
    private var summaryItemList: List<CmmPBXReceiveSharedCallsTypeBean>? = null
    /**
     * Number of call queue beans with active set, recounted by setCallQueueItems and read through
     * callQueueActiveCountCompletedIntf, which reports 0 unless isPbxFeature0 is true.
     */
    private var callQueueActiveCount = 0
    private var callQueueItems: List<CmmPBXReceiveSharedCallsDetailBean>? = null

    // SLA appearance source data
    private var slaActiveCount = 0
    /**
     * Counts opted-in SLA configs that cannot be toggled; unlike slaActiveCount, it is added to
     * the SLA summary with no feature check.
     */
    private var slaOptInCount = 0
    /**
     * SLA beans whose config has enableOptInOut; these are the only SLA beans changeItemStatus
     * accepts.
     */
    private var slaAppearanceItems: List<CmmPBXReceiveSharedCallsDetailBean>? = null
    /**
     * SLA beans that are opted in but cannot be toggled; published as secondaryItems while SLA is
     * the current type.
     */
    private var slaOptInItems: List<CmmPBXReceiveSharedCallsDetailBean>? = null

    // SLG source data
    private var slgActiveCount = 0
    private var slgItems: List<CmmPBXReceiveSharedCallsDetailBean>? = null

    // live data
    private val summaryItemsLiveData = MutableLiveData<List<CmmPBXReceiveSharedCallsTypeBean>>()
    /**
     * Emits the call queue summary bean after setOptOutReason has changed its info in place, so
     * one row can be redrawn without a new summary list.
     */
    private val callQueueItemUpdatesLiveData =
        MutableLiveData<Event2<CmmPBXReceiveSharedCallsTypeBean>>()
    /**
     * Items for currentType, replaced by publishCurrentItems; null when that category's list was
     * never loaded.
     */
    private val currentItemsLiveData = MutableLiveData<List<CmmPBXReceiveSharedCallsDetailBean>?>()
    private val secondaryItemsLiveData = MutableLiveData<List<CmmPBXReceiveSharedCallsDetailBean>?>()
    private val itemUpdatesLiveData =
        MutableLiveData<Event2<CmmPBXReceiveSharedCallsDetailBean>>()
    /**
     * Switch state for currentType. Second is whether receiving is on; third is the reason text,
     * null while an opt-out code list is being requested. First is the network state in
     * refreshFeatureOptionState, false while a change is being applied, and true after a failed
     * change is rolled back.
     */
    private val featureOptionLiveData = MutableLiveData<Triple<Boolean, Boolean, String?>>()
    /**
     * Emits true when onPBXFeatureOptionsChanged finds a feature bit change that conflicts with
     * the shown category. Its active observers also decide whether hasFeatureObservers reports
     * true.
     */
    private val conflictLiveData = MutableLiveData<Event2<Boolean>>()
    /**
     * One-shot error naming the category whose update failed or was refused because of a stream
     * conflict.
     */
    private val typeErrorLiveData =
        MutableLiveData<Event2<ReceiveSharedCallsType>>()
    /**
     * Codes to choose from, emitted when the code query succeeds with a non-empty list; the chosen
     * code comes back through applyOptOutReason.
     */
    private val optOutCodesLiveData =
        MutableLiveData<Event2<List<String>>>()

    val optOutCodes: LiveData<Event2<List<String>>>
        get() = optOutCodesLiveData

    // Update service debounces
    private val pendingCallQueueUpdates =
        linkedMapOf<String, CmmPBXReceiveSharedCallsDetailBean>()
    /**
     * Each pending map is keyed by the config id, so a later toggle of the same item replaces the
     * earlier entry, while the linked map keeps first-insertion order for the send. Each map is
     * emptied after a non-empty send.
     */
    private val pendingSlaUpdates =
        linkedMapOf<String, CmmPBXReceiveSharedCallsDetailBean>()
    private val pendingSlgUpdates =
        linkedMapOf<String, CmmPBXReceiveSharedCallsDetailBean>()

    /**
     * The debounce coroutine for each category. A new toggle cancels it and starts another, so
     * only the last toggle within 300 ms triggers a send. It runs in viewModelScope, so it ends
     * with the view model.
     */
    private var callQueueJob: Job? = null
    private var slaJob: Job? = null
    private var slgJob: Job? = null

    val callQueueItemUpdates: LiveData<Event2<CmmPBXReceiveSharedCallsTypeBean>>
        get() = callQueueItemUpdatesLiveData

    val summaryItems: LiveData<List<CmmPBXReceiveSharedCallsTypeBean>>
        get() = summaryItemsLiveData

    val typeError: LiveData<Event2<ReceiveSharedCallsType>>
        get() = typeErrorLiveData

    /**
     * Listeners are chosen by owner type: the main phone fragment brings the data service listener
     * and the detail fragment brings the network listener. The same instance can observe both, and
     * onDestroy undoes each registration for the same owner type.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (owner is IntergreatedPhoneFragment) {
            IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        }
        if (owner is PhoneSettingReceiveSharedCallsDetailFragment) {
            CmmSIPCallManager.getInstance().addNetworkListener(networkStatusListener)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (owner is IntergreatedPhoneFragment) {
            IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        }
        if (owner is PhoneSettingReceiveSharedCallsDetailFragment) {
            CmmSIPCallManager.getInstance().removeNetworkListener(networkStatusListener)
        }
    }

    /**
     * Each resume of the main phone fragment reloads all three categories from CmmSipApi, which
     * also resets the item lists and counts.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (owner is IntergreatedPhoneFragment) {
            ZMLog.d(logTag, "initData from $owner")
            buildSummaryItems()
        }
    }

    /**
     * Active counts as shown to the user: each getter returns the stored count only while its
     * feature check is true, otherwise 0. For example, 2 enabled call queues give 2 when
     * isPbxFeature0 is true and 0 when it is false.
     */
    private val callQueueActiveCountCompletedIntf: Int
        get() = if (PbxFeatureOptions.isPbxFeature0()) callQueueActiveCount else 0
    private val slaActiveCountCompletedIntf: Int
        get() = if (PbxFeatureOptions.isPbxFeature103()) slaActiveCount else 0
    private val slgActiveCountCompletedIntf: Int
        get() = if (PbxFeatureOptions.isPbxFeature7()) slgActiveCount else 0

    /**
     * Rows are added in the order call queues, SLA, SLG, and a null builder result drops that row.
     * Each builder also replaces its category's items and counts and republishes current items, so
     * this call refreshes the detail screen too.
     */
    private fun buildSummaryItems() {
        val summaryList = mutableListOf<CmmPBXReceiveSharedCallsTypeBean>()
        val callQueueInfo = buildCallQueueSummary()
        callQueueInfo?.let {
            summaryList.add(it)
        }
        val slaInfo = buildSlaSummary()
        slaInfo?.let {
            summaryList.add(it)
        }
        val slgInfo = buildSlgSummary()
        slgInfo?.let {
            summaryList.add(it)
        }
        setSummaryItems(summaryList)
    }

    /**
     * Registered only while a detail fragment is observed. It ignores type or IP changes that keep
     * the connected state, and rebuilds the switch only when connectivity flips.
     */
    private val networkStatusListener = object : NetworkStatusReceiver.NetworkStatusListener() {
        override fun onNetworkStateChanged(
            curConnection: Boolean,
            curType: Int,
            curIp: String?,
            lastConnection: Boolean,
            lastType: Int,
            lastIp: String?
        ) {
            if (curConnection != lastConnection) {
                refreshFeatureOptionState()
            }
        }
    }

    /**
     * Rebuilds the switch Triple from connectivity and the current category's feature check; for
     * call queues, the reason is shown only while the feature is off. When SLA is current and
     * isPbxFeature103 is false, it goes on to toggleFeatureOption: second was just set to false,
     * so the toggle requests turning SLA receiving on.
     */
    private fun refreshFeatureOptionState() {
        val connected = NetworkUtils.isNetworkAvailable(ZmBaseApplication.getContext())
        featureOptionLiveData.value = when (currentType) {
            ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES ->
                Triple(connected, PbxFeatureOptions.isPbxFeature103(), "")

            ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS ->
                Triple(connected, PbxFeatureOptions.isPbxFeature7(), "")

            else -> Triple(
                connected,
                PbxFeatureOptions.isPbxFeature0(),
                if (PbxFeatureOptions.isPbxFeature0()) "" else optOutReason
            )
        }
        ZMLog.d(logTag, "initFeatureOptionLiveData $currentType:${featureOptionLiveData.value?.second}")
        if (currentType != ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES ||
            PbxFeatureOptions.isPbxFeature103()
        ) {
            return
        }
        toggleFeatureOption()
    }

    /**
     * With no active observer, empty feature bit changes do nothing and no conflict event is sent.
     */
    private fun hasFeatureObservers(): Boolean {
        return conflictLiveData.hasActiveObservers()
    }

    /**
     * Builds the call queue summary item, or null when call queues are hidden or unavailable
     */
    private fun buildCallQueueSummary(): CmmPBXReceiveSharedCallsTypeBean? {
        // Returns null when the policy hides call queues or isPbxFeature1 is false. A null config
        // list also returns null but leaves the previously stored items as they were.
        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        if (service?.policyHideZoomPhoneCallQueue() == true || !PbxFeatureOptions.isPbxFeature1()) {
            return null
        }
        val callQueueConfigs = CmmSipApi.getCallQueueConfigs() ?: return null
        // Each bean starts active when its config's enable flag is set.
        val list = callQueueConfigs.mapIndexed { _, item ->
            CmmPBXReceiveSharedCallsDetailBean(
                ReceiveSharedCallsType.TYPE_CALL_QUEUES,
                item.enable,
                item
            )
        }
        // Stores a new mutable copy, which recounts callQueueActiveCount and republishes current
        // items before the empty check below.
        setCallQueueItems(mutableListOf<CmmPBXReceiveSharedCallsDetailBean>().also { it.addAll(list) })
        ZMLog.d(logTag, "loadCQ $callQueueActiveCountCompletedIntf active")
        // An empty config list still replaces the stored items, but it hides the summary row.
        if (callQueueItems.isNullOrEmpty()) {
            return null
        }
        // With no stored reason and 3 active queues, the row shows the formatted string with 3;
        // with a reason stored, the row shows that reason and no count.
        var info = optOutReason
        if (info.isEmpty()) {
            info = getFormattedString(
                R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                callQueueActiveCountCompletedIntf
            )
        }
        return CmmPBXReceiveSharedCallsTypeBean(
            ReceiveSharedCallsType.TYPE_CALL_QUEUES,
            info
        )
    }

    /**
     * Show shared call appearance
     */
    private fun buildSlaSummary(): CmmPBXReceiveSharedCallsTypeBean? {
        // The SLA row needs both isPbxFeature2 and isPbxFeature104 to be true.
        if (!PbxFeatureOptions.isPbxFeature2() || !PbxFeatureOptions.isPbxFeature104()) {
            return null
        }
        val slaConfigs = CmmSipApi.getSlaConfigs() ?: return null
        val appearanceItems = mutableListOf<CmmPBXReceiveSharedCallsDetailBean>()
        val optInItems = mutableListOf<CmmPBXReceiveSharedCallsDetailBean>()
        // Configs are split three ways. A config with enableOptInOut goes to the toggleable list
        // whatever its opt-in state; otherwise, opted-in configs go to the opt-in list and the
        // rest are dropped. For A(toggleable, in), B(toggleable, out), C(fixed, in) and D(fixed,
        // out): appearance is [A, B], opt-in is [C], slaActiveCount is 1 and slaOptInCount is 1.
        slaConfigs.forEach { config ->
            val item = CmmPBXReceiveSharedCallsDetailBean(
                ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES,
                config.isOptIn,
                config
            )
            if (config.enableOptInOut) {
                appearanceItems.add(item)
            } else if (config.isOptIn) {
                optInItems.add(item)
            }
        }
        setSlaAppearanceItems(appearanceItems)
        setSlaOptInItems(optInItems)
        ZMLog.d(
            logTag,
            "loadSLA ${slaActiveCountCompletedIntf + slaOptInCount} active"
        )
        // The row shows when either list has items, and its count adds both. In the example above
        // it reads 2 when isPbxFeature103 is true and 1 when it is false.
        if (slaAppearanceItems.isNullOrEmpty() && slaOptInItems.isNullOrEmpty()) {
            return null
        }
        return CmmPBXReceiveSharedCallsTypeBean(
            ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES,
            getFormattedString(
                R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                slaActiveCountCompletedIntf + slaOptInCount
            )
        )
    }

    /**
     * Show shared line group
     */
    private fun buildSlgSummary(): CmmPBXReceiveSharedCallsTypeBean? {
        if (!PbxFeatureOptions.isPbxFeature6And8()) {
            return null
        }
        // As with call queues, a null config list leaves the stored SLG items as they were.
        val slgConfigs = CmmSipApi.getSlgConfigs() ?: return null
        // Each bean's active state comes from its config's isOptIn.
        val list = slgConfigs.mapIndexed { _, item ->
            CmmPBXReceiveSharedCallsDetailBean(
                ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS,
                item.isOptIn,
                item
            )
        }
        setSlgItems(mutableListOf<CmmPBXReceiveSharedCallsDetailBean>().also { it.addAll(list) })
        ZMLog.d(logTag, "loadSLG $slgActiveCountCompletedIntf active")
        if (slgItems.isNullOrEmpty()) {
            return null
        }
        return CmmPBXReceiveSharedCallsTypeBean(
            ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS,
            getFormattedString(
                R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                slgActiveCountCompletedIntf
            )
        )
    }

    /**
     * Called by every item setter and by setCurrentType, so the detail lists follow currentType.
     * Secondary items are set to null for other categories, so an earlier SLA opt-in list does not
     * linger.
     */
    private fun publishCurrentItems() {
        val list = when (currentType) {
            ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> slaAppearanceItems
            ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS -> slgItems
            else -> callQueueItems
        }
        currentItemsLiveData.value = list
        secondaryItemsLiveData.value =
            if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES) {
                slaOptInItems
            } else {
                null
            }
    }

    val currentItems: LiveData<List<CmmPBXReceiveSharedCallsDetailBean>?>
        get() = currentItemsLiveData

    fun getCurrentType(): ReceiveSharedCallsType {
        return currentType
    }

    val itemUpdates: LiveData<Event2<CmmPBXReceiveSharedCallsDetailBean>>
        get() = itemUpdatesLiveData

    val featureOptionState: LiveData<Triple<Boolean, Boolean, String?>>
        get() = featureOptionLiveData

    val conflictState: LiveData<Event2<Boolean>>
        get() = conflictLiveData

    val secondaryItems: LiveData<List<CmmPBXReceiveSharedCallsDetailBean>?>
        get() = secondaryItemsLiveData

    /**
     * A null value leaves the LiveData at its last list but still clears summaryItemList, which
     * setOptOutReason searches. buildSummaryItems always passes a non-null list.
     */
    private fun setSummaryItems(value: List<CmmPBXReceiveSharedCallsTypeBean>?) {
        value?.let {
            summaryItemsLiveData.value = it
        }
        summaryItemList = value
    }

    /**
     * Returns an empty string when no application context is available.
     */
    private fun getFormattedString(
        resId: Int,
        vararg params: Any
    ): String {
        return ZmBaseApplication.getContext()?.getString(resId, *params) ?: ""
    }

    /**
     * Result and change callbacks reload everything through buildSummaryItems rather than using
     * the configs passed in; failed results also emit typeError for their category.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun onUpdateRecvCallQueueSettingResult(
            success: Boolean,
            conf: List<CmmPBXCallQueueConfig>
        ) {
            super.onUpdateRecvCallQueueSettingResult(success, conf)
            ZMLog.d(logTag, "OnUpdateRecvCallQueueSettingResult success = $success")
            buildSummaryItems()
            if (!success) {
                typeErrorLiveData.value =
                    Event2(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
            }
        }

        override fun onUpdateRecvSLASettingResult(
            success: Boolean,
            conf: List<CmmPBXSLAConfig>
        ) {
            ZMLog.d(logTag, "OnUpdateRecvSLASettingResult success = $success")
            buildSummaryItems()
            if (!success) {
                typeErrorLiveData.value =
                    Event2(ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES)
            }
        }

        override fun onQueryOptOutAllCodesResult(
            success: Boolean,
            codeList: List<String>?
        ) {
            super.onQueryOptOutAllCodesResult(success, codeList)
            ZMLog.d(logTag, "OnQueryOptOutAllCodesResult success = $success")
            // On failure, the call queue switch is restored to on with no reason. On success, an
            // empty list opts out at once with an empty reason, and a non-empty list goes to the
            // UI so a code can be picked. Success with a null list changes nothing, so the switch
            // stays as it was.
            when {
                !success -> {
                    typeErrorLiveData.value =
                        Event2(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
                    if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
                        featureOptionLiveData.value = Triple(true, true, "")
                    }
                }

                // The reason is cleared first because applyFeatureOption reads optOutReason for
                // the opt-out request.
                codeList != null && codeList.isEmpty() -> {
                    setOptOutReason("")
                    applyFeatureOption(ReceiveSharedCallsType.TYPE_CALL_QUEUES, false)
                }

                codeList != null -> {
                    optOutCodesLiveData.value = Event2(codeList.map { StringUtils.safeString(it) })
                }
            }
        }

        override fun onUpdateRecvSLGSettingResult(
            success: Boolean,
            conf: List<CmmPBXSLGConfig>
        ) {
            ZMLog.d(logTag, "OnUpdateRecvSLGSettingResult success = $success")
            buildSummaryItems()
            if (!success) {
                typeErrorLiveData.value =
                    Event2(ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS)
            }
        }

        // The code is passed through StringUtils before it is stored. The switch is then rebuilt
        // for currentType, which shows the reason only while call queues are current and
        // isPbxFeature0 is false.
        override fun onOptOutAllCodeUpdated(opt_out_code: String?) {
            super.onOptOutAllCodeUpdated(opt_out_code)
            ZMLog.d(logTag, "OnOptOutAllCodeUpdate opt_out_code = $opt_out_code")
            setOptOutReason(StringUtils.safeString(opt_out_code))
            refreshFeatureOptionState()
        }

        override fun onSLGSettingUpdated(
            lastConf: List<CmmPBXSLGConfig>,
            conf: List<CmmPBXSLGConfig>
        ) {
            ZMLog.d(logTag, "OnSLGSettingUpdated")
            buildSummaryItems()
        }

        override fun onCallQueueSettingUpdated(
            lastConf: List<CmmPBXCallQueueConfig>,
            conf: List<CmmPBXCallQueueConfig>,
            operatorType: Int
        ) {
            super.onCallQueueSettingUpdated(lastConf, conf, operatorType)
            ZMLog.d(logTag, "OnCallQueueSettingUpdated")
            buildSummaryItems()
        }

        override fun onSLASettingUpdated(
            lastConf: List<CmmPBXSLAConfig>,
            conf: List<CmmPBXSLAConfig>
        ) {
            ZMLog.d(logTag, "OnSLASettingUpdated")
            buildSummaryItems()
        }

        // Pushed bit changes and the result of a feature options update both go to the same
        // handler; the is_ok flag is not checked.
        override fun OnPBXFeatureOptionsChanged(changedBits: List<CmmPBXFeatureOptionBit>?) {
            onPBXFeatureOptionsChanged(changedBits)
        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            is_ok: Boolean,
            changedBits: List<CmmPBXFeatureOptionBit>?
        ) {
            onPBXFeatureOptionsChanged(changedBits)
        }
    }

    /**
     * Each item setter recounts active items only for a non-null list: null keeps the old count
     * but clears the list. It then republishes current items.
     */
    private fun setCallQueueItems(value: List<CmmPBXReceiveSharedCallsDetailBean>?) {
        value?.let {
            callQueueActiveCount = it.count { receiveCallsDetail -> receiveCallsDetail.active }
        }
        callQueueItems = value
        publishCurrentItems()
    }

    private fun setSlaAppearanceItems(value: List<CmmPBXReceiveSharedCallsDetailBean>?) {
        value?.let {
            slaActiveCount = it.count { receiveCallsDetail -> receiveCallsDetail.active }
        }
        slaAppearanceItems = value
        publishCurrentItems()
    }

    /**
     * All beans here were built with active true, since only opted-in configs reach this list, so
     * slaOptInCount equals its size.
     */
    private fun setSlaOptInItems(value: List<CmmPBXReceiveSharedCallsDetailBean>?) {
        value?.let {
            slaOptInCount = it.count { receiveCallsDetail -> receiveCallsDetail.active }
        }
        slaOptInItems = value
        publishCurrentItems()
    }

    private fun setSlgItems(value: List<CmmPBXReceiveSharedCallsDetailBean>?) {
        value?.let {
            slgActiveCount = it.count { receiveCallsDetail -> receiveCallsDetail.active }
        }
        slgItems = value
        publishCurrentItems()
    }

    /**
     * The switch is refreshed before the items are published. For SLA with isPbxFeature103 false,
     * this means the toggle request in refreshFeatureOptionState runs as part of selecting the
     * category.
     */
    fun setCurrentType(value: ReceiveSharedCallsType) {
        currentType = value
        ZMLog.d(logTag, "change currentType = $value")
        refreshFeatureOptionState()
        publishCurrentItems()
    }

    /**
     * Changes the existing call queue summary bean in place, then emits it through
     * callQueueItemUpdates. When there is no summary list or no call queue row, only the stored
     * reason changes.
     */
    private fun setOptOutReason(value: String) {
        optOutReason = value
        summaryItemList?.find { it.type == ReceiveSharedCallsType.TYPE_CALL_QUEUES }?.let {
            val info = if (value.isEmpty()) {
                getFormattedString(
                    R.string.zm_intergeated_phone_receive_shared_calls_active_nums_507595,
                    callQueueActiveCountCompletedIntf
                )
            } else {
                value
            }
            it.info = info
            callQueueItemUpdatesLiveData.value = Event2(it)
        }
        ZMLog.d(logTag, "set cqOptOutAllReason = $optOutReason")
    }

    private fun onPBXFeatureOptionsChanged(changedBits: List<CmmPBXFeatureOptionBit?>?) {
        ZMLog.d(logTag, "onPBXFeatureOptionsChanged")
        // A null or empty bit list is treated as an unspecified change: the switch is rebuilt only
        // when a screen observes conflicts.
        if (changedBits.isNullOrEmpty()) {
            if (hasFeatureObservers()) {
                refreshFeatureOptionState()
            }
            return
        }
        // Bits 0 and 1 feed call queues; 2, 103 and 104 feed SLA; 6, 7 and 8 feed SLG; 45 is
        // checked on its own.
        val callQueuesChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 1)
        val optOutChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 0)
        val slaLegacyChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 2)
        val newSlaChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 104)
        val slaApiFailChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 103)
        val slgRequiredChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 6)
        val slgOptionalChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 8)
        val slgApiFailChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 7)
        val p2pChanged =
            PbxFeatureOptions.hasFeatureBit(changedBits, 45)
        // A conflict is raised when bit 45 changes while SIP integration is enabled. It is also
        // raised when the current category's availability bit changes and its check now fails, for
        // example bit 1 changing while call queues are shown and isPbxFeature1 is false. The event
        // is sent only while it is observed.
        if ((p2pChanged && CmmSIPCallManager.getInstance().isSipIntegrationEnabled) ||
            (callQueuesChanged && !PbxFeatureOptions.isPbxFeature1() && currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) ||
            (newSlaChanged && !PbxFeatureOptions.isPbxFeature104() && currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES) ||
            (slgOptionalChanged && !PbxFeatureOptions.isPbxFeature6And8() && currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS)
        ) {
            if (hasFeatureObservers()) {
                conflictLiveData.value = Event2(true)
            }
        }
        // Each group that changed reloads all summaries and rebuilds the switch only if that group
        // is current. When bits from several groups change, buildSummaryItems runs once per group.
        if (callQueuesChanged || optOutChanged) {
            buildSummaryItems()
            if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
                refreshFeatureOptionState()
            }
        }
        if (slaLegacyChanged || newSlaChanged || slaApiFailChanged) {
            buildSummaryItems()
            if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES) {
                refreshFeatureOptionState()
            }
        }
        if (slgRequiredChanged || slgOptionalChanged || slgApiFailChanged) {
            buildSummaryItems()
            if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS) {
                refreshFeatureOptionState()
            }
        }
    }

    fun toggleFeatureOption() {
        ZMLog.d(logTag, "changeFeatureOptionStatus")
        // A missing switch state counts as off, so the toggle then requests on.
        val currentStatus = featureOptionLiveData.value?.second == true
        val newStatus = !currentStatus
        if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
            // Opting out of call queues needs a reason. The switch shows off with a null reason
            // and first false while the code list is requested. The change itself is made later,
            // from onQueryOptOutAllCodesResult or applyOptOutReason.
            if (currentStatus) {
                featureOptionLiveData.value = Triple(false, false, null)
                CmmSipApi.requestOptOutAllCodeList()
            } else {
                // applyFeatureOption sends an empty reason when opting back in. The stored reason
                // is cleared only if the opt-in did not fail, since a failure shows it again.
                featureOptionLiveData.value = Triple(false, true, "")
                applyFeatureOption(currentType, true)
                if (featureOptionLiveData.value?.second == true) {
                    setOptOutReason("")
                }
            }
        } else {
            // SLA and SLG switch at once; applyFeatureOption sets the switch back if the change
            // fails.
            featureOptionLiveData.value = Triple(false, newStatus, "")
            applyFeatureOption(currentType, newStatus)
        }
    }

    /**
     * Toggles the active state of an item of the current type and schedules a debounced config update
     */
    fun changeItemStatus(item: CmmPBXReceiveSharedCallsDetailBean) {
        // Only an item whose type is currentType and which the stored list contains is accepted.
        // Anything else, including SLA opt-in items, is ignored with no update.
        ZMLog.d(logTag, "changeItemStatus $item")
        if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES &&
            item.type == ReceiveSharedCallsType.TYPE_CALL_QUEUES
        ) {
            val data = item.data as? CmmPBXCallQueueConfig
            if (data != null && callQueueItems?.contains(item) == true) {
                // The flip and the itemUpdates event happen before any server call, so the UI
                // shows the new state at once. A failed send later reloads the lists from
                // CmmSipApi.
                item.active = !item.active
                itemUpdatesLiveData.value = Event2(item)
                // Toggling A at 0 ms, B at 100 ms and A again at 200 ms sends A and B together at
                // 500 ms. A goes back to its first state, since the same bean is flipped twice.
                pendingCallQueueUpdates[data.userCallQueueId] = item
                callQueueJob?.cancel()
                callQueueJob = viewModelScope.launch {
                    delay(300)
                    updateCallQueueConfigs()
                }
                return
            }
        }
        if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES &&
            item.type == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES
        ) {
            val data = item.data as? CmmPBXSLAConfig
            if (data != null && slaAppearanceItems?.contains(item) == true) {
                item.active = !item.active
                itemUpdatesLiveData.value = Event2(item)
                pendingSlaUpdates[data.sharedUserId] = item
                slaJob?.cancel()
                slaJob = viewModelScope.launch {
                    delay(300)
                    updateSlaConfigs()
                }
                return
            }
        }
        if (currentType == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS &&
            item.type == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS
        ) {
            val data = item.data as? CmmPBXSLGConfig
            if (data != null && slgItems?.contains(item) == true) {
                item.active = !item.active
                itemUpdatesLiveData.value = Event2(item)
                pendingSlgUpdates[data.slgExtId] = item
                slgJob?.cancel()
                slgJob = viewModelScope.launch {
                    delay(300)
                    updateSlgConfigs()
                }
            }
        }
    }

    private fun updateCallQueueConfigs() {
        ZMLog.d(logTag, "updateCQConfigItems size = ${pendingCallQueueUpdates.size}")
        // A fresh config is built for each pending entry, carrying only the id, the new enable
        // state, the name and the code. The map key supplies the id. Entries whose data is not a
        // call queue config are dropped.
        val list = pendingCallQueueUpdates.mapNotNull { (key, value) ->
            (value.data as? CmmPBXCallQueueConfig)?.let {
                CmmPBXCallQueueConfig.newBuilder()
                    .setUserCallQueueId(StringUtils.safeString(key))
                    .setEnable(value.active)
                    .setCallQueueName(StringUtils.safeString(it.callQueueName))
                    .setOutCallQueueCode(StringUtils.safeString(it.outCallQueueCode))
                    .build()
            }
        }
        // The update is sent even while a stream conflict exists. A conflict or a false result
        // reloads the summaries, replacing the flipped beans with newly built ones, and emits an
        // error. The pending map is cleared in every case.
        if (list.isNotEmpty()) {
            val res = CmmSipApi.updateCallQueueConfigs(list)
            if (MessengerModule.getInstance().zoomMessenger?.isStreamConflict == true || !res) {
                buildSummaryItems()
                typeErrorLiveData.value = Event2(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
            }
            pendingCallQueueUpdates.clear()
        }
    }

    private fun updateSlaConfigs() {
        ZMLog.d(logTag, "updateSLAConfigItems size = ${pendingSlaUpdates.size}")
        // SLA updates carry the id, the new opt-in state, the name and the existing enableOptInOut
        // flag, keyed the same way as call queues.
        val list = pendingSlaUpdates.mapNotNull { (key, value) ->
            (value.data as? CmmPBXSLAConfig)?.let {
                CmmPBXSLAConfig.newBuilder()
                    .setSharedUserId(StringUtils.safeString(key))
                    .setIsOptIn(value.active)
                    .setSharedUserName(StringUtils.safeString(it.sharedUserName))
                    .setEnableOptInOut(it.enableOptInOut)
                    .build()
            }
        }
        if (list.isNotEmpty()) {
            val res = CmmSipApi.updateSlaConfigs(list)
            if (MessengerModule.getInstance().zoomMessenger?.isStreamConflict == true || !res) {
                buildSummaryItems()
                typeErrorLiveData.value = Event2(ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES)
            }
            pendingSlaUpdates.clear()
        }
    }

    private fun updateSlgConfigs() {
        ZMLog.d(logTag, "updateSLGConfigItems size = ${pendingSlgUpdates.size}")
        // SLG updates carry only the id, the new opt-in state and the name.
        val list = pendingSlgUpdates.mapNotNull { (key, value) ->
            (value.data as? CmmPBXSLGConfig)?.let {
                CmmPBXSLGConfig.newBuilder()
                    .setSlgExtId(StringUtils.safeString(key))
                    .setIsOptIn(value.active)
                    .setSlgName(StringUtils.safeString(it.slgName))
                    .build()
            }
        }
        if (list.isNotEmpty()) {
            val res = CmmSipApi.updateSlgConfigs(list)
            if (MessengerModule.getInstance().zoomMessenger?.isStreamConflict == true || !res) {
                buildSummaryItems()
                typeErrorLiveData.value = Event2(ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS)
            }
            pendingSlgUpdates.clear()
        }
    }

    /**
     * The change is sent only when the category's current feature check differs from action. With
     * a stream conflict, the API is not called and the change counts as failed; a non-zero return
     * is also a failure. On failure, a typeError is emitted and, if this category is current, the
     * switch is set back to !action with first true.
     */
    private fun applyFeatureOption(changeType: ReceiveSharedCallsType, action: Boolean) {
        ZMLog.d(logTag, "updateFeatureOption changeType = $changeType, action = $action")
        val messenger = MessengerModule.getInstance().zoomMessenger
        val isConflict = messenger?.isStreamConflict == true
        when (changeType) {
            ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> {
                if (PbxFeatureOptions.isPbxFeature103() != action &&
                    (isConflict || CmmSipApi.updateReceiveCallsFromSla(action) != 0)
                ) {
                    typeErrorLiveData.value = Event2(ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES)
                    if (currentType == changeType) {
                        featureOptionLiveData.value = Triple(true, !action, "")
                    }
                }
            }

            ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS -> {
                if (PbxFeatureOptions.isPbxFeature7() != action &&
                    (isConflict || CmmSipApi.updateReceiveCallsFromSlg(action) != 0)
                ) {
                    typeErrorLiveData.value = Event2(ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS)
                    if (currentType == changeType) {
                        featureOptionLiveData.value = Triple(true, !action, "")
                    }
                }
            }

            else -> {
                // Opting in sends an empty reason and opting out sends optOutReason. A rejected
                // opt-in shows the stored reason again, leaving the switch at (true, false,
                // reason).
                if (PbxFeatureOptions.isPbxFeature0() != action &&
                    (isConflict || CmmSipApi.updateReceiveCallsFromCallQueues(action, if (action) "" else optOutReason) != 0)
                ) {
                    typeErrorLiveData.value = Event2(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
                    if (currentType == changeType) {
                        featureOptionLiveData.value = Triple(true, !action, if (action) optOutReason else "")
                    }
                }
            }
        }
    }

    /**
     * Receives the code chosen from optOutCodes, and the reason is stored first in every case.
     * Cancelling keeps call queues on with no reason. Otherwise the switch shows off with the
     * reason, and the opt-out is sent with that reason, because applyFeatureOption reads the value
     * just stored.
     */
    fun applyOptOutReason(reason: String, cancelSelection: Boolean) {
        setOptOutReason(reason)
        if (cancelSelection) {
            if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
                featureOptionLiveData.value = Triple(true, true, "")
            }
        } else {
            if (currentType == ReceiveSharedCallsType.TYPE_CALL_QUEUES) {
                featureOptionLiveData.value = Triple(false, false, optOutReason)
            }
            applyFeatureOption(ReceiveSharedCallsType.TYPE_CALL_QUEUES, false)
        }
    }
}
