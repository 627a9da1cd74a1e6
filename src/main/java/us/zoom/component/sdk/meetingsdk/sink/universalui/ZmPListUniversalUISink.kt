/*
 * Turns incoming participant-list events, delivered as serialized protobuf bytes, into typed calls
 * on every registered UniversalUiPListSink. Each public entry point first decodes its byte
 * arguments into a ConfInstInfo, a single node key or a node key list. If any decode yields null,
 * the entry point returns silently; otherwise it writes an info log and hands a lambda to
 * dispatchToObservers. Registration and delivery are delegated to one SinkDispatcher held by this
 * singleton, so an observer only receives events that arrive after observe has been called for it.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiPListSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

/**
 * A Kotlin object, so there is one instance per class loader, and every entry point and every
 * observer share its single dispatcher.
 */
object ZmPListUniversalUISink : ObservableSink<UniversalUiPListSink> {

    /**
     * Used as the log tag for every message here, and also passed to the SinkDispatcher
     * constructor.
     */
    private const val TAG = "ZmPListUniversalUISink"

    /**
     * Holds the observer registrations. The three overrides at the end delegate to it unchanged,
     * so this object adds no filtering or ordering of its own.
     */
    private val sinkDispatcher = SinkDispatcher<UniversalUiPListSink>(TAG)
    /**
     * Conversion is left to ProtoUtils. A null result is the only failure signal the callers
     * check, and they drop the whole event on it.
     */
    private fun decode(byteArray: ByteArray): ConfInstInfo? =
        ProtoUtils.decodeConfInstInfo(byteArray)

    /**
     * Any exception from parseFrom, such as one from a malformed or truncated buffer, is swallowed
     * and logged with a fixed message that leaves out the exception itself. An empty array is not
     * a failure: protobuf parses it as the default message with every field unset, and that
     * message is dispatched like any other.
     */
    private fun decodeNodeKey(byteArray: ByteArray): ConfAppProtos.UuiPListNodeKeyProto? = try {
        ConfAppProtos.UuiPListNodeKeyProto.parseFrom(byteArray)
    } catch (e: Exception) {
        Logger2.error(TAG, "decodeNodeKey(), parse UuiPListNodeKeyProto failed")
        null
    }

    /**
     * Same contract as decodeNodeKey, but for the list message. An empty buffer gives a list with
     * no entries rather than null, so observers can receive an empty key list.
     */
    private fun decodeNodeKeyList(byteArray: ByteArray): ConfAppProtos.UuiPListNodeKeyListProto? = try {
        ConfAppProtos.UuiPListNodeKeyListProto.parseFrom(byteArray)
    } catch (e: Exception) {
        Logger2.error(TAG, "decodeNodeKeyList(), parse UuiPListNodeKeyListProto failed")
        null
    }

    /**
     * The annotation only silences the unused-declaration warning for these public entry points;
     * it has no effect at runtime.
     */
    @Suppress("unused")
    fun OnAttendeeActionBarDisplayedActionsChanged(confInstBytes: ByteArray) {
        // A failed decode returns before the log call, so a dropped event produces no info line
        // from this method.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnAttendeeActionBarDisplayedActionsChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistCleared(confInstInfo) }
    }

    @Suppress("unused")
    fun OnParticipantActionBarDisplayedActionsChanged(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnParticipantActionBarDisplayedActionsChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistRefreshed(confInstInfo) }
    }

    @Suppress("unused")
    fun OnParticipantListDisplayedListChanged(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnParticipantListDisplayedListChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistLoaded(confInstInfo) }
    }

    @Suppress("unused")
    fun OnPlistCoachMarkVisibilityUpdated(type: Int) {
        Logger2.info(TAG, "OnPlistCoachMarkVisibilityUpdated called")
        dispatchToObservers { it.OnPlistCoachMarkVisibilityUpdated(type) }
    }

    @Suppress("unused")
    fun OnPlistUserItemDisplayedActionsChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        // Conference info is decoded before the key list, so if it fails the list bytes are never
        // parsed. Both decodes must succeed before observers are called. For example, valid
        // conference bytes paired with a corrupt list buffer log the list parse error and dispatch
        // nothing.
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeys = decodeNodeKeyList(nodeKeyListBytes) ?: return
        // Only the conference info is logged; the decoded node keys are not written to the log.
        Logger2.info(TAG, "OnPlistUserItemDisplayedActionsChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistNodesUpdated(confInstInfo, nodeKeys) }
    }

    @Suppress("unused")
    fun OnPlistUserItemDisplayedAvatarInfoChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeys = decodeNodeKeyList(nodeKeyListBytes) ?: return
        Logger2.info(TAG, "OnPlistUserItemDisplayedAvatarInfoChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistNodesAdded(confInstInfo, nodeKeys) }
    }

    @Suppress("unused")
    fun OnPlistUserItemDisplayedIconsChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeys = decodeNodeKeyList(nodeKeyListBytes) ?: return
        Logger2.info(TAG, "OnPlistUserItemDisplayedIconsChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistNodesRemoved(confInstInfo, nodeKeys) }
    }

    @Suppress("unused")
    fun OnPlistUserItemDisplayedNameChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeys = decodeNodeKeyList(nodeKeyListBytes) ?: return
        Logger2.info(TAG, "OnPlistUserItemDisplayedNameChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistNodesSorted(confInstInfo, nodeKeys) }
    }

    @Suppress("unused")
    fun OnPlistUserItemDisplayedRightHintChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeys = decodeNodeKeyList(nodeKeyListBytes) ?: return
        Logger2.info(TAG, "OnPlistUserItemDisplayedRightHintChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistNodesExpanded(confInstInfo, nodeKeys) }
    }

    @Suppress("unused")
    fun OnRemoveParticipantActionBarDisplayedActionsChanged(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnRemoveParticipantActionBarDisplayedActionsChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistReset(confInstInfo) }
    }

    @Suppress("unused")
    fun OnUiShouldHideRoomView(nodeKeyBytes: ByteArray, userName: String) {
        // userName is forwarded and logged verbatim. The only check on it is Kotlin's non-null
        // parameter type, so an empty name passes through. Only the name appears in the log, not
        // the decoded key.
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldHideRoomView called, userName=$userName")
        dispatchToObservers { it.onPlistUserOnline(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldOpenChat(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldOpenChat called, userName=$userName")
        dispatchToObservers { it.onPlistUserAdded(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldOpenInviteWnd() {
        // Takes no arguments, so nothing can fail to decode, and observers are notified on every
        // call.
        Logger2.info(TAG, "OnUiShouldOpenInviteWnd called")
        dispatchToObservers { it.onPlistHelpShown() }
    }

    @Suppress("unused")
    fun OnUiShouldPopAddProfilePictureDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopAddProfilePictureDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserDemoted(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopBindWithAudioDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopBindWithAudioDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserDeclined(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopBindWithVideoDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopBindWithVideoDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserAccepted(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopChangeAppearanceDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopChangeAppearanceDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserUnmuted(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopClaimHostDlg() {
        // Like the invite entry point, this one has no payload and always dispatches.
        Logger2.info(TAG, "OnUiShouldPopClaimHostDlg called")
        dispatchToObservers { it.onPlistStateChanged() }
    }

    @Suppress("unused")
    fun OnUiShouldPopEditProfilePictureDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopEditProfilePictureDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserOffline(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopMakeCohostDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopMakeCohostDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserJoined(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopMakeHostDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopMakeHostDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserUpdated(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopMuteAllDlg(confInstBytes: ByteArray) {
        // Unlike the neighbouring dialog entry points, this one carries conference bytes rather
        // than a node key and user name, so it goes through decode and the conference-info null
        // check.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopMuteAllDlg called, confInstInfo=$confInstInfo")
        dispatchToObservers { it.onPlistClosed(confInstInfo) }
    }

    @Suppress("unused")
    fun OnUiShouldPopRemoveDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopRemoveDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserMuted(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopRenameDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopRenameDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserRemoved(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopReportDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopReportDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserPromoted(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopRoomSystemKeypadDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopRoomSystemKeypadDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserLeft(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopTurnOnMuteOnEntryDlg() {
        // No payload, so the dispatch is unconditional.
        Logger2.info(TAG, "OnUiShouldPopTurnOnMuteOnEntryDlg called")
        dispatchToObservers { it.OnUiShouldPopTurnOnMuteOnEntryDlg() }
    }

    @Suppress("unused")
    fun OnUiShouldPopUnbindAudioDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopUnbindAudioDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserHandRaised(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldPopZoomPhoneKeypadDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopZoomPhoneKeypadDlg called, userName=$userName")
        dispatchToObservers { it.onPlistUserIdle(nodeKey, userName) }
    }

    @Suppress("unused")
    fun OnUiShouldShowRoomView(nodeKeyBytes: ByteArray, userName: String) {
        // Uses the same decode-then-dispatch steps as the other node-key handlers. A null key ends
        // the call before anything is logged or dispatched.
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldShowRoomView called, userName=$userName")
        dispatchToObservers { it.onPlistUserSelected(nodeKey, userName) }
    }

    /**
     * Registration goes straight to the shared dispatcher, so how a duplicate registration is
     * treated is decided there, not here.
     */
    override fun observe(observer: UniversalUiPListSink) {
        sinkDispatcher.observe(observer)
    }

    /**
     * Removal is delegated to the dispatcher, whose rules also cover an observer that was never
     * registered.
     */
    override fun unobserve(observer: UniversalUiPListSink) {
        sinkDispatcher.unobserve(observer)
    }

    /**
     * Every entry point funnels through here, so the dispatcher alone decides the order observers
     * run in and what happens when one of them throws.
     */
    override fun dispatchToObservers(block: (UniversalUiPListSink) -> Unit) {
        sinkDispatcher.dispatchToObservers(block)
    }
}
