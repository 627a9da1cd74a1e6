/*
 * Receives data-service events as plain values or serialized protobuf bytes, decodes them, and
 * passes each one on to every registered IDataServiceListener through one shared instance. Each
 * event has an OnXxx entry method that only wraps a private OnXxxImpl in a catch-all, so no
 * Throwable escapes to the caller. The Impl logs begin and end, parses any byte arrays into
 * PhoneProtos messages, and sometimes updates CmmSIPCallManager, SipLineManager or
 * CmmSIPNosManager first. It then loops over the inherited listener list. A failed parse drops
 * most events, while a few deliver null instead. The native side is created by nativeInit and
 * released by nativeUninit, both working on the handle inherited from the base class.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CmmSIPNosManager
import us.zoom.bridge.ServiceBridge
import us.zoom.component.sdk.loader.LoaderMgr

/**
 * Storage for the native handle and the listener list comes from ISIPBaseListenerUI; this class
 * adds one entry-and-Impl pair per event.
 */
class IDataServiceListenerUI : ISIPBaseListenerUI() {
    companion object {
        /**
         * Log tag used by every begin, end and parse-error line in this class.
         */
        const val TAG = "IDataServiceListenerUI"

        @JvmStatic
        fun getInstance(): IDataServiceListenerUI = INSTANCE

        /**
         * SYNCHRONIZED lazy init builds the instance once, on the first getInstance call from any
         * thread, and every later getInstance call returns that same object.
         */
        private val INSTANCE: IDataServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IDataServiceListenerUI()
        }
    }
    /**
     * Callback contract for data-service events. It extends ZmMarker so implementations can be
     * held in the inherited listener list, and every dispatcher below casts each list entry back
     * to this type.
     */
    interface IDataServiceListener: ZmMarker {
        fun onCommonAreaLoginCheckResult(resultCode: Int)
        /**
         * Receives the decoded changedBitList only after CmmSIPCallManager has run the block
         * handlers and handlePbxFeatureOptions on it; it is never called when the bytes fail to
         * parse.
         */
        fun OnPBXFeatureOptionsChanged(changedBits:List<PhoneProtos.CmmPBXFeatureOptionBit>?)
        /**
         * is_ok is passed through unchanged, while the bits come from the payload; no call arrives
         * when that payload fails to parse, even if is_ok is true.
         */
        fun OnRequestDoneForUpdatePBXFeatureOptions(is_ok:Boolean, changedBits:List<PhoneProtos.CmmPBXFeatureOptionBit>?)
        fun onPBXDeletionRetentionPeriodChanged(retention_period:Int)
        fun onUserSettingsUpdated()
        fun onTranscriptLanguageChanged()
        /**
         * The added, deleted and updated park-group dispatchers all end here, and groupName may be
         * null because each passes its nullable argument straight through.
         */
        fun onCallParkGroupUpdated(groupName:String?)
        fun onUserCountryCodeUpdated()
        /**
         * The proto is never null here, because the dispatcher returns before the loop when
         * parsing fails.
         */
        fun onCallOutInfoUpdated(event_type:Int, pbxCallOutInfoProto: PhoneProtos.PBXCallOutInfoProto)
        /**
         * Called only after CmmSIPCallManager.onISOCountryCodeUpdated has received the same proto
         * and country code.
         */
        fun onISOCountryCodeUpdated(proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto, countryCode:Int)
        /**
         * Either side may be null: missing or empty bytes, or a parse failure, leave that side
         * null, and the call still happens.
         */
        fun onUpdateOrganization(newOrg: PhoneProtos.OrganizationExProto?, oldOrg: PhoneProtos.OrganizationExProto?)
        /**
         * lastConf is the previous list and conf the current one; the call is skipped unless both
         * parse.
         */
        fun onSLASettingUpdated(lastConf: List<PhoneProtos.CmmPBXSLAConfig>, conf: List<PhoneProtos.CmmPBXSLAConfig>)
        /**
         * Arrives after CmmSIPNosManager has been given the same two lists and operatorType, and
         * is skipped if either list fails to parse.
         */
        fun onCallQueueSettingUpdated(lastConf: List<PhoneProtos.CmmPBXCallQueueConfig>, conf: List<PhoneProtos.CmmPBXCallQueueConfig>, operatorType:Int)
        /**
         * webResponseProto is null when the payload is missing, empty or unparsable, while is_ok
         * still carries the request result.
         */
        fun onQueryPBXUserInfoDone(is_ok:Boolean, webResponseProto: PhoneProtos.CmmPBXWebResponseProto?)
        fun onDeleteCallOutRequestDone(success:Boolean, req_id:String?, delete_id:String?)
        fun onUpdateRecvCallQueueSettingResult(success:Boolean, conf: List<PhoneProtos.CmmPBXCallQueueConfig>)
        fun onSLGSettingUpdated(lastConf: List<PhoneProtos.CmmPBXSLGConfig>, conf: List<PhoneProtos.CmmPBXSLGConfig>)
        fun onUpdateRecvSLASettingResult(success:Boolean, conf: List<PhoneProtos.CmmPBXSLAConfig>)
        fun onUpdateCallOutRequestDone(error_code:Int, req_id:String?, update_id:String?)
        fun onCallParkGroupAdded(groupName:String)
        /**
         * code_list is forwarded exactly as received, so it may be null.
         */
        fun onQueryOptOutAllCodesResult(success:Boolean, code_list:List<String>?)
        fun onUpdateRecvSLGSettingResult(success:Boolean, conf: List<PhoneProtos.CmmPBXSLGConfig>)
        fun onVerificationRequestDone(error_code:Int, req_id:String?)
        /**
         * Null stands for no users: empty input, a list with zero entries and a parse failure all
         * map to null, never to an empty list.
         */
        fun onIntercomCallUsersUpdated(user_list:List<PhoneProtos.PBXIntercomCallUserProto>?)
        fun onCallParkGroupDeleted(groupName:String)
        /**
         * requestId and resultCode come through untouched from the dispatcher.
         */
        fun onRequestDoneForNFCLoginHotDesking(requestId:String?, resultCode:Int)
        /**
         * A plain flag forwarded with no other processing in this class.
         */
        fun onRestrictByIPControl(is_restrict:Boolean)
        fun onRequestDoneForQueryStaticProfile(is_ok:Boolean)
        fun onOptOutAllCodeUpdated(opt_out_code:String?)
        /**
         * This callback carries no data, so a listener that needs the new list has to fetch it
         * itself.
         */
        fun onVoicemailDropListUpdated()
        fun onFaxDataUpdated()
    }
    /**
     * No-op implementation of every callback, so a subclass can override only the events it needs.
     */
    open class EmptyIDataServiceListener: IDataServiceListener {

        override fun onCommonAreaLoginCheckResult(resultCode: Int) {

        }

        override fun OnPBXFeatureOptionsChanged(changedBits:List<PhoneProtos.CmmPBXFeatureOptionBit>?) {

        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(is_ok:Boolean, changedBits:List<PhoneProtos.CmmPBXFeatureOptionBit>?) {

        }

        override fun onPBXDeletionRetentionPeriodChanged(retention_period: Int) {

        }

        override fun onUserSettingsUpdated() {

        }

        override fun onTranscriptLanguageChanged() {

        }

        override fun onCallParkGroupUpdated(groupName: String?) {

        }

        override fun onUserCountryCodeUpdated() {

        }

        override fun onCallOutInfoUpdated(event_type: Int, pbxCallOutInfoProto: PhoneProtos.PBXCallOutInfoProto) {

        }

        override fun onISOCountryCodeUpdated(
            proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto,
            countryCode: Int
        ) {

        }

        override fun onUpdateOrganization(newOrg: PhoneProtos.OrganizationExProto?, oldOrg: PhoneProtos.OrganizationExProto?) {

        }

        override fun onSLASettingUpdated(
            lastConf: List<PhoneProtos.CmmPBXSLAConfig>,
            conf: List<PhoneProtos.CmmPBXSLAConfig>
        ) {

        }

        override fun onCallQueueSettingUpdated(
            lastConf: List<PhoneProtos.CmmPBXCallQueueConfig>,
            conf: List<PhoneProtos.CmmPBXCallQueueConfig>,
            operatorType: Int
        ) {

        }

        override fun onQueryPBXUserInfoDone(
            is_ok: Boolean,
            webResponseProto: PhoneProtos.CmmPBXWebResponseProto?
        ) {
            
        }

        override fun onDeleteCallOutRequestDone(success: Boolean, req_id: String?, delete_id: String?) {

        }

        override fun onUpdateRecvCallQueueSettingResult(
            success: Boolean,
            conf: List<PhoneProtos.CmmPBXCallQueueConfig>
        ) {

        }

        override fun onSLGSettingUpdated(
            lastConf: List<PhoneProtos.CmmPBXSLGConfig>,
            conf: List<PhoneProtos.CmmPBXSLGConfig>
        ) {
        }

        override fun onUpdateRecvSLASettingResult(
            success: Boolean,
            conf: List<PhoneProtos.CmmPBXSLAConfig>
        ) {

        }

        override fun onUpdateCallOutRequestDone(error_code: Int, req_id: String?, update_id: String?) {

        }

        override fun onCallParkGroupAdded(groupName: String) {

        }

        override fun onQueryOptOutAllCodesResult(success: Boolean, code_list: List<String>?) {

        }

        override fun onUpdateRecvSLGSettingResult(
            success: Boolean,
            conf: List<PhoneProtos.CmmPBXSLGConfig>
        ) {

        }

        override fun onVerificationRequestDone(error_code: Int, req_id: String?) {

        }

        override fun onIntercomCallUsersUpdated(user_list: List<PhoneProtos.PBXIntercomCallUserProto>?) {

        }

        override fun onCallParkGroupDeleted(groupName: String) {

        }

        override fun onRequestDoneForNFCLoginHotDesking(requestId: String?, resultCode: Int) {

        }

        override fun onRestrictByIPControl(is_restrict: Boolean) {
        }

        override fun onRequestDoneForQueryStaticProfile(is_ok: Boolean) {
        }

        override fun onOptOutAllCodeUpdated(opt_out_code: String?) {
        }

        override fun onVoicemailDropListUpdated() {

        }

        override fun onFaxDataUpdated() {
        }

        /** Hooks some subclasses override; no data service event calls them. */
        open fun onScheduleRefresh() {
        }

        open fun onServiceRestored() {
        }

        open fun onTrashCountChanged(total: Int) {
        }

        open fun onItemsChanged() {
        }

        open fun onDataChanged(isSuccess: Boolean) {
        }

        open fun onDataRefreshRequired() {
        }

        open fun onPBXServiceStateChanged(state: Boolean) {
        }

        open fun onCustomDisclaimerChanged(result: Boolean) {
        }

        open fun onDataSyncCompleted(success: Boolean) {
        }

        open fun onPbxDataUpdated() {
        }
    }
    /**
     * Creates the native peer and returns its handle as a Long; nativeUninitImpl later takes that
     * same handle back.
     */
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle:Long)
    /**
     * Delegates straight to the native initializer and returns the new handle unchanged to the
     * base class.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }
    /**
     * Releases the native side only when the base reports it initialized, then zeroes
     * mNativeHandler so this object no longer holds the released handle.
     */
    override fun nativeUninit() {

        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
        return
    }
    /**
     * Pattern shared by every Impl below: log begin, call each listener returned by getAll, then
     * log end. A listener that throws, or an entry that is not an IDataServiceListener, stops the
     * loop, so later listeners miss this event.
     */
    private fun NotifyRestrictByIPControlImpl(isRestrict:Boolean) {
        Logger2.info(TAG, "NotifyRestrictByIPControlImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onRestrictByIPControl(isRestrict)
        }
        Logger2.info(TAG, "NotifyRestrictByIPControlImpl end")
    }
    /**
     * Pattern shared by every entry method below: any Throwable from the Impl, Errors included,
     * goes to the thread's default uncaught handler instead of propagating. If no default handler
     * is set, the ?. call skips it and the throwable is dropped.
     */
    protected fun NotifyRestrictByIPControl(isRestrict:Boolean) {
        try {
            NotifyRestrictByIPControlImpl(isRestrict)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Returns before any listener runs when the bytes are not a valid message, so listeners always
     * get a non-null proto. Only InvalidProtocolBufferException is caught here; anything else
     * reaches the wrapper.
     */
    private fun OnCallOutInfoUpdateImpl(event_type:Int, pbxCallOutInfoByte:ByteArray?) {
        Logger2.info(TAG, "OnCallOutInfoUpdateImpl begin")
        var pbxCallOutInfoProto: PhoneProtos.PBXCallOutInfoProto? = null
        try {
            pbxCallOutInfoProto = PhoneProtos.PBXCallOutInfoProto.parseFrom(pbxCallOutInfoByte)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnCallOutInfoUpdateImpl, parse content failed!")
            return
        }
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onCallOutInfoUpdated(event_type, pbxCallOutInfoProto)
        }
        Logger2.info(TAG, "OnCallOutInfoUpdateImpl end")
    }
    /**
     * This entry point is public, unlike its siblings, but it routes failures the same way.
     */
    fun OnCallOutInfoUpdate(event_type:Int, pbxCallOutInfoByte:ByteArray?) {
        try {
            OnCallOutInfoUpdateImpl(event_type, pbxCallOutInfoByte)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Shows the added-to-group toast before notifying, then sends listeners the general update
     * callback with the same nullable name.
     */
    private fun OnCallParkGroupAddedImpl(groupName:String?) {
        Logger2.info(TAG, "OnCallParkGroupAddedImpl begin")
        CmmSIPCallManager.getInstance().showAddToPrivateCallParkGroupToast(groupName)
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onCallParkGroupUpdated(groupName)
        }
        Logger2.info(TAG, "OnCallParkGroupAddedImpl end")
    }
    protected fun OnCallParkGroupAdded(groupName:String?) {
        try {
            OnCallParkGroupAddedImpl(groupName)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Mirrors the added path but shows the removal toast. Listeners receive the same update
     * callback, so the difference between adding and deleting shows only in the toast.
     */
    private fun OnCallParkGroupDeletedImpl(groupName:String?) {
        Logger2.info(TAG, "OnCallParkGroupDeletedImpl begin")
        CmmSIPCallManager.getInstance().showRemovedFromPrivateCallParkGroupToast(groupName)
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onCallParkGroupUpdated(groupName)
        }
        Logger2.info(TAG, "OnCallParkGroupDeletedImpl end")
    }
    protected fun OnCallParkGroupDeleted(groupName:String?) {
        try {
            OnCallParkGroupDeletedImpl(groupName)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Plain update: no toast, only the listener callback.
     */
    private fun OnCallParkGroupUpdatedImpl(groupName:String?) {
        Logger2.info(TAG, "OnCallParkGroupUpdatedImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onCallParkGroupUpdated(groupName)
        }
        Logger2.info(TAG, "OnCallParkGroupUpdatedImpl end")
    }
    protected fun OnCallParkGroupUpdated(groupName:String?) {
        try {
            OnCallParkGroupUpdatedImpl(groupName)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Decodes the previous and current call queue configs, hands both lists and operatorType to
     * CmmSIPNosManager, then notifies listeners with exactly the same values.
     */
    private fun OnCallQueueSettingUpdatedImpl(lastConf:ByteArray?, conf:ByteArray?, operatorType:Int) {
        Logger2.info(TAG, "OnCallQueueSettingUpdatedImpl begin")
        var lastConfProtos: PhoneProtos.CmmPBXCallQueueConfigList? = null
        var confProtos: PhoneProtos.CmmPBXCallQueueConfigList? = null
        // Both parses share one try, so if lastConf fails, confProtos is never assigned and the
        // null check below ends the method.
        try {
            lastConfProtos = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(lastConf)
            confProtos = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(conf)
            if (lastConf != null && confProtos != null) {
                Logger2.info(TAG, "OnCallQueueSettingUpdatedImpl lastConfProtos:%s,confProtos:%s,type:%d",lastConfProtos.toString(),confProtos.toString(),operatorType)
            }
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallQueueSettingUpdatedImpl parse data failed!")
        }
        // If either side is missing, neither the NOS manager nor any listener hears about this
        // event.
        if (lastConfProtos == null || confProtos == null) {
            return
        }
        // The NOS manager runs before the listener loop, so its handling has finished by the time
        // any listener is called.
        CmmSIPNosManager.getInstance().onCallQueueConfigChanged(lastConfProtos.callQueueConfigsList, confProtos.callQueueConfigsList, operatorType)
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onCallQueueSettingUpdated(lastConfProtos.callQueueConfigsList, confProtos.callQueueConfigsList, operatorType)
        }
        Logger2.info(TAG, "OnCallQueueSettingUpdatedImpl end")
    }
    protected fun OnCallQueueSettingUpdated(lastConf:ByteArray?, conf:ByteArray?, operatorType:Int) {
        try {
            OnCallQueueSettingUpdatedImpl(lastConf, conf, operatorType)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Pure pass-through: the success flag, request id and delete id reach listeners unchanged.
     */
    private fun OnDeleteCallOutRequestDoneImpl(success:Boolean, req_id:String?, delete_id:String?) {
        Logger2.info(TAG, "OnDeleteCallOutRequestDoneImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onDeleteCallOutRequestDone(success, req_id, delete_id)
        }
        Logger2.info(TAG, "OnDeleteCallOutRequestDoneImpl end")
    }
    protected fun OnDeleteCallOutRequestDone(success:Boolean, req_id:String?, delete_id:String?) {
        try {
            OnDeleteCallOutRequestDoneImpl(success, req_id, delete_id)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Updates the call manager with the parsed info and country code before listeners run, and
     * drops the whole event when the bytes do not parse.
     */
    private fun OnISOCountryCodeUpdatedImpl(info:ByteArray?, countryCode:Int) {
        Logger2.info(TAG, "OnISOCountryCodeUpdatedImpl begin")
        var proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto? = null
        try {
            proto = PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto.parseFrom(info)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnISOCountryCodeUpdatedImpl, parse content failed!")
            return
        }
        CmmSIPCallManager.getInstance().onISOCountryCodeUpdated(proto, countryCode)
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onISOCountryCodeUpdated(proto, countryCode)
        }
        Logger2.info(TAG, "OnISOCountryCodeUpdatedImpl end")
    }
    protected fun OnISOCountryCodeUpdated(info:ByteArray?, countryCode:Int) {
        try {
            OnISOCountryCodeUpdatedImpl(info, countryCode)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Fetches the listeners first and uses that result for the loop at the end, after parsing and
     * the SipLineManager update.
     */
    private fun OnIntercomCallUsersUpdateImpl(data:ByteArray?) {
        Logger2.info(TAG, "OnIntercomCallUsersUpdateImpl begin")
        val listeners = mListenerList.getAll()
        var user_list:List<PhoneProtos.PBXIntercomCallUserProto>? = null

        // Worked cases: null or zero-length data skips parsing and leaves null; a message whose
        // intercomCallUsersCount is 0 also gives null; only a count of 1 or more gives the list. A
        // parse error is logged and leaves null.
        if (data != null && data.isNotEmpty()) {
            try {
                val userList = PhoneProtos.PBXIntercomCallUserListProto.parseFrom(data)
                if (userList == null || userList.intercomCallUsersCount <= 0) {
                    user_list = null
                } else {
                    user_list = userList.intercomCallUsersList
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "OnIntercomCallUsersUpdateImpl parse data failed!")
            }
        }
        // SipLineManager receives the result before the listeners, and both get the same value,
        // null included.
        SipLineManager.getInstance().updateIntercomCallUsers(user_list)

        for (cb: ZmMarker in listeners) {
            (cb as IDataServiceListener).onIntercomCallUsersUpdated(user_list)
        }
        Logger2.info(TAG, "OnIntercomCallUsersUpdateImpl end")
    }
    protected fun OnIntercomCallUsersUpdate(data:ByteArray?) {
        try {
            OnIntercomCallUsersUpdateImpl(data)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Logs the code at begin, then forwards it unchanged, so null stays null.
     */
    private fun OnOptOutAllCodeUpdateImpl(opt_out_code:String?) {
        Logger2.info(TAG, "OnOptOutAllCodeUpdateImpl begin %s", opt_out_code)
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onOptOutAllCodeUpdated(opt_out_code)
        }
        Logger2.info(TAG, "OnOptOutAllCodeUpdateImpl end")
    }
    protected fun OnOptOutAllCodeUpdate(opt_out_code:String?) {
        try {
            OnOptOutAllCodeUpdateImpl(opt_out_code)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * The retention period is forwarded as is; no range check happens in this class.
     */
    private fun OnPBXDeletionRecoveryRetentionPeriodChangedImpl(retentionPeriod:Int) {
        Logger2.info(TAG, "OnPBXDeletionRecoveryRetentionPeriodChangedImpl begin, ")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onPBXDeletionRetentionPeriodChanged(retentionPeriod)
        }
        Logger2.info(TAG, "OnPBXDeletionRecoveryRetentionPeriodChangedImpl end")
    }
    protected fun OnPBXDeletionRecoveryRetentionPeriodChanged(retentionPeriod:Int) {
        try {
            OnPBXDeletionRecoveryRetentionPeriodChangedImpl(retentionPeriod)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Decodes the changed feature bits, triggers the block handlers for specific bits, lets
     * CmmSIPCallManager process the whole list, then notifies listeners.
     */
    private fun OnPBXFeatureOptionsChangedImpl(data:ByteArray?) {
        Logger2.info(TAG, "OnPBXFeatureOptionsChangedImpl begin, ")
        var bits: PhoneProtos.CmmPBXFeatureOptionChangedBits? = null
        try {
            // A parse failure is logged and leaves bits null, which ends the method on the next
            // line with no manager or listener call.
            bits = PhoneProtos.CmmPBXFeatureOptionChangedBits.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e,"OnPBXFeatureOptionsChangedImpl parse data failed!")
        }
        bits ?: return
        // Builds one log line per changed bit as bitIdx,action. For example, bits (46, 1) and
        // (199, 0) log as "46,1" and "199,0", each followed by CRLF.
        val sb = StringBuilder()
        for (bit in bits.changedBitList) {
            sb.append(bit.bitIdx).append(",").append(bit.action).append("\r\n")
        }

        Logger2.info(TAG, "OnPBXFeatureOptionsChangedImpl, %s", sb.toString())

        // Bit 46 takes priority over 199 and 200: with both 46 and 199 present, only the first
        // block handler runs. Without 46, bits 199 and 200 are checked separately, so a list
        // holding both triggers both the call and the SMS handlers.
        if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 46)) {
            CmmSIPCallManager.getInstance().onBlockZoomPhoneFunction()
        } else if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 199) || PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 200)) {
            if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 199)) {
                CmmSIPCallManager.getInstance().onBlockZoomPhoneCallFunction()
            }
            if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 200)) {
                CmmSIPCallManager.getInstance().onBlockZoomPhoneSMSFunction()
            }
        }
        // handlePbxFeatureOptions runs for every parsed event, whatever bits it holds. It comes
        // after the block handlers and before the listeners.
        CmmSIPCallManager.getInstance().handlePbxFeatureOptions(bits.changedBitList)
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).OnPBXFeatureOptionsChanged(bits.changedBitList)
        }
        Logger2.info(TAG, "OnPBXFeatureOptionsChangedImpl end")
    }
    protected fun OnPBXFeatureOptionsChanged(data:ByteArray?) {
        try {
            OnPBXFeatureOptionsChangedImpl(data)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Logs only the success flag; the code list, possibly null, goes to listeners untouched.
     */
    private fun OnQueryOptOutAllCodesResultImpl(success:Boolean, code_list:List<String>?) {
        Logger2.info(TAG, "OnQueryOptOutAllCodesResultImpl begin %b", success)
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onQueryOptOutAllCodesResult(success, code_list)
        }
        Logger2.info(TAG, "OnQueryOptOutAllCodesResultImpl end")
    }
    protected fun OnQueryOptOutAllCodesResult(success:Boolean, code_list:List<String>?) {
        try {
            OnQueryOptOutAllCodesResultImpl(success, code_list)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * The result code is forwarded to onCommonAreaLoginCheckResult without interpretation.
     */
    private fun OnRequestDoneForCommonAreaLoginCheckImpl(resultCode:Int) {
        Logger2.info(TAG, "OnRequestDoneForCommonAreaLoginCheckImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onCommonAreaLoginCheckResult(resultCode)
        }
        Logger2.info(TAG, "OnRequestDoneForCommonAreaLoginCheckImpl end")
    }
    protected fun OnRequestDoneForCommonAreaLoginCheck(resultCode:Int) {
        try {
            OnRequestDoneForCommonAreaLoginCheckImpl(resultCode)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Forwards the request id and result code as received.
     */
    private fun OnRequestDoneForNFCLoginHotDeskingImpl(requestId:String?, resultCode:Int) {
        Logger2.info(TAG, "OnRequestDoneForNFCLoginHotDeskingImpl begin, ")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onRequestDoneForNFCLoginHotDesking(requestId, resultCode)
        }
        Logger2.info(TAG, "OnRequestDoneForNFCLoginHotDeskingImpl end")
    }
    protected fun OnRequestDoneForNFCLoginHotDesking(requestId:String?, resultCode:Int) {
        try {
            OnRequestDoneForNFCLoginHotDeskingImpl(requestId, resultCode)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }



    /**
     * Several side effects run in a fixed order before the listeners: push the extension, record
     * success, enable phone use and schedule a PBX info check, parse the response, then report the
     * SIP enabled state.
     */
    private fun OnRequestDoneForQueryPBXUserInfoImpl(is_ok:Boolean, data:ByteArray?) {
        Logger2.info(TAG, "OnRequestDoneForQueryPBXUserInfoImpl begin, isok:%b",is_ok,)
        // The extension reaches LoaderMgr only when the main service exists, its main board is
        // initialized, the cloud PBX object exists and its extension is non-empty. Otherwise this
        // step is skipped without a log.
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if(mainService != null && mainService.isMainBoardInitialized){
            val pbx = CmmSipApi.getCloudPbx()
            if(pbx != null && !StringUtils.isEmptyOrNull(pbx.getExtension())){
                LoaderMgr.getApi().setExtensionNumber(pbx.getExtension())
            }
        }
        // Success-only step. A failed query skips SipLineManager but still reaches
        // handleSipEnabledChanged(false) and the listeners below.
        if (is_ok) {
            SipLineManager.getInstance().onQueryPbxUserInfoSuccess()
        }
        // Runs whenever PBX is enabled, whatever is_ok says, and calls checkUserPbxInfo with the
        // arguments 1000 and 0.
        if(PbxUtils.isPbxEnabled()) {
            CmmSIPCallManager.getInstance().onMobileZoomPhoneUseEnabled(true)
            CmmSIPCallManager.getInstance().checkUserPbxInfo(1000, 0)
        }
        var pbxWebResponse: PhoneProtos.CmmPBXWebResponseProto? = null

        // Missing or empty data gives a null response. A parse failure is only logged as a warning
        // and also leaves null, so listeners still fire.
        if (data != null && data.isNotEmpty()) {
            try {
                pbxWebResponse = PhoneProtos.CmmPBXWebResponseProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.warn(TAG, "e = $e")
            }
        } else {
            pbxWebResponse = null
        }
        // handleSipEnabledChanged gets the raw is_ok flag before the listeners run.
        CmmSIPCallManager.getInstance().handleSipEnabledChanged(is_ok)
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onQueryPBXUserInfoDone(is_ok, pbxWebResponse)
        }
        Logger2.info(TAG, "OnRequestDoneForQueryPBXUserInfoImpl end")
    }
    protected fun OnRequestDoneForQueryPBXUserInfo(is_ok:Boolean, data:ByteArray?) {
        try {
            OnRequestDoneForQueryPBXUserInfoImpl(is_ok, data)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * The flag is forwarded with no side effects in this class.
     */
    private fun OnRequestDoneForQueryStaticProfileImpl(is_ok:Boolean) {
        Logger2.info(TAG, "OnRequestDoneForQueryStaticProfileImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onRequestDoneForQueryStaticProfile(is_ok)
        }
        Logger2.info(TAG, "OnRequestDoneForQueryStaticProfileImpl end")
    }
    protected fun OnRequestDoneForQueryStaticProfile(is_ok:Boolean) {
        try {
            OnRequestDoneForQueryStaticProfileImpl(is_ok)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Same decoding and logging as the feature-change path, but with an extra leading branch for
     * bit 45 and without the handlePbxFeatureOptions call.
     */
    private fun OnRequestDoneForUpdatePBXFeatureOptionsImpl(is_ok:Boolean, data:ByteArray?) {
        Logger2.info(TAG, "OnRequestDoneForUpdatePBXFeatureOptionsImpl begin, ")
        var bits: PhoneProtos.CmmPBXFeatureOptionChangedBits? = null
        try {
            bits = PhoneProtos.CmmPBXFeatureOptionChangedBits.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e,"OnRequestDoneForUpdatePBXFeatureOptionsImpl parse data failed!")
        }
        bits ?: return
        val sb = StringBuilder()
        for (bit in bits.changedBitList) {
            sb.append(bit.bitIdx).append(",").append(bit.action).append("\r\n")
        }
        Logger2.info(TAG, "OnRequestDoneForUpdatePBXFeatureOptionsImpl, %s", sb.toString())

        // Branches are checked in the order 45, then 46, then 199/200. For example, bits 45 and 46
        // together run only the 45 branch, and if PBX is disabled at that moment nothing in this
        // chain runs. Bits 199 and 200 without 45 or 46 run both of their handlers.
        if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 45)) {
            if(PbxUtils.isPbxEnabled()) {
                CmmSIPCallManager.getInstance().onMobileZoomPhoneUseEnabled(true)
                CmmSIPCallManager.getInstance().checkUserPbxInfo(1000, 0)
            }
        } else if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 46)) {
            CmmSIPCallManager.getInstance().onBlockZoomPhoneFunction()
        } else if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 199) || PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 200)) {
            if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 199)) {
                CmmSIPCallManager.getInstance().onBlockZoomPhoneCallFunction()
            }
            if (PbxFeatureOptions.hasFeatureBit(bits.changedBitList, 200)) {
                CmmSIPCallManager.getInstance().onBlockZoomPhoneSMSFunction()
            }
        }

        // Listeners get is_ok as passed plus the parsed bits. A parse failure has already returned
        // above, so nothing reaches them in that case, even when is_ok is true.
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).OnRequestDoneForUpdatePBXFeatureOptions(is_ok, bits.changedBitList)
        }
        Logger2.info(TAG, "OnRequestDoneForUpdatePBXFeatureOptionsImpl end")
    }
    protected fun OnRequestDoneForUpdatePBXFeatureOptions(is_ok:Boolean, data:ByteArray?) {
        try {
            OnRequestDoneForUpdatePBXFeatureOptionsImpl(is_ok, data)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Decodes the previous and current SLA config lists. Unlike the call-queue path, no manager is
     * told, only the listeners. lastConf is non-null by type, while conf may be null.
     */
    private fun OnSLASettingUpdatedImpl(lastConf:ByteArray, conf:ByteArray?) {
        Logger2.info(TAG, "OnSLASettingUpdatedImpl begin")
        var lastConfProtos: PhoneProtos.CmmPBXSLAConfigList? = null
        var confProtos: PhoneProtos.CmmPBXSLAConfigList? = null
        // One try covers both parses, so a failure on either leaves confProtos null and the method
        // returns without notifying anyone.
        try {
            lastConfProtos = PhoneProtos.CmmPBXSLAConfigList.parseFrom(lastConf)
            confProtos = PhoneProtos.CmmPBXSLAConfigList.parseFrom(conf)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnSLASettingUpdatedImpl parse data failed!")
        }
        if (lastConfProtos == null || confProtos == null) {
            return
        }
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onSLASettingUpdated(lastConfProtos.slaConfigsList, confProtos.slaConfigsList)
        }
        Logger2.info(TAG, "OnSLASettingUpdatedImpl end")
    }
    protected fun OnSLASettingUpdated(lastConf:ByteArray, conf:ByteArray?) {
        try {
            OnSLASettingUpdatedImpl(lastConf, conf)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * SLG counterpart of the SLA handler, with the same rule that both lists must parse or the
     * event is dropped.
     */
    private fun OnSLGSettingUpdatedImpl(lastConf:ByteArray, conf:ByteArray?) {
        Logger2.info(TAG, "OnSLGSettingUpdatedImpl begin")
        var lastConfProtos: PhoneProtos.CmmPBXSLGConfigList? = null
        var confProtos: PhoneProtos.CmmPBXSLGConfigList? = null
        try {
            lastConfProtos = PhoneProtos.CmmPBXSLGConfigList.parseFrom(lastConf)
            confProtos = PhoneProtos.CmmPBXSLGConfigList.parseFrom(conf)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnSLGSettingUpdatedImpl parse data failed!")
        }
        if (lastConfProtos == null || confProtos == null) {
            return
        }
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onSLGSettingUpdated(lastConfProtos.slgConfigsList, confProtos.slgConfigsList)
        }
        Logger2.info(TAG, "OnSLGSettingUpdatedImpl end")
    }
    protected fun OnSLGSettingUpdated(lastConf:ByteArray, conf:ByteArray?) {
        try {
            OnSLGSettingUpdatedImpl(lastConf, conf)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Carries no data; listeners are only told that the language changed.
     */
    private fun OnTranscriptLanguageChangeImpl() {
        Logger2.info(TAG, "OnTranscriptLanguageChangeImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onTranscriptLanguageChanged()
        }
        Logger2.info(TAG, "OnTranscriptLanguageChangeImpl end")
    }
    protected fun OnTranscriptLanguageChange() {
        try {
            OnTranscriptLanguageChangeImpl()
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * The error code and both ids pass through unchanged; this class does not interpret err_code.
     */
    private fun OnUpdateCallOutRequestDoneImpl(err_code:Int, req_id:String?, update_id:String?) {
        Logger2.info(TAG, "OnUpdateCallOutRequestDoneImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onUpdateCallOutRequestDone(err_code, req_id, update_id)
        }
        Logger2.info(TAG, "OnUpdateCallOutRequestDoneImpl end")
    }
    protected fun OnUpdateCallOutRequestDone(err_code:Int, req_id:String?, update_id:String?) {
        try {
            OnUpdateCallOutRequestDoneImpl(err_code, req_id, update_id)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Decodes the new and old organization blobs and always notifies listeners, whatever the parse
     * outcome.
     */
    private fun OnUpdateOrganizationImpl(newOrg:ByteArray?, oldOrg:ByteArray?) {
        Logger2.info(TAG, "OnUpdateOrganizationImpl begin")
        var oldPbxOrg: PhoneProtos.OrganizationExProto? = null
        var newPbxOrg: PhoneProtos.OrganizationExProto? = null
        // Each side is parsed only when its bytes are non-empty. Both parses share one try: if
        // newOrg fails, oldOrg is never parsed and both arrive null, while if only oldOrg fails,
        // newPbxOrg is kept.
        try {
            if (newOrg != null && newOrg.isNotEmpty()) {
                newPbxOrg = PhoneProtos.OrganizationExProto.parseFrom(newOrg)
            }
            if (oldOrg != null && oldOrg.isNotEmpty()) {
                oldPbxOrg = PhoneProtos.OrganizationExProto.parseFrom(oldOrg)
            }
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnUpdateOrganizationImpl parse data failed!")
        }

        // Arguments keep the interface order, new first and old second, and listeners are called
        // even when both are null.
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onUpdateOrganization(newPbxOrg, oldPbxOrg)
        }
        Logger2.info(TAG, "OnUpdateOrganizationImpl end")
    }
    protected fun OnUpdateOrganization(newOrg:ByteArray?, oldOrg:ByteArray?) {
        try {
            OnUpdateOrganizationImpl(newOrg, oldOrg)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * When the config list fails to parse, the method returns, so listeners receive no result at
     * all, even when success is true.
     */
    private fun OnUpdateRecvCallQueueSettingResultImpl(success:Boolean, data:ByteArray?) {
        Logger2.info(TAG, "OnUpdateRecvCallQueueSettingResultImpl begin , %b", success)
        var conf: PhoneProtos.CmmPBXCallQueueConfigList? = null
        try {
            conf = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnUpdateRecvCallQueueSettingResultImpl parse data failed!")
        }
        // Return point for a parse failure; the success flag is logged above but goes no further.
        conf ?: return
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onUpdateRecvCallQueueSettingResult(success, conf.callQueueConfigsList)
        }
        Logger2.info(TAG, "OnUpdateRecvCallQueueSettingResultImpl end")
    }
    protected fun OnUpdateRecvCallQueueSettingResult(success:Boolean, data:ByteArray?) {
        try {
            OnUpdateRecvCallQueueSettingResultImpl(success, data)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * SLA version of the receive-result handler, with the same rule that a parse failure drops the
     * event.
     */
    private fun OnUpdateRecvSLASettingResultImpl(success:Boolean, data:ByteArray?) {
        Logger2.info(TAG, "OnUpdateRecvSLASettingResultImpl begin , %b", success)
        var conf: PhoneProtos.CmmPBXSLAConfigList? = null
        try {
            conf = PhoneProtos.CmmPBXSLAConfigList.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnUpdateRecvSLASettingResultImpl parse data failed!")
        }
        conf ?: return
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onUpdateRecvSLASettingResult(success, conf.slaConfigsList)
        }
        Logger2.info(TAG, "OnUpdateRecvSLASettingResultImpl end")
    }
    protected fun OnUpdateRecvSLASettingResult(success:Boolean, data:ByteArray?) {
        try {
            OnUpdateRecvSLASettingResultImpl(success, data)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * SLG version of the receive-result handler, with the same rule that a parse failure drops the
     * event.
     */
    private fun OnUpdateRecvSLGSettingResultImpl(success:Boolean, data:ByteArray?) {
        Logger2.info(TAG, "OnUpdateRecvSLGSettingResultImpl begin , %b", success)
        var conf: PhoneProtos.CmmPBXSLGConfigList? = null
        try {
            conf = PhoneProtos.CmmPBXSLGConfigList.parseFrom(data)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnUpdateRecvSLGSettingResultImpl parse data failed!")
        }
        conf ?: return
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onUpdateRecvSLGSettingResult(success, conf.slgConfigsList)
        }
        Logger2.info(TAG, "OnUpdateRecvSLGSettingResultImpl end")
    }
    protected fun OnUpdateRecvSLGSettingResult(success:Boolean, data:ByteArray?) {
        try {
            OnUpdateRecvSLGSettingResultImpl(success, data)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Carries no data; listeners have to read the new country code themselves.
     */
    private fun OnUserCountryCodeUpdatedImpl() {
        Logger2.info(TAG, "OnUserCountryCodeUpdatedImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onUserCountryCodeUpdated()
        }
        Logger2.info(TAG, "OnUserCountryCodeUpdatedImpl end")
    }
    protected fun OnUserCountryCodeUpdated() {
        try {
            OnUserCountryCodeUpdatedImpl()
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Carries no data; listeners have to reload any settings they need.
     */
    private fun OnUserSettingsUpdatedImpl() {
        Logger2.info(TAG, "OnUserSettingsUpdatedImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onUserSettingsUpdated()
        }
        Logger2.info(TAG, "OnUserSettingsUpdatedImpl end")
    }
    protected fun OnUserSettingsUpdated() {
        try {
            OnUserSettingsUpdatedImpl()
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * The error code and request id are forwarded without interpretation.
     */
    private fun OnVerificationRequestDoneImpl(err_code:Int, req_id:String?) {
        Logger2.info(TAG, "OnVerificationRequestDoneImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onVerificationRequestDone(err_code, req_id)
        }
        Logger2.info(TAG, "OnVerificationRequestDoneImpl end")
    }
    protected fun OnVerificationRequestDone(err_code:Int, req_id:String?) {
        try {
            OnVerificationRequestDoneImpl(err_code, req_id)
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Carries no data; listeners have to fetch the updated drop list themselves.
     */
    private fun OnVoicemailDropListUpdatedImpl() {
        Logger2.info(TAG, "OnVoicemailDropListUpdatedImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onVoicemailDropListUpdated()
        }
        Logger2.info(TAG, "OnVoicemailDropListUpdatedImpl end")
    }
    protected fun OnVoicemailDropListUpdated() {
        try {
            OnVoicemailDropListUpdatedImpl()
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
    /**
     * Last event in the class; it carries no data and follows the shared notify pattern.
     */
    private fun OnFaxDataUpdatedImpl() {
        Logger2.info(TAG, "OnFaxDataUpdatedImpl begin")
        for (cb: ZmMarker in mListenerList.getAll()) {
            (cb as IDataServiceListener).onFaxDataUpdated()
        }
        Logger2.info(TAG, "OnFaxDataUpdatedImpl end")
    }
    protected fun OnFaxDataUpdated() {
        try {
            OnFaxDataUpdatedImpl()
        } catch (throwable: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(
                Thread.currentThread(),
                throwable,
            )
        }
    }
}
