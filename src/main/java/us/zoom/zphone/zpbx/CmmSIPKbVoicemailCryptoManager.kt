/*
 * Tracks, per voicemail id, the outcome of asynchronous can-decrypt checks and tells registered
 * listeners when that outcome changes. A check method picks the items that still need a check,
 * stores their ids under a fresh request id in pendingRequests and sends the matching metadata to
 * the crypto API. handlerListener.onCanDecrypt then finds that id list by request id, pairs each
 * result with an id by position, updates the three id sets and notifies listeners.
 * registerListeners must run first so that responses, auth, provisioning and device-approval
 * events reach this object; unregisterListeners detaches them and drops the cached results.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PTAppProtos
import java.util.UUID
import us.zoom.business.interfaces.ProvisionedListener
import us.zoom.bridge.ServiceBridge
import us.zoom.core.data.ListenerRegistry
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.ZmMarker
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.zphone.server.IZmKbVoicemailCryptoAPI
import us.zoom.zphone.server.IZmKbVoicemailHandler
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem

object CmmSIPKbVoicemailCryptoManager {

    private const val TAG = "CmmSIPKbVoicemailCryptoManager"

    /**
     * Requested ids whose decrypt check was denied
     * */
    private val resultIds: MutableSet<Any?> = hashSetOf()

    /**
     * Requested ids that have already got a decrypt check result
     * */
    private val accessibleIds: MutableSet<Any?> = hashSetOf()

    /**
     * The ids that are denied to be decrypted this time, if re-approve, we can
     * try again
     * */
    private val deniedIds: MutableSet<Any?> = hashSetOf()
    /**
     * Maps a request id to the voicemail ids sent with it, in the same order as the metadata list.
     * An entry is removed only when a response with that request id arrives.
     */
    private val pendingRequests = hashMapOf<String, List<CharSequence>>()

    private val listeners = ListenerRegistry()
    /**
     * Guards against double registration. It is set even when the main service or crypto API is
     * absent and the sink or provisioned listener could not be attached.
     */
    private var registered = false

    private val handlerListener: IZmKbVoicemailHandler.VoicemailHandlerListener =
        object : IZmKbVoicemailHandler.EmptyVoicemailListener() {
            override fun onInitUserPersistentAuthEx(
                userId: String?,
                hwId: String?,
                token: String?,
                serverAddr: String?,
                success: Boolean,
                errorMsg: String?
            ) {
                // A failed auth is ignored; a successful one tells listeners to re-run their
                // checks without clearing any cached result.
                if (success) {
                    // if we can decrypt back, notify
                    notifyCanDecryptChanged()
                }
            }

            override fun onCanDecrypt(
                requestId: String,
                resultErrorOrResult: PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto?
            ) {
                if (!StringUtils.isEmptyOrNull(requestId) && resultErrorOrResult != null) {
                    // The pending entry is removed before the response is validated. An error
                    // response or a size mismatch therefore drops these ids without adding them to
                    // accessibleIds, so the next check request includes them again.
                    val requestIdList = pendingRequests.remove(requestId) ?: return
                    // The response counts as a failure when it is not flagged as a result or
                    // carries none. The global error handler is called only when an error
                    // description is present.
                    if (!resultErrorOrResult.isResult || !resultErrorOrResult.hasResult()) {
                        if (resultErrorOrResult.hasErrorDesc()) {
                            val errorDesc = resultErrorOrResult.errorDesc
                            Logger2.log(
                                TAG,
                                "[OnCanDecrypt] error_code: ${errorDesc.errorCode}, error_msg: ${errorDesc.errorMsg}"
                            )
                            ServiceBridge.getInstance().getService(IMainService::class.java)
                                ?.handleEncryptGlobalError(resultErrorOrResult)
                        }
                        return
                    }
                    val results = resultErrorOrResult.result

                    // Results are matched to ids purely by index, so a count mismatch makes the
                    // pairing meaningless and the whole response is discarded.
                    if (results.resultsCount != requestIdList.size) {
                        Logger2.log(
                            TAG,
                            "[OnCanDecrypt] size not match, result size: ${results.resultsCount}, req size: ${requestIdList.size}"
                        )
                        return
                    }
                    // we got result, if denied, add it to resultIds
                    var needRefresh = false
                    for (i in 0 until results.resultsCount) {
                        val id: Any = requestIdList[i]
                        accessibleIds.add(id)
                        val decryptResult = results.getResults(i)
                        Logger2.log(
                            TAG,
                            "[OnCanDecrypt] check result code: ${decryptResult.errorCode}, " +
                                    "msg: ${decryptResult.errorMsg}"
                        )
                        val add: Boolean
                        val re: Boolean
                        // Worked cases: errorCode 5 with 2 devices having access puts the id in
                        // both resultIds and deniedIds; errorCode 5 with 0 such devices puts it in
                        // resultIds only; errorCode 0 removes it from both.
                        if (decryptResult.errorCode != 0) {
                            // just denied
                            add = resultIds.add(id)
                            re = false
                            // if there are still devices with access, not just denied
                            // insert it to denied ids, otherwise remove it
                            if (decryptResult.devicesWithAccessCount > 0) {
                                deniedIds.add(id)
                            } else {
                                deniedIds.remove(id)
                            }
                        } else {
                            // if it is approved this time, remove possible itself from resultIds
                            re = resultIds.remove(id)
                            add = false
                            deniedIds.remove(id)
                        }
                        // Only a change in resultIds membership triggers a refresh. An id denied
                        // again is already present, so add is false, and a change to deniedIds
                        // alone never notifies.
                        if (add || re) {
                            needRefresh = true
                        }
                    }
                    if (needRefresh) {
                        notifyCanDecryptListeners()
                    }
                }
            }

            override fun onDeviceApproved(approvedInfo: PTAppProtos.ZmKbDeviceApprovedInfoProto?) {
                // Clearing accessibleIds makes the next check re-request every encrypted item,
                // while the denial sets keep their values until new results arrive.
                notifyCanDecryptChanged(true)
            }
        }

    private val provisionedListener = ProvisionedListener {
        if (isCryptoAvailable()) {
            notifyCanDecryptChanged()
        }
    }

    /**
     * Leaves pendingRequests untouched.
     */
    private fun clearCaches() {
        accessibleIds.clear()
        resultIds.clear()
        deniedIds.clear()
    }

    /**
     * Returns null when the main service is missing or its API object is not an
     * IZmKbVoicemailCryptoAPI.
     */
    private fun getCryptoApi(): IZmKbVoicemailCryptoAPI? {
        return ServiceBridge.getInstance()
            .getService<IMainService>(IMainService::class.java)
            ?.zmKbVoicemailCryptoAPI as? IZmKbVoicemailCryptoAPI
    }

    private fun notifyCanDecryptListeners() {
        // The cast assumes the registry holds only CanDecryptListener objects;
        // addCanDecryptListener is the shown way entries get in.
        listeners.getAll().forEach {
            (it as CanDecryptListener).onCanDecryptRefresh()
        }
    }

    fun registerListeners() {
        if (registered) {
            return
        }
        IZmKbVoicemailHandler.getInstance().also {
            // Adds the handler as a sink of the crypto API so that its callbacks, including
            // onCanDecrypt, can reach handlerListener.
            registerCryptoListener(it)
        }
        IZmKbVoicemailHandler.getInstance().addListener(handlerListener)
        ServiceBridge.getInstance().getService<IMainService>(IMainService::class.java)
            ?.addProvisionedListener(provisionedListener)
        registered = true
        // If auth is already complete, listeners are told right away to start checking instead of
        // waiting for an auth or provisioning event.
        if (isCryptoAvailable()) {
            notifyCanDecryptChanged()
        }
    }

    fun unregisterListeners() {
        if (!registered) {
            return
        }
        IZmKbVoicemailHandler.getInstance().also {
            unregisterCryptoListener(it)
        }
        IZmKbVoicemailHandler.getInstance().removeListener(handlerListener)
        ServiceBridge.getInstance().getService<IMainService>(IMainService::class.java)
            ?.removeProvisionedListener(provisionedListener)
        // Cached results are dropped so that a later registration starts with no checked, denied
        // or rejected ids.
        clearCaches()
        registered = false
    }

    private fun registerCryptoListener(listenerUI: IZmKbVoicemailHandler) {
        getCryptoApi()?.addSink(listenerUI)
    }

    private fun unregisterCryptoListener(listenerUI: IZmKbVoicemailHandler) {
        getCryptoApi()?.removeSink(listenerUI)
    }

    /**
     * onCanDecryptReset is called when listeners should re-run their checks; onCanDecryptRefresh
     * is called after a response changed which ids are denied.
     */
    interface CanDecryptListener: ZmMarker {
        fun onCanDecryptReset() {}
        fun onCanDecryptRefresh() {}
    }

    fun generateRequestId(): String{
        // A random id per request keeps concurrent requests apart in pendingRequests.
        return UUID.randomUUID().toString()
    }

    /**
     * Example: of three items, one with a null id and one fromCallRecord are filtered out. The
     * third is sent only if it is encrypted, not yet in accessibleIds and has a callType, which
     * serves as its metadata.
     */
    fun requestCanDecryptForCallHistory(voicemails: List<PbxCallHistoryItem>) {
        if (!isCryptoAvailable()) {
            return
        }
        val metadataList = mutableListOf<String>()
        val requestIdList = mutableListOf<CharSequence>()
        val filteredList = voicemails.filter { it.id.isNullOrEmpty().not() && !it.fromCallRecord }
        filteredList.forEach {
            it.id?.also { id ->
                if (it.isEncrypted && !accessibleIds.contains(id)) {
                    it.callType?.also { ct ->
                        metadataList.add(ct)
                        requestIdList.add(id)
                    }

                }
            }
        }
        // When nothing qualifies, no request id is stored and nothing is sent.
        if (metadataList.isEmpty() || requestIdList.isEmpty()) {
            Logger2.e(TAG, "[requestCanDecryptGlobal(PBXCallHistory)] request data is empty, abort.")
            return
        }
        val requestId = generateRequestId()
        pendingRequests[requestId] = requestIdList
        sendCanDecryptRequest(requestId, metadataList)
    }

    /** Whether any of these voicemails is advanced-encrypted (the page shows its encryption prompt then). */
    fun hasEncryptedVoicemail(voicemails: List<PbxVoiceMailHistory>?): Boolean {
        // A null list gives false.
        return voicemails?.any { it.isAdvancedEncrypted } == true
    }

    /**
     * Same flow as requestCanDecryptForCallHistory, but it selects advanced-encrypted items and
     * sends their encryptionMetadata; items without metadata are skipped.
     */
    fun checkCanDecrypt(voicemails: List<PbxVoiceMailHistory>) {
        if (!isCryptoAvailable()) {
            return
        }
        val metadataList = mutableListOf<String>()
        val requestIdList = mutableListOf<CharSequence>()
        val filteredList =
            voicemails.filter { it.id.isNullOrEmpty().not() }
        filteredList.forEach {
            it.id?.also { id ->
                if (it.isAdvancedEncrypted && !accessibleIds.contains(id)) {
                    val m = it.encryptionMetadata
                    if (m != null) {
                        metadataList.add(m)
                        requestIdList.add(id)
                    }
                }
            }
        }
        if (metadataList.isEmpty() || requestIdList.isEmpty()) {
            Logger2.e(
                TAG,
                "[requestCanDecryptGlobal(CmmSIPVoiceMailItemBean)] request data is empty, abort."
            )
            return
        }
        val requestId = generateRequestId()
        pendingRequests[requestId] = requestIdList
        sendCanDecryptRequest(requestId, metadataList)
    }

    fun sendCanDecryptRequest(reqId: String, metadata: List<String>) {
        // A missing main service counts as not provisioned. The caller has already stored the
        // pendingRequests entry, and it stays there when this returns early.
        if (!(ServiceBridge.getInstance()
                .getService<IMainService>(IMainService::class.java)
                ?.isProvisioned ?: false)
        ) {
            Logger2.log(TAG, "[canDecrypt] cannot call this method before provisioned.")
            return
        }
        getCryptoApi()?.canDecrypt(reqId, metadata)
    }


    fun notifyCanDecryptChanged(resetCheckedSet: Boolean = false) {
        // Only accessibleIds is cleared, so every item is checked again while resultIds and
        // deniedIds keep the last known outcome.
        if(resetCheckedSet) {
            accessibleIds.clear()
        }
        listeners.getAll().forEach { (it as CanDecryptListener).onCanDecryptReset() }
    }

    fun addCanDecryptListener(listener: CanDecryptListener) {
        // Removes an equal registration before adding, so each listener is held once and moves to
        // the end of the registry.
        listeners.getAll().forEach {
            if (it == listener) {
                removeCanDecryptListener(listener)
            }
        }
        listeners.add(listener)
    }

    fun removeCanDecryptListener(listener: CanDecryptListener) {
        listeners.remove(listener)
    }

    fun isCryptoAvailable(): Boolean {
        // False when the crypto API is unavailable.
        return getCryptoApi()?.isUserPersistentAuthComplete() ?: false
    }

    /**
     * Tells if the voicemail is denied this time by the user
     *
     * @param id The id of the voicemail
     * @return true if the voicemail is denied, otherwise false
     * */
    fun isDenied(id: String?): Boolean {
        return deniedIds.contains(id)
    }

    /**
     * Tells if the decrypt check of the voicemail has already returned
     *
     * @param id The id of the voicemail
     * @return true if the voicemail has been checked, otherwise false
     * */
    fun isAccessible(id: String?): Boolean {
        return accessibleIds.contains(id)
    }

    /**
     * Tells if the voicemail has not been denied by a decrypt check
     *
     * @param id The id of the voicemail
     * @return true if the voicemail is unresolved, otherwise false
     * */
    fun isUnresolved(id: String?): Boolean {
        return !resultIds.contains(id)
    }

    fun hasAccessibleVoicemail(voicemailBeans: List<PbxVoiceMailHistory>): Boolean {
        // True if any item has a returned check and is in resultIds, meaning its latest result was
        // a denial.
        return voicemailBeans.find {
            isAccessible(it.id) && !isUnresolved(it.id)
        } != null
    }
}
