/*
 * Registers a self-managed Telecom PhoneAccount and maps PBX call ids to SipCallConnection objects
 * held in shared singleton state. registerPhoneAccount must run first, because the outgoing and
 * incoming entry points return early without a registered account. Those entry points ask Telecom
 * to place or add a call, record the id as pending, and post a check on the main looper. Telecom
 * then calls back into createConnection, which builds the connection from the request extras,
 * stores it by id and clears the pending mark. The state and audio-route setters look a connection
 * up by id; if no connection appears, or activation keeps failing, forceDisableCs tears everything
 * down through destroy.
 */
package us.zoom.zphone.zpbx.syscall

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.audio.SipConnectionAudioManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.NosSIPCallItem
import us.zoom.zphone.server.PhoneStateManager

/**
 * Manages self-managed Telecom connections for incoming/outgoing PBX VoIP calls.
 * Registers a PhoneAccount with CAPABILITY_SELF_MANAGED, creates connections,
 * and tracks them by call id.
 */
object SipConnectionManager {

    /**
     * Log tag shared by every log line in this object.
     */
    private const val LOG_TAG = "SipConnectionMgr"
    /**
     * Serves both as the PhoneAccountHandle id and as the account label, so destroy unregisters
     * the same handle that registerPhoneAccount built.
     */
    private const val PHONE_ACCOUNT_LABEL = "PBX VoIP Calling"

    /**
     * Fetched lazily in registerPhoneAccount; most entry points return early while it is null.
     */
    private var telecomManager: TelecomManager? = null
    /**
     * Set by registerPhoneAccount and nulled by destroy; it is attached to every request so
     * Telecom routes the call to this account.
     */
    private var phoneAccountHandle: PhoneAccountHandle? = null
    private var phoneAccountRegistered = false

    /**
     * The same delay is used for both outgoing and incoming requests before connectionCheckTask
     * looks for a created connection.
     */
    private const val incomingCallTimeoutMs = 2000L
    /**
     * Keyed by the current call id; resetCallId can move an entry to a new key, and
     * createConnection, endCall, clearConnections and destroy are the other writers.
     */
    private val connectionsByCallId = LinkedHashMap<String, SipCallConnection>()
    /**
     * Ids handed to Telecom that have no connection yet. Only createConnection removes an id and
     * only destroy clears the list, so a duplicate request for the same id is ignored meanwhile.
     */
    private val pendingCallIds = ArrayList<String>()
    private var pendingCallId: String? = null
    /**
     * Main-looper handler that runs the connection check, the set-active retries and the delayed
     * Bluetooth route switch.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val isAccountRegistered: Boolean
        get() = phoneAccountRegistered

    fun isPhoneAccountRegistered(): Boolean = phoneAccountRegistered

    /**
     * Drops the map entries without calling disconnect on them, unlike destroy.
     */
    fun clearConnections() {
        if (connectionsByCallId.isNotEmpty()) {
            connectionsByCallId.clear()
        }
    }

    /**
     * Idempotent through phoneAccountRegistered. A null context returns before the flag is set, so
     * a later call tries again.
     */
    fun registerPhoneAccount() {
        if (phoneAccountRegistered) return
        val context: Context = ZmBaseApplication.getContext() ?: return
        if (telecomManager == null) {
            telecomManager =
                context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        }
        if (telecomManager != null) {
            val componentName =
                ComponentName(context, SipConnectionService::class.java)
            phoneAccountHandle = PhoneAccountHandle(componentName, PHONE_ACCOUNT_LABEL)
            val phoneAccount =
                PhoneAccount.builder(phoneAccountHandle, PHONE_ACCOUNT_LABEL)
                    .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                    .setExtras(Bundle().apply {
                        // Asks Telecom to also expose this account's self-managed calls to
                        // InCallService implementations.
                        putBoolean(
                            PhoneAccount.EXTRA_ADD_SELF_MANAGED_CALLS_TO_INCALLSERVICE,
                            true
                        )
                    })
                    .build()
            // Register with the Telecom framework
            telecomManager!!.registerPhoneAccount(phoneAccount)
            Logger2.info(LOG_TAG, "telecomManager registerPhoneAccount")
            // The flag is set only after registerPhoneAccount returns, so isPhoneAccountRegistered
            // reports true only once Telecom has accepted the account.
            phoneAccountRegistered = true
        }
    }

    // ---- Outgoing call ----

    fun createOutgoingConnection(callId: String?) {
        // Requires a prior registerPhoneAccount and a non-empty id.
        if (telecomManager == null || !isAccountRegistered || StringUtils.isEmptyOrNull(callId)) {
            return
        }
        // Stops a second placeCall for an id that is already pending or already has a connection.
        if (isPendingCall(callId!!) || hasConnection(callId)) {
            return
        }

        val context: Context = ZmBaseApplication.getContext() ?: return
        // Get call item information
        val item = CmmSIPCallManager.getInstance().getCallItemById(callId)
            ?: return

        // Outgoing call number
        val number = item.getPeerNumber()
        // A null peer number becomes an empty tel: URI rather than aborting the call.
        val uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, number ?: "", null)

        // createConnection reads these keys back from the ConnectionRequest. No incoming flag is
        // set here, so the connection is created as outgoing and non-push by default.
        val extras = Bundle().apply {
            putString(BUNDLE_KEY_CALL_ID, callId)
            putString(BUNDLE_KEY_PEER_NUMBER, item.getPeerNumber())
            putString(BUNDLE_KEY_PEER_NAME, item.peerDisplayName)
        }

        val callExtras = Bundle().apply {
            putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
            putParcelable(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, extras)
        }

        try {
            val sdkVersion = Build.VERSION.SDK_INT
            val isCallPermitted: Boolean =
                telecomManager!!.isOutgoingCallPermitted(phoneAccountHandle)
            Logger2.info(
                LOG_TAG,
                "createOutgoingConnection isCallPermitted: $isCallPermitted" + ",callId: $callId"
            )
            // The call is placed only on Android 12 (S) or later, with MANAGE_OWN_CALLS granted
            // and Telecom permitting outgoing calls. Otherwise nothing is placed, recorded or
            // scheduled.
            if (sdkVersion >= Build.VERSION_CODES.S &&
                context.checkSelfPermission(Manifest.permission.MANAGE_OWN_CALLS)
                == PackageManager.PERMISSION_GRANTED &&
                isCallPermitted
            ) {
                telecomManager!!.placeCall(uri, callExtras)
                // The id is recorded after placeCall returns, so if placeCall throws, the id is
                // not left pending.
                pendingCallIds.add(callId)
                pendingCallId = callId
                // After 2000 ms checkConnectionCreated verifies that Telecom created a connection
                // for the current call.
                mainHandler.postDelayed(connectionCheckTask, incomingCallTimeoutMs)
                Logger2.info(LOG_TAG, "createOutgoingConnection placeCall")
            }
        } catch (e: SecurityException) {
            // A SecurityException from isOutgoingCallPermitted or placeCall is logged and
            // swallowed, so the caller gets no signal that the call failed.
            Logger2.error(LOG_TAG, "pbx Outgoing: failed to placeCall")
        }
    }

    // ---- Incoming call ----

    fun addNewIncomingCall(callId: String?, isPushCall: Boolean) {
        // Same preconditions as createOutgoingConnection.
        if (telecomManager == null ||
            !isAccountRegistered ||
            StringUtils.isEmptyOrNull(callId)
        ) {
            return
        }
        if (isPendingCall(callId!!) || hasConnection(callId)) {
            return
        }

        val item = CmmSIPCallManager.getInstance().getCallItemById(callId)
            ?: return

        val extras = Bundle().apply {
            putString(BUNDLE_KEY_PEER_NUMBER, item.getPeerNumber())
            putString(BUNDLE_KEY_CALL_ID, callId)
            putBoolean(BUNDLE_KEY_IS_PUSH_CALL, isPushCall)
            // Lets createConnection build the connection as incoming; the account handle is also
            // carried inside the extras.
            putBoolean(BUNDLE_KEY_IS_INCOMING_CALL, true)
            putString(BUNDLE_KEY_PEER_NAME, item.peerDisplayName)
            putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
        }

        val isCallPermitted: Boolean =
            telecomManager!!.isIncomingCallPermitted(phoneAccountHandle)
        Logger2.info(
            LOG_TAG,
            "addNewIncomingCall isCallPermitted: " + isCallPermitted + ",callId: " + callId
                    + ",isPushCall: " + isPushCall
        )
        // When Telecom refuses an incoming call, the id is not marked pending and no check is
        // posted.
        if (isCallPermitted) {
            telecomManager!!.addNewIncomingCall(phoneAccountHandle, extras)
            pendingCallIds.add(callId)
            pendingCallId = callId
            mainHandler.postDelayed(connectionCheckTask, incomingCallTimeoutMs)
            Logger2.info(LOG_TAG, "startIncomingCall addNewIncomingCall")
        }
    }

    // ---- Create connection (from service) ----

    fun createConnection(request: ConnectionRequest): SipCallConnection? {
        // Runs when the connection service receives Telecom's request. Bundle.getString with a
        // default returns "UNKNOWN" when the name key is missing or holds null.
        val extras = request.extras
        val callId = extras.getString(BUNDLE_KEY_CALL_ID)
        val isPushCall = extras.getBoolean(BUNDLE_KEY_IS_PUSH_CALL, false)
        val number = extras.getString(BUNDLE_KEY_PEER_NUMBER)
        val name = extras.getString(BUNDLE_KEY_PEER_NAME, "UNKNOWN")

        val isIncomingCall = extras.getBoolean(BUNDLE_KEY_IS_INCOMING_CALL, false)

        // Without a call id no connection is built and null is returned to the caller.
        if (StringUtils.isEmptyOrNull(callId)) {
            return null
        }

        val connection = SipCallConnection(this, callId, isPushCall, isIncomingCall)

        // Advertises hold support, so Telecom may ask the connection to hold and unhold.
        var connectionCapabilities = 0
        connectionCapabilities = connectionCapabilities or
                Connection.CAPABILITY_HOLD
        connectionCapabilities = connectionCapabilities or
                Connection.CAPABILITY_SUPPORT_HOLD
        connection.connectionCapabilities = connectionCapabilities

        // Set the display name for the call.
        connection.setCallerDisplayName(name, TelecomManager.PRESENTATION_ALLOWED)

        // Set the call address for the call (phone number).
        val address = Uri.parse(number)
        connection.setAddress(address, TelecomManager.PRESENTATION_ALLOWED)

        // store sipCallConnection
        putConnection(callId!!, connection)
        connection.setSilenceStateChangeable(true)
        // Leaving the pending list lets a later addNewIncomingCall or createOutgoingConnection for
        // the same id be rejected by hasConnection instead.
        pendingCallIds.remove(callId)
        Logger2.info(LOG_TAG, "callId: $callId , addCache")
        return connection
    }

    // ---- End / disconnect ----
    fun endCall(callId: String?) {
        // Disconnects first and then drops the map entry; an unknown id is a no-op.
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val sipCallConnection = getConnection(callId!!) ?: return
        sipCallConnection.disconnect()
        val connection = removeConnection(callId)
        if (connection != null) {
            Logger2.info(LOG_TAG, "callId: $callId ,endCall")
        }
    }

    private fun hasConnection(callId: String): Boolean =
        connectionsByCallId[callId] != null

    /**
     * Linear scan over pendingCallIds, equivalent to a contains check.
     */
    private fun isPendingCall(callId: String): Boolean {
        for (tCallId in pendingCallIds) {
            if (tCallId == callId) {
                return true
            }
        }
        return false
    }

    private fun getConnection(callId: String): SipCallConnection? {
        return connectionsByCallId[callId]
    }

    /**
     * A single Runnable instance, so destroy can cancel every queued check with one
     * removeCallbacks call.
     */
    private val connectionCheckTask = Runnable { checkConnectionCreated() }
    private var bluetoothStarting = false
    /**
     * Shared across all calls; it is reset to 15 on success and after forceDisableCs.
     */
    private var trySetActiveCount = MAX_TRY_SET_ACTIVE_COUNT
    private const val RETRY_DELAY_MS = 200L
    private const val MAX_TRY_SET_ACTIVE_COUNT = 15
    /**
     * Checks the manager's current call id rather than the id that scheduled the check; with no
     * current call it does nothing.
     */
    private fun checkConnectionCreated() {
        if (StringUtils.isEmptyOrNull(CmmSIPCallManager.getInstance()
                .getCurrentCallId())
        ) {
            return
        }
        val isConnectionCreated: Boolean =
            connectionsByCallId[CmmSIPCallManager.getInstance()
                .getCurrentCallId()] != null
        if (!isConnectionCreated) {
            Logger2.info(
                LOG_TAG,
                CmmSIPCallManager.getInstance()
                    .getCurrentCallId() + ", create connection object failed start"
            )
            forceDisableCs()
            Logger2.info(
                LOG_TAG,
                CmmSIPCallManager.getInstance()
                    .getCurrentCallId() + ", create connection object failed end"
            )
        }
    }

    /**
     * Runs destroy first, so the account is unregistered and all connections are dropped before
     * the call feature is re-enabled and phone state is refreshed.
     */
    private fun forceDisableCs() {
        Logger2.info(LOG_TAG, "forceDisableCS for error")
        destroy()
        CmmSIPCallManager.getInstance().setCallFeatureEnabled(true)
        PhoneStateManager.getInstance().onConnectionServiceDisabled()
        PhoneStateManager.getInstance().refreshPhoneState()
        // Phone state goes inactive only when neither CmmSIPCallManager nor CmmSipApi reports a
        // call.
        if (!CmmSIPCallManager.getInstance().hasAnyCall() &&
            StringUtils.isEmptyOrNull(CmmSipApi.getCurrentCallId())
        ) {
            PhoneStateManager.getInstance().setPhoneStateActive(false)
        }
    }

    /**
     * Turning the headset off falls back to ROUTE_WIRED_OR_EARPIECE.
     */
    fun setWiredHeadsetRoute(callId: String?, on: Boolean) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        if (on) {
            setAudioRoute(callId, CallAudioState.ROUTE_WIRED_HEADSET)
            Logger2.info(LOG_TAG, "callId: $callId ,startWiredHeadSet")
        } else {
            setAudioRoute(callId, CallAudioState.ROUTE_WIRED_OR_EARPIECE)
            Logger2.info(LOG_TAG, "callId: $callId ,stopWiredHeadSet")
        }
    }

    /**
     * Push calls are stored under the item's sid (see addPushIncomingCall), so an entry under the
     * sid is first re-keyed to callId before the lookup below.
     */
    fun setCallActive(callId: String?) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val cItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
        Logger2.info(LOG_TAG, "setCallActive, sid: " + cItem?.getSid())
        cItem?.getSid()?.let { sid ->
            getConnection(sid)?.let {
                resetCallId(cItem.getSid(), callId)
            }
        }
        val sipCallConnection = getConnection(callId!!)
        if (sipCallConnection != null) {
            // setActive and a retry are issued only when the connection is not already active;
            // each such call posts another setActiveRetryTask.
            if (sipCallConnection.state != Connection.STATE_ACTIVE) {
                sipCallConnection.setActive()
                Logger2.info(LOG_TAG, "callId: $callId ,setCallActive")
                scheduleSetActiveRetry()
            }
        }
    }

    /**
     * Like the other state setters, this skips the Telecom call when the connection is already in
     * the target state; setInitialized moves it to STATE_NEW, hence the STATE_NEW check.
     */
    fun setCallInitialized(callId: String?) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val sipCallConnection = getConnection(callId!!)
        if (sipCallConnection != null) {
            if (sipCallConnection.state != Connection.STATE_NEW) {
                sipCallConnection.setInitialized()
                Logger2.info(LOG_TAG, "callId: $callId ,setCallInitialized")
            }
        }
    }

    /**
     * Logs before the lookup, unlike the sibling setters, so the attempt is logged even when no
     * connection exists.
     */
    fun setCallInitializing(callId: String?) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        Logger2.info(LOG_TAG, "callId: $callId ,setCallInitializing")
        val sipCallConnection = getConnection(callId!!)
        if (sipCallConnection != null) {
            if (sipCallConnection.state != Connection.STATE_INITIALIZING) {
                sipCallConnection.setInitializing()
            }
        }
    }

    fun setCallDialing(callId: String?) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val sipCallConnection = getConnection(callId!!)
        if (sipCallConnection != null) {
            if (sipCallConnection.state != Connection.STATE_DIALING) {
                sipCallConnection.setDialing()
                Logger2.info(LOG_TAG, "callId: $callId ,setCallDialing")
            }
        }
    }

    /**
     * The begin log is written before the empty check, so it also appears for empty ids.
     */
    fun setCallRinging(callId: String?) {
        Logger2.info(LOG_TAG, "callId: $callId ,setCallRinging begain")
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val sipCallConnection = getConnection(callId!!)
        if (sipCallConnection != null) {
            if (sipCallConnection.state != Connection.STATE_RINGING) {
                sipCallConnection.setRinging()
                Logger2.info(LOG_TAG, "callId: $callId ,setCallRinging")
                Logger2.info(LOG_TAG, "callId: $callId ,setCallRinging end")
            }
        }
    }

    /**
     * Unknown ids are ignored, as in the other setters.
     */
    fun setCallOnHold(callId: String?) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val sipCallConnection = getConnection(callId!!)
        if (sipCallConnection != null) {
            if (sipCallConnection.state != Connection.STATE_HOLDING) {
                sipCallConnection.setOnHold()
                Logger2.info(LOG_TAG, "callId: $callId ,setCallHold")
            }
        }
    }

    /**
     * Overwrites any earlier connection stored under the same id.
     */
    private fun putConnection(callId: String, connection: SipCallConnection) {
        connectionsByCallId[callId] = connection
    }

    private fun removeConnection(callId: String): SipCallConnection? {
        return connectionsByCallId.remove(callId)
    }

    /**
     * The second step of startBluetooth's two-step route switch, posted after RETRY_DELAY_MS.
     */
    private fun resetAudioRoute(callId: String?) {
        setAudioRoute(callId, CallAudioState.ROUTE_BLUETOOTH)
    }

    /**
     * Defaults to the earpiece; nothing happens when the id has no connection.
     */
    private fun setAudioRoute(callId: String?, route: Int = CallAudioState.ROUTE_EARPIECE) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val sipCallConnection = getConnection(callId!!)
        if (sipCallConnection != null) {
            sipCallConnection.setAudioRoute(route)
            Logger2.info(LOG_TAG, "callId: $callId ,setAudioRoute, route: $route")
        }
    }

    /**
     * Uses the push item's sid as the call id. Unlike addNewIncomingCall, it skips the
     * registration, duplicate and pending checks and posts no timeout check; the permission result
     * is only logged.
     */
    fun addPushIncomingCall(item: NosSIPCallItem?, isPushCall: Boolean) {
        if (telecomManager != null && item != null) {
            val callId = item.getSid()

            val extras = Bundle().apply {
                putString(BUNDLE_KEY_PEER_NUMBER, item.getFrom())
                putString(BUNDLE_KEY_CALL_ID, callId)
                putBoolean(BUNDLE_KEY_IS_PUSH_CALL, isPushCall)
                putBoolean(BUNDLE_KEY_IS_INCOMING_CALL, true)
                putString(BUNDLE_KEY_PEER_NAME, item.fromName)
                putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandle)
            }

            val isCallPermitted: Boolean =
                telecomManager!!.isIncomingCallPermitted(phoneAccountHandle)

            telecomManager!!.addNewIncomingCall(phoneAccountHandle, extras)
            Logger2.info(
                LOG_TAG,
                "addPushIncomingCall isCallPermitted: " + isCallPermitted + ",callId: " + callId
                        + ",isPushCall: " + isPushCall+",number:"+item.getFrom()+",name:"+item.fromName
            )
        }
    }

    /**
     * Moves a connection to a new key and updates its callId. Re-inserting into the LinkedHashMap
     * places it last, and any entry already under currentCallID is replaced.
     */
    fun resetCallId(oldCallId: String?, currentCallID: String?) {
        if (StringUtils.isEmptyOrNull(oldCallId) ||
            StringUtils.isEmptyOrNull(currentCallID)
        ) {
            return
        }
        val sipCallConnection = connectionsByCallId[oldCallId] ?: return
        connectionsByCallId.remove(oldCallId)
        connectionsByCallId[currentCallID!!] = sipCallConnection
        sipCallConnection.callId = currentCallID
        Logger2.info(LOG_TAG, "callId: $oldCallId reset to:$currentCallID")
    }

    /**
     * Returns true only when a connection exists and setSilenced was called on it.
     */
    fun setMicrophoneMute(mute: Boolean, callId: String?): Boolean {
        if (StringUtils.isEmptyOrNull(callId)){
            return false
        }
        val connection = connectionsByCallId[callId] ?: return false
        connection.setSilenced(mute)
        Logger2.info(LOG_TAG, "callId: $callId SetCallMicrophoneSilenceState: $mute")
        return true
    }

    /**
     * Turning the speaker off falls back to ROUTE_WIRED_OR_EARPIECE.
     */
    fun setSpeakerState(callId: String?, on: Boolean) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        if (on) {
            setAudioRoute(callId, CallAudioState.ROUTE_SPEAKER)
            Logger2.info(LOG_TAG, "callId: $callId ,startSpeaker")
        } else {
            setAudioRoute(callId, CallAudioState.ROUTE_WIRED_OR_EARPIECE)
            Logger2.info(LOG_TAG, "callId: $callId ,stopSpeaker")
        }
    }

    /**
     * When the connection reports Bluetooth starting and the shared flag is still false, it sets
     * the flag, routes to wired/earpiece, and switches to Bluetooth 200 ms later. The flag stays
     * true until destroy or setBluetoothStarting(false), so later calls route straight to
     * Bluetooth.
     */
    fun startBluetooth(callId: String?) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val connection = connectionsByCallId[callId]

        // reset audio route
        if (connection != null && connection.isBluetoothStarting() && !bluetoothStarting) {
            bluetoothStarting = true
            setAudioRoute(callId, CallAudioState.ROUTE_WIRED_OR_EARPIECE)
            mainHandler.postDelayed({resetAudioRoute(callId)}, RETRY_DELAY_MS)
        } else {
            setAudioRoute(callId, CallAudioState.ROUTE_BLUETOOTH)
        }
        Logger2.info(LOG_TAG, "callId: $callId ,startBluetooth")
    }

    /**
     * Disconnects every connection, clears all tracking, unregisters the account and cancels the
     * check and retry tasks, so registerPhoneAccount must run again before new calls.
     * trySetActiveCount is not reset here.
     */
    fun destroy() {
        for (connection in connectionsByCallId.values) {
            connection.disconnect()
        }
        connectionsByCallId.clear()
        pendingCallIds.clear()
        pendingCallId = null
        if (phoneAccountHandle != null) {
            telecomManager?.unregisterPhoneAccount(phoneAccountHandle)
            phoneAccountHandle = null
            Logger2.info(LOG_TAG, "unregisterPhoneAccount")
        }
        phoneAccountRegistered = false
        mainHandler.removeCallbacks(connectionCheckTask)
        mainHandler.removeCallbacks(setActiveRetryTask)
        bluetoothStarting = false
        SipConnectionAudioManager.release()
        Logger2.info(LOG_TAG, "destroy")
    }

    /**
     * removeCallbacks(this) first collapses duplicate queued runs. With the count at 15, each run
     * that finds the current connection inactive calls setCallActive, which reposts, and
     * decrements; a missing connection also decrements and reposts. After 15 failed runs the next
     * one, about 3.2 s in at 200 ms each, calls forceDisableCs. When the connection is active, the
     * count is reset and the audio device is recalculated.
     */
    private val setActiveRetryTask: Runnable = object :
        Runnable {
        override fun run() {
            mainHandler.removeCallbacks(this)
            if (trySetActiveCount <= 0) {
                Logger2.info(LOG_TAG, "failed to setActive")
                forceDisableCs()
                trySetActiveCount = MAX_TRY_SET_ACTIVE_COUNT
                return
            }

            val callId = CmmSIPCallManager.getInstance().getCurrentCallId()
            val connection = connectionsByCallId[callId]
            if (connection != null) {
                if (connection.state == Connection.STATE_ACTIVE) {
                    Logger2.info(
                        LOG_TAG,
                        "callId:$callId,already active, trySetActiveCnt= %d",
                        trySetActiveCount
                    )
                    trySetActiveCount = MAX_TRY_SET_ACTIVE_COUNT
                    SipConnectionAudioManager.calculateAudioDevice()
                } else {
                    setCallActive(callId)
                    trySetActiveCount = trySetActiveCount - 1
                }
            } else {
                Logger2.info(
                    LOG_TAG,
                    "callId:$callId, mCallConnection = null, trySetActiveCnt = %d",
                    trySetActiveCount
                )
                trySetActiveCount = trySetActiveCount - 1
                mainHandler.postDelayed(this, RETRY_DELAY_MS)
            }
        }
    }

    /**
     * Lets other classes reset the flag so that startBluetooth performs its two-step switch again.
     */
    fun setBluetoothStarting(starting: Boolean) {
        this.bluetoothStarting = starting
    }

    fun isBluetoothStarting(): Boolean {
        return bluetoothStarting
    }

    private fun scheduleSetActiveRetry() {
        mainHandler.postDelayed(setActiveRetryTask, RETRY_DELAY_MS)
    }

    /**
     * Public key strings for Telecom call-silence extras and an event; this object does not read
     * them itself.
     */
    const val EXTRA_USE_LOCAL_CALL_SILENCE_CAPABILITY =
        "android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY"
    const val EXTRA_CALL_SILENCE_AVAILABILITY =
        "android.telecom.extra.CALL_SILENCE_AVAILABILITY"
    const val EXTRA_LOCAL_CALL_SILENCE_STATE =
        "android.telecom.extra.LOCAL_CALL_SILENCE_STATE"
    const val ACTION_LOCAL_CALL_SILENCE_STATE_CHANGED =
        "android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED"

    /**
     * Private bundle keys shared by the request builders and createConnection; both sides must use
     * the same strings.
     */
    private const val BUNDLE_KEY_CALL_ID = "call_id"
    private const val BUNDLE_KEY_PEER_NUMBER = "peer_number"
    private const val BUNDLE_KEY_PEER_NAME = "peer_name"
    private const val BUNDLE_KEY_IS_PUSH_CALL = "is_push_call"
    private const val BUNDLE_KEY_IS_INCOMING_CALL = "is_incoming_call"
}
